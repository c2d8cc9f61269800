/*
 * Gson holder that maps the "rotas" array onto Rota objects, which getRotas returns; the field
 * stays null when the key is missing.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Rota;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaRotasAPI {

    @SerializedName("rotas")
    @Expose
    private ArrayList<Rota> rota = null;

    public ArrayList<Rota> getRotas() {
        return rota;
    }

    public void setRotas(ArrayList<Rota> rota) {

        this.rota = rota;
    }
}
