/*
 * Holds the item table's name and its eight column names as private constants. It exposes them
 * through instance getters and one public array, so code that builds SQL, such as ItemPedidoSQL,
 * spells each name in one place. The getters only return constants, so every instance gives the
 * same values.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

/**
 * Classe com as colunas e nome da tabela ItemPedido
 */
public class ItemPedidoDB {

    public ItemPedidoDB() {
    }

    // Nome da tabela no banco
    private static final String TABELA_ITEMPEDIDO = "tb_itemPedido";

    // Colunas da tabela
    private static final String COLUNA_COD = "COD";
    /**
     * The per-item id column, separate from COD, which holds the product code. ItemPedidoSQL
     * finds, checks and deletes single rows by this value.
     */
    private static final String COLUNA_IDITEMPED = "IDITEMPED";

    private static final String COLUNA_PEDIDO = "PEDIDO";
    private static final String COLUNA_PRECO = "PRECO";
    private static final String COLUNA_QTD = "QTD";
    private static final String COLUNA_CLIENTE = "CLIENTE";
    private static final String COLUNA_OBS = "OBS";
    private static final String COLUNA_PRECOBASE = "PRECOBASE";

    // Todos do banco, para facilitar a consulta
    public static final String[] TBL_ITEMPEDIDO_COLUNAS = {COLUNA_COD, COLUNA_IDITEMPED, COLUNA_PEDIDO, COLUNA_PRECO,
            COLUNA_QTD, COLUNA_CLIENTE, COLUNA_OBS, COLUNA_PRECOBASE
    };

    public String getTabelaItempedido() {
        return TABELA_ITEMPEDIDO;
    }

    /**
     * Product code of the item; ItemPedidoSQL joins it to the product table's code column.
     */
    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaPedido() {
        return COLUNA_PEDIDO;
    }

    public String getColunaIditemped() {
        return COLUNA_IDITEMPED;
    }

    public String getColunaPreco() {
        return COLUNA_PRECO;
    }

    public String getColunaQtd() {
        return COLUNA_QTD;
    }

    public String getColunaCliente() {
        return COLUNA_CLIENTE;
    }

    public String getColunaPrecobase() {
        return COLUNA_PRECOBASE;
    }

    public String getColunaObs() {
        return COLUNA_OBS;
    }
}
