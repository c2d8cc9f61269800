/*
 * Supplies the duplicata table name and its seven column names through getters, used by BancoDados
 * for CREATE TABLE and by DuplicataSQL for inserts and the client filter. The order of the
 * declarations here is not the table's column order. BancoDados fixes that order as CLIENTE,
 * DUPLICATA, EMISSAO, FORMA_PAGAMENTO, VALOR, VENCIMENTO, VENDEDOR.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class DuplicataDB {

    private static final String TABELA_DUPLICATA = "tb_duplicata";
    private static final String COLUNA_EMISSAO = "EMISSAO";
    private static final String COLUNA_VENCIMENTO = "VENCIMENTO";
    private static final String COLUNA_CLIENTE = "CLIENTE";
    private static final String COLUNA_VALOR = "VALOR";
    private static final String COLUNA_DUPLICATA = "DUPLICATA";
    private static final String COLUNA_FORMA_PAGAMENTO = "FORMA_PAGAMENTO";
    private static final String COLUNA_VENDEDOR = "VENDEDOR";


    public String getTabelaDuplicata() {
        return TABELA_DUPLICATA;
    }

    public String getColunaEmissao() {
        return COLUNA_EMISSAO;
    }

    public String getColunaVencimento() {
        return COLUNA_VENCIMENTO;
    }

    public String getColunaCliente() {
        return COLUNA_CLIENTE;
    }

    public String getColunaValor() {
        return COLUNA_VALOR;
    }

    public String getColunaDuplicata() {
        return COLUNA_DUPLICATA;
    }

    public String getColunaFormaPagamento() {
        return COLUNA_FORMA_PAGAMENTO;
    }

    public String getColunaVendedor() {
        return COLUNA_VENDEDOR;
    }
}
