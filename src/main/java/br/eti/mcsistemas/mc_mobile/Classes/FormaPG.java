/*
 * Binds the JSON keys id, desc and fat to the String fields codigo, desc and fator through Gson,
 * with plain getters and setters and a constructor that fills all three.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormaPG {

    @SerializedName("id")
    @Expose
    private String codigo;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * fator arrives as text, so any arithmetic with it needs a parse by the caller, and a missing
     * key leaves it null.
     */
    @SerializedName("fat")
    @Expose
    private String fator;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFator() {
        return fator;
    }

    public void setFator(String fator) {
        this.fator = fator;
    }

    public FormaPG(String codigo, String desc, String fator) {
        this.codigo = codigo;
        this.desc = desc;
        this.fator = fator;
    }

    public FormaPG() {
    }
}
