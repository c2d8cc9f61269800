package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order item. It travels inside Pedido's "itens" with the same keys both ways: when
 * orders are sent and when processed orders come back. iditem is an Integer so it can be null,
 * which lets SQLite give the item a new IDITEMPED on insert. preco and quantidade stay Strings.
 */
public class ItemPedido {

    @SerializedName("iditem")
    @Expose
    private Integer iditem;

    @SerializedName("cod")
    @Expose
    private String codigo;

    @SerializedName("ped")
    @Expose
    private String pedido;

    @SerializedName("pr")
    @Expose
    private String preco;

    @SerializedName("qtd")
    @Expose
    private String quantidade;

    @SerializedName("clie")
    @Expose
    private String cliente;

    @SerializedName("obs")
    @Expose
    private String obs;

    @SerializedName("prb")
    @Expose
    private String precobase;

    public Integer getIditem() {
        return iditem;
    }

    public void setIditem(Integer iditem) {
        this.iditem = iditem;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getPrecobase() {
        return precobase;
    }

    public void setPrecobase(String precobase) {
        this.precobase = precobase;
    }
}
