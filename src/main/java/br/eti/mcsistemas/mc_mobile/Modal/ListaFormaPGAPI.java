/*
 * Gson holder that maps the "formas_pagamentos" array onto the formas_pgs field of FormaPG
 * objects; the field stays null when that key is missing.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.FormaPG;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaFormaPGAPI {

    @SerializedName("formas_pagamentos")
    @Expose

    private ArrayList<FormaPG> formas_pgs = null;

    public ArrayList<FormaPG> getformas_pgs() {
        return formas_pgs;
    }

    public void setformas_pgs(ArrayList<FormaPG> forma_Pgdet) {
        this.formas_pgs = forma_Pgdet;
    }
}
