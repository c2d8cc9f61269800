/*
 * Gson holder that maps the "produtos" array onto Produto objects, which getProdutodet returns;
 * the field stays null when that key is absent.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import br.eti.mcsistemas.mc_mobile.Classes.Produto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaProdutoAPI {

    @SerializedName("produtos")
    @Expose
    private ArrayList<Produto> produtos = null;

    public ArrayList<Produto> getProdutodet() {
        return produtos;
    }

    public void setProdutodet(ArrayList<Produto> produtodet) {
        this.produtos = produtodet;
    }
}
