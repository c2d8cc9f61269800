/*
 * Holds the payment method table name and its three column names, which BancoDados uses to create
 * tb_formapg.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class FormaPGDB {

    private static final String TABELA_FORMAPG = "tb_formapg";
    private static final String COLUNA_COD = "COD";
    private static final String COLUNA_DESC = "DESC";
    private static final String COLUNA_FATOR = "FATOR";

    /**
     * Lists the columns in the same order as the CREATE TABLE, so using this array as a query
     * projection returns COD, DESC and FATOR at indexes 0, 1 and 2.
     */
    public static final String[] TBL_FORMAPAG_COLUNAS = {COLUNA_COD,
            COLUNA_DESC,
            COLUNA_FATOR};


    public String getTabelaFormaPG() {
        return TABELA_FORMAPG;
    }

    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaDesc() {
        return COLUNA_DESC;
    }

    public String getColunaFator() {
        return COLUNA_FATOR;
    }

}
