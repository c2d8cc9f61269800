/*
 * Keeps the order table's name and column names as constants behind instance getters, so PedidoSQL
 * builds its statements from one place. PedidoSQL reads SELECT * rows by index 0 to 10 in the same
 * order these constants are listed, so the table's column order matters as much as the names.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

public class PedidoDB {

    private static final String TABELA_PEDIDO = "tb_pedido";
    private static final String COLUNA_COD= "COD";
    private static final String COLUNA_FRMPG = "FRMPG";
    private static final String COLUNA_EMISSAO = "EMISSAO";
    private static final String COLUNA_TOTAL = "TOTAL";
    /**
     * PedidoSQL writes N, F, A and S here; only S counts as sent, and orders saved through
     * addOrUpdatePedido get N.
     */
    private static final String COLUNA_ENVIADO = "ENVIADO";
    private static final String COLUNA_VENDEDOR = "VENDEDOR";
    private static final String COLUNA_DTALTERACAO = "DTALTERACAO";
    private static final String COLUNA_OBS = "OBS";
    private static final String COLUNA_CLIENTE = "CLIENTE";
    private static final String COLUNA_QTDITENS = "QTDITENS";
    /**
     * PedidoSQL reads this as text and turns a comma into a dot before parsing it.
     */
    private static final String COLUNA_CAIXINHAPEDIDO = "CAIXINHAPEDIDO";



    public String getTabelaPedido() {
        return TABELA_PEDIDO;
    }

    public String getColunaCod() {
        return COLUNA_COD;
    }

    public String getColunaFrmpg() {
        return COLUNA_FRMPG;
    }

    public String getColunaEmissao() {
        return COLUNA_EMISSAO;
    }

    public String getColunaTotal() {
        return COLUNA_TOTAL;
    }

    public String getColunaEnviado() {
        return COLUNA_ENVIADO;
    }

    public String getColunaVendedor() {
        return COLUNA_VENDEDOR;
    }

    public String getColunaDtalteracao() {
        return COLUNA_DTALTERACAO;
    }

    public String getColunaOBS() {
        return COLUNA_OBS;
    }

    public String getColunaCliente() {
        return COLUNA_CLIENTE;
    }

    public String getColunaQtditens() {
        return COLUNA_QTDITENS;
    }

    public String getColunaCaixinhapedido() {
        return COLUNA_CAIXINHAPEDIDO;
    }
}
