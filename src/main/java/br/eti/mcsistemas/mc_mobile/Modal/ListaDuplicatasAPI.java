/*
 * Gson holder that maps the "duplicatas" array onto Duplicata objects; the field stays null when
 * the response has no such key.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Duplicata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaDuplicatasAPI {

    @SerializedName("duplicatas")
    @Expose
    private ArrayList<Duplicata> duplicata = null;

    public ArrayList<Duplicata> getDuplicata() {
        return duplicata;
    }

    public void setDuplicata(ArrayList<Duplicata> duplicata) {

        this.duplicata = duplicata;
    }
}
