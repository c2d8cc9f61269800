package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * One row of a sales history: the last sales of a product (order number, date, quantity and
 * value) or, in the movement report, cod_Desc ("code-description") with its summed value and
 * quantity. Every field is a String, already formatted by ItemPedidoSQL.
 */
public class ProdutoVendido {

    private String nrPedido;

    private String data;

    private String quantidade;

    private String valor;

    private String cod_Desc;

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getCod_Desc() {
        return cod_Desc;
    }

    public void setCod_Desc(String cod_Desc) {
        this.cod_Desc = cod_Desc;
    }
}
