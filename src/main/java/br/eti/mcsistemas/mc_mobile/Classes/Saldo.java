/*
 * Binds a JSON record with the upper-case keys COD, SALDOATUAL, SALDOCONTADO, USUARIO and CUSTO to
 * five String fields through Gson. The JSON must use that exact case, because Gson matches keys
 * case-sensitively.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Saldo {
    @SerializedName("COD")
    @Expose
    private String codigo;

    @SerializedName("SALDOATUAL")
    @Expose
    private String saldoAtual;

    @SerializedName("SALDOCONTADO")
    @Expose
    private String saldoContado;

    @SerializedName("USUARIO")
    @Expose
    private String usuario;

    @SerializedName("CUSTO")
    @Expose
    private String custo;

    /**
     * Fills all five fields at once. A null argument is stored as null, and by default Gson leaves
     * that field out when writing unless serializeNulls is enabled.
     */
    public Saldo(String codigo, String saldoAtual, String saldoContado, String usuario, String custo) {
        this.codigo = codigo;
        this.saldoAtual = saldoAtual;
        this.saldoContado = saldoContado;
        this.usuario = usuario;
        this.custo = custo;
    }

    /**
     * Gson uses this constructor before it sets the fields by reflection.
     */
    public Saldo() {
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getSaldoAtual() {
        return saldoAtual;
    }

    public void setSaldoAtual(String saldoAtual) {
        this.saldoAtual = saldoAtual;
    }

    public String getSaldoContado() {
        return saldoContado;
    }

    public void setSaldoContado(String saldoContado) {
        this.saldoContado = saldoContado;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getCusto() {
        return custo;
    }

    public void setCusto(String custo) {
        this.custo = custo;
    }
}
