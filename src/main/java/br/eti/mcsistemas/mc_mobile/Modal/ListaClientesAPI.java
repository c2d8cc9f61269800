/*
 * Gson holder for a response whose "clientes" key lists Cliente objects; the list stays null when
 * that key is absent from the JSON.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaClientesAPI {

    @SerializedName("clientes")
    @Expose
    private ArrayList<Cliente> clientes = null;

    public ArrayList<Cliente> getClientes() {
        return clientes;
    }

    public void setClientes(ArrayList<Cliente> clientes) {
        this.clientes = clientes;
    }

}
