package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the "rotas" array. rota is the route code that tb_cliente's
 * ROTA column holds.
 */
public class Rota {

    @SerializedName("ro")
    @Expose
    private String rota;

    @SerializedName("desc")
    @Expose
    private String descricao;

    public String getRota() {
        return rota;
    }

    public void setRota(String rota) {
        this.rota = rota;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
