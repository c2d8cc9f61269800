/*
 * Holds the subgroup table and column names as constants. TBL_SUBGRUPO_COLUNAS lists COD and then
 * DESC, the order SubGrupoSQL relies on when it reads columns 0 and 1.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class SubGrupoDB{

    private static final String TABELA_SUBGRUPO = "tb_subgrupos";
    private static final String COLUNA_COD = "COD";
    private static final String COLUNA_DESC = "DESC";

    public static final String [] TBL_SUBGRUPO_COLUNAS = {COLUNA_COD,COLUNA_DESC};

    public String getTabelaSubGrupo() {
        return TABELA_SUBGRUPO;
    }

    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaDesc() {
        return COLUNA_DESC;
    }

}
