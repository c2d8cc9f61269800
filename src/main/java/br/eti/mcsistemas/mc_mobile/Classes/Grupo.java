/*
 * Binds the JSON keys id_grupo, desc and contador to three String fields through Gson. The key for
 * codigo here is id_grupo, not the id used by FormaPG, Pedido and Produto.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Grupo {
    @SerializedName("id_grupo")
    @Expose
    private String codigo;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("contador")
    @Expose
    private String contador;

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

    public String getContador() {
        return contador;
    }

    public void setContador(String contador) {
        this.contador = contador;
    }

    /**
     * Gson uses this constructor before it fills the fields by reflection.
     */
    public Grupo() {
    }

    /**
     * Leaves contador null; use the three-argument constructor when contador must be set.
     */
    public Grupo(String codigo, String desc) {
        this.codigo = codigo;
        this.desc = desc;
    }

    public Grupo(String codigo, String desc, String contador) {
        this.codigo = codigo;
        this.desc = desc;
        this.contador = contador;
    }
}
