/*
 * Keeps the client table name and its fifteen column names as constants and hands them out through
 * getters. BancoDados builds the client CREATE TABLE from them, and ClienteSQL uses them in its
 * filters and insert values. The getters are instance methods that return static fields, so every
 * ClienteDB instance gives the same names and holds no state.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class ClienteDB {

     /**
      * The table name is put into SQL without quotes everywhere, so it must stay a valid bare
      * identifier.
      */
     private static final String TABELA_CLIENTE = "tb_cliente";
     /**
      * These are the exact SQL column names, and the ContentValues keys in ClienteSQL.addClientes
      * must match them. A change here alters the schema only for databases created afterwards,
      * because onCreate runs once per database file.
      */
     private static final String COLUNA_CODIGO = "CODIGO";
     private static final String COLUNA_NOME = "NOME";
     private static final String COLUNA_CPF_CNPJ = "CPF_CNPJ";
     private static final String COLUNA_TELEFONE = "TELEFONE";
     private static final String COLUNA_ENDERECO = "ENDERECO";
     private static final String COLUNA_NUMERO = "NUMERO";
     private static final String COLUNA_BAIRRO = "BAIRRO";
     private static final String COLUNA_CIDADE = "CIDADE";
     private static final String COLUNA_CEP = "CEP";
     private static final String COLUNA_UF = "UF";
     private static final String COLUNA_CONTATO = "CONTATO";
     private static final String COLUNA_FANTASIA = "FANTASIA";
     private static final String COLUNA_ATIVO = "ATIVO";
     private static final String COLUNA_ROTA = "ROTA";
     private static final String COLUNA_ATACADO = "ATACADO";


    public String getTabelaCliente() {
        return TABELA_CLIENTE;
    }

    public String getColunaCodigo() {
        return COLUNA_CODIGO;
    }

    public String getColunaNome() {
        return COLUNA_NOME;
    }

    public String getColunaCpfCnpj() {
        return COLUNA_CPF_CNPJ;
    }

    public String getColunaTelefone() {
        return COLUNA_TELEFONE;
    }

    public String getColunaEndereco() {
        return COLUNA_ENDERECO;
    }

    public String getColunaNumero() {
        return COLUNA_NUMERO;
    }

    public String getColunaBairro() {
        return COLUNA_BAIRRO;
    }

    public String getColunaCidade() {
        return COLUNA_CIDADE;
    }

    public String getColunaCep() {
        return COLUNA_CEP;
    }

    public String getColunaUf() {
        return COLUNA_UF;
    }

    public String getColunaContato() {
        return COLUNA_CONTATO;
    }

    public String getColunaFantasia() {
        return COLUNA_FANTASIA;
    }

    public String getColunaAtivo() {
        return COLUNA_ATIVO;
    }

    public String getColunaRota() {
        return COLUNA_ROTA;
    }

    public String getColunaAtacado() {
        return COLUNA_ATACADO;
    }

}
