/*
 * Supplies the product table's name and column names through instance getters, so SQL for products
 * can be built from one set of names. The getters return the constants unchanged and hold no
 * state, so any instance serves. Renaming a constant changes every statement built from it, and
 * the stored table must use the same names.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

/**
 *
 * Classe com os nomes das colunas da tabela produto
 *
 */
public class ProdutoDB {

    private static final String TABELA_PRODUTO = "tb_produtos";
    private static final String COLUNA_COD= "COD";
    /**
     * DESC is an SQL keyword, so a statement using this column name must quote it for it to be
     * read as a column.
     */
    private static final String COLUNA_DESC= "DESC";
    private static final String COLUNA_REF = "REF";
    private static final String COLUNA_UN = "UN";
    /**
     * PedidoSQL.multiplicaFatorFrm passes the price returned by ProdutoSQL to Double.parseDouble,
     * which accepts a dot but not a comma as the decimal separator.
     */
    private static final String COLUNA_PRECO = "PRECO";
    private static final String COLUNA_CODBARRAS = "CODBARRAS";
    private static final String COLUNA_CLASSE = "CLASSE";
    private static final String COLUNA_MARCA = "MARCA";
    private static final String COLUNA_FORNECEDOR = "FORNECEDOR";
    private static final String COLUNA_SALDO = "SALDO";
    private static final String COLUNA_GRUPO = "GRUPO";
    private static final String COLUNA_SUBGRUPO = "SUBGRUPO";
    private static final String COLUNA_ENDERECO = "ENDERECO";
    private static final String COLUNA_LIBERADO = "LIBERADO";
    private static final String COLUNA_REF_FORNECEDOR = "REF_FORNECEDOR";
    private static final String COLUNA_PRECO_ATACADO = "PRECO_ATACADO";
    private static final String COLUNA_QUANTIDADE_ATACADO = "QUANTIDADE_ATACADO";
    private static final String COLUNA_UNIDADE_ATACADO = "UNIDADE_ATACADO";


    /**
     * Names from these getters can only be concatenated into SQL text, since SQLite binds values
     * with ?, not identifiers.
     */
    public String getTabelaProduto() {
        return TABELA_PRODUTO;
    }

    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaDesc() {
        return COLUNA_DESC;
    }

    public String getColunaRef() {
        return COLUNA_REF;
    }

    public String getColunaUn() {
        return COLUNA_UN;
    }

    public String getColunaPreco() {
        return COLUNA_PRECO;
    }

    public String getColunaCodbarras() {
        return COLUNA_CODBARRAS;
    }

    public String getColunaClasse() {
        return COLUNA_CLASSE;
    }

    public String getColunaMarca() {
        return COLUNA_MARCA;
    }

    public String getColunaSaldo() {
        return COLUNA_SALDO;
    }

    public String getColunaGrupo() {
        return COLUNA_GRUPO;
    }

    public String getColunaSubGrupo() {
        return COLUNA_SUBGRUPO;
    }

    public String getColunaEndereco() {
        return COLUNA_ENDERECO;
    }

    public String getColunaLiberado() {
        return COLUNA_LIBERADO;
    }

    public String getColunaRefFornecedor() {
        return COLUNA_REF_FORNECEDOR;
    }

    public String getColunaFornecedor() {
        return COLUNA_FORNECEDOR;
    }

    public String getColunaPrecoAtacado() {
        return COLUNA_PRECO_ATACADO;
    }

    public String getColunaQuantidadeAtacado() {
        return COLUNA_QUANTIDADE_ATACADO;
    }

    public String getColunaUnidadeAtacado() {
        return COLUNA_UNIDADE_ATACADO;
    }
}
