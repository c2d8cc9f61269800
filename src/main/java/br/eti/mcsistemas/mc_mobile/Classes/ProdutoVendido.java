package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * One row of a sales history: the last sales of a product (order number, date, quantity and
 * value) or, in the movement report, cod_Desdc ("code-description") with its summed value and
 * quantity. Every field is a String, already formatted by ItemPedidoSQL.
 */
public class ProdutoVendido {

    private String nrPedido;

    private String data;

    private String quantidade;

    private String valor;

    private String cod_Desdc;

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

    public String getCod_Desdc() {
        return cod_Desdc;
    }

    public void setCod_Desdc(String cod_Desdc) {
        this.cod_Desdc = cod_Desdc;
    }
}
