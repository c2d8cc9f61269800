/*
 * Names the user table and its eighteen columns as string constants, and returns each one through
 * an instance getter so that SQL built elsewhere can refer to the schema without writing the names
 * inline. Unlike RotaDB and SubGrupoDB, it has no column array for projections, so a query that
 * wants these columns in a fixed order must list them itself. The class holds no state beyond
 * these constants, so every instance returns the same values.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class UsuarioDB{


    /**
     * Changing one of these strings changes the SQL built from the getters but not the schema of a
     * table already on the device, so each name must still match the table as it was created.
     */
    private static final String TABELA_USUARIO = "tb_usuario";
    private static final String COLUNA_CNPJ = "CNPJ";
    private static final String COLUNA_NOME = "NOME";
    private static final String COLUNA_LOGIN = "LOGIN";
    private static final String COLUNA_SENHA = "SENHA";
    private static final String COLUNA_NR_VENDEDOR = "NR_VENDEDOR";
    private static final String COLUNA_LIMITE_DESC_PRAZO = "LIMITE_DESC_PRAZO";
    private static final String COLUNA_LIMITE_DESC_AVISTA = "LIMITE_DESC_AVISTA";
    private static final String COLUNA_CX_NEGATIVA = "CX_NEGATIVA";
    private static final String COLUNA_NOME_FAN_CLIE = "NOME_FAN_CLIE";
    private static final String COLUNA_IGNORA_VENDEDOR = "IGNORA_VENDEDOR";
    private static final String COLUNA_NOME_EMPRESA_IMPRESSORA = "NOME_EMPRESA_IMPRESSORA";
    private static final String COLUNA_TELEFONE_EMPRESA_IMPRESSORA = "TELEFONE_EMPRESA_IMPRESSORA";
    private static final String COLUNA_CAIXINHA = "CAIXINHA";
    private static final String COLUNA_TP_USUARIO = "TP_USUARIO";
    private static final String COLUNA_FATOR_FRMPG = "FATOR_FRMPG";
    private static final String COLUNA_CAIXINHA_NOVO = "CAIXINHA_NOVO";
    private static final String COLUNA_ATUALIZAR_CAIXINHA = "ATUALIZAR_CAIXINHA";
    private static final String COLUNA_ULTIMO_PEDIDO = "ULTIMO_PEDIDO";


    /**
     * The getters are instance methods over static constants, so callers create a UsuarioDB just
     * to read names, as the SQL classes do with their own name classes.
     */
    public String getTabelaUsuario() {
        return TABELA_USUARIO;
    }

    public String getColunaCnpj() {
        return COLUNA_CNPJ;
    }

    public String getColunaNome() {
        return COLUNA_NOME;
    }

    public String getColunaLogin() {
        return COLUNA_LOGIN;
    }

    public String getColunaSenha() {
        return COLUNA_SENHA;
    }

    public String getColunaNrVendedor() {
        return COLUNA_NR_VENDEDOR;
    }

    public String getColunaLimiteDescPrazo() {
        return COLUNA_LIMITE_DESC_PRAZO;
    }

    public String getColunaLimiteDescAvista() {
        return COLUNA_LIMITE_DESC_AVISTA;
    }

    public String getColunaCxNegativa() {
        return COLUNA_CX_NEGATIVA;
    }

    public String getColunaNomeFanClie() {
        return COLUNA_NOME_FAN_CLIE;
    }

    public String getColunaIgnoraVendedor() {
        return COLUNA_IGNORA_VENDEDOR;
    }

    public String getColunaNomeEmpresaImpressora() {
        return COLUNA_NOME_EMPRESA_IMPRESSORA;
    }

    public String getColunaTelefoneEmpresaImpressora() {
        return COLUNA_TELEFONE_EMPRESA_IMPRESSORA;
    }

    public String getColunaCaixinha() {
        return COLUNA_CAIXINHA;
    }

    public String getColunaTpUsuario() {
        return COLUNA_TP_USUARIO;
    }

    public String getColunaFatorFrmpg() {
        return COLUNA_FATOR_FRMPG;
    }

    public String getColunaCaixinhaNovo() {
        return COLUNA_CAIXINHA_NOVO;
    }

    public String getColunaAtualizarCaixinha() {
        return COLUNA_ATUALIZAR_CAIXINHA;
    }

    public String getColunaUltimoPedido() {
        return COLUNA_ULTIMO_PEDIDO;
    }
}
