/*
 * Holds the route table and column names as constants. TBL_ROTAS_COLUNAS fixes the projection
 * order: index 0 is ROTA and index 1 is DESC.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class RotaDB{

    private static final String TABELA_ROTA = "tb_rota";
    private static final String COLUNA_ROTA = "ROTA";
    private static final String COLUNA_DESC = "DESC";

    public static final String [] TBL_ROTAS_COLUNAS = {COLUNA_ROTA,COLUNA_DESC};

    public String getTabelaRota() {
        return TABELA_ROTA;
    }

    public String getColunaRota() {
        return COLUNA_ROTA;
    }

    public String getColunaDesc() {
        return COLUNA_DESC;
    }

}
