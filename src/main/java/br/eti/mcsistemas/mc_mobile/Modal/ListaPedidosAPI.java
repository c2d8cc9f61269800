/*
 * Gson holder that maps the "pedidos" array onto Pedido objects, which getPedidodet returns; the
 * field stays null if the key is absent.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaPedidosAPI {

    @SerializedName("pedidos")
    @Expose
    private ArrayList<Pedido> pedidos = null;

    public ArrayList<Pedido> getPedidodet() {
        return pedidos;
    }

    public void setPedidodet(ArrayList<Pedido> pedidodet) {
        this.pedidos = pedidodet;
    }
}
