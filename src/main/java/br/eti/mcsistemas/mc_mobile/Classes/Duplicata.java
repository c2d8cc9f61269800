/*
 * Maps a compact JSON record, keyed emi, venc, cl, vl, du, fr and vend, onto seven String fields
 * through Gson, with a getter and setter pair for each field. Gson fills the fields by reflection
 * after the no-argument constructor runs, so the setters are not called during parsing, and any
 * key missing from the JSON leaves its field null. Every value is kept as raw text, including
 * valor and the two date-named fields, so callers must parse numbers or dates themselves.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Duplicata {

    /**
     * The short JSON key differs from the field name. Renaming the field is harmless, but changing
     * the key string breaks reading and writing of existing payloads.
     */
    @SerializedName("emi")
    @Expose
    private String emissao;

    @SerializedName("venc")
    @Expose
    private String vencimento;

    @SerializedName("cl")
    @Expose
    private String cliente;

    @SerializedName("vl")
    @Expose
    private String valor;

    @SerializedName("du")
    @Expose
    private String duplicata;

    @SerializedName("fr")
    @Expose
    private String forma_pagamento;

    @SerializedName("vend")
    @Expose
    private String vendedor;


    public String getEmissao() {
        return emissao;
    }

    public void setEmissao(String emissao) {
        this.emissao = emissao;
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getDuplicata() {
        return duplicata;
    }

    public void setDuplicata(String duplicata) {
        this.duplicata = duplicata;
    }

    public String getForma_pagamento() {
        return forma_pagamento;
    }

    public void setForma_pagamento(String forma_pagamento) {
        this.forma_pagamento = forma_pagamento;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }

    public Duplicata(String emissao, String vencimento, String cliente, String valor, String duplicata, String forma_pagamento, String vendedor) {
        this.emissao = emissao;
        this.vencimento = vencimento;
        this.cliente = cliente;
        this.valor = valor;
        this.duplicata = duplicata;
        this.forma_pagamento = forma_pagamento;
        this.vendedor = vendedor;
    }

    public Duplicata() {
    }
}
