/*
 * Gson holder that maps the "pro_grupo" array onto Grupo objects, which getGrupodet returns; the
 * field stays null if the key is absent.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Grupo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaGruposAPI {

    @SerializedName("pro_grupo")
    @Expose
    private ArrayList<Grupo> grupos = null;

    public ArrayList<Grupo> getGrupodet() {
        return grupos;
    }

    public void setGrupodet(ArrayList<Grupo> grupodet) {
        this.grupos = grupodet;
    }
}
