/*
 * Binds one JSON record to String fields, a nested list of ItemPedido and one double, through Gson
 * with the short keys declared on each field. There is no explicit constructor, so Gson uses the
 * implicit one, which runs the field initializers, and then sets each field whose key appears in
 * the JSON. Callers that build an order themselves start from the same empty state and fill it
 * through the setters, none of which check their input.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Pedido {

    @SerializedName("id")
    @Expose
    private String codigo;

    @SerializedName("clie")
    @Expose
    private String cliente;

    @SerializedName("frmpg")
    @Expose
    private String frmpg;

    @SerializedName("emi")
    @Expose
    private String emissao;

    @SerializedName("tot")
    @Expose
    private String total;

    @SerializedName("env")
    @Expose
    private String enviado;

    @SerializedName("ven")
    @Expose
    private String vendedor;

    @SerializedName("obs")
    @Expose
    private String obs;

    /**
     * Gson reads the element type from this field's generic declaration. If the itens key is
     * absent or null, the list is null, so callers must check it before iterating.
     */
    @SerializedName("itens")
    @Expose
    private ArrayList<ItemPedido> itens = null;

    @SerializedName("dtalteracao")
    @Expose
    private String dtalteracao;

    @SerializedName("qtditens")
    @Expose
    private String qtditens;

    /**
     * This is a primitive double, unlike the other fields, so an absent cxped key leaves it at 0.0
     * rather than null.
     */
    @SerializedName("cxped")
    @Expose
    private double caixinhapedido;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public ArrayList<ItemPedido> getItens() {
        return itens;
    }

    public void setItens(ArrayList<ItemPedido> itens) {
        this.itens = itens;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getFrmpg() {
        return frmpg;
    }

    public void setFrmpg(String frmpg) {
        this.frmpg = frmpg;
    }

    public String getEmissao() {
        return emissao;
    }

    public void setEmissao(String emissao) {
        this.emissao = emissao;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEnviado() {
        return enviado;
    }

    public void setEnviado(String enviado) {
        this.enviado = enviado;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getDtalteracao() {
        return dtalteracao;
    }

    public String getQtditens() {
        return qtditens;
    }

    public void setQtditens(String qtditens) {
        this.qtditens = qtditens;
    }

    public void setDtalteracao(String dtalteracao) {
        this.dtalteracao = dtalteracao;
    }

    public double getCaixinhapedido() {
        return caixinhapedido;
    }

    public void setCaixinhapedido(double caixinhapedido) {
        this.caixinhapedido = caixinhapedido;
    }
}
