package br.eti.mcsistemas.mc_mobile.DAO;

/**
 * Classe com as colunas e nome da tabela
 */
public class GrupoDB {

    /**
     * Holds only the table and column names. The array order decides the indexes GrupoSQL reads:
     * code at 0, description at 1.
     */
    public GrupoDB() {
    }

    // Nome da tabela no banco
    private static final String TABELA_GRUPO = "tb_grupos";

    // Colunas da tabela
    private static final String COLUNA_COD = "COD";
    private static final String COLUNA_DESC = "DESC";

    // Todos do banco, para facilitar a consulta
    public static final String[] TBL_GRUPO_COLUNAS = {COLUNA_COD, COLUNA_DESC};

    public String getTabelaGrupo() {
        return TABELA_GRUPO;
    }

    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaDesc() {
        return COLUNA_DESC;
    }
}
