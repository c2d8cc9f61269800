package br.eti.mcsistemas.mc_mobile;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;



import org.robolectric.android.controller.ActivityController;


/**
 * Base of the sales tests: data comes in through "Receber Dados" as VEND1, and orders and items
 * are made through the screens (ListaPedidos "+", ListaClientes, ManuPedidos, ListaProdutosVenda).
 */
public abstract class BasePedidos extends TesteApp {

    protected MenuPrincipal menu;

    /** Logs in as VEND1, runs "Receber Dados" and opens the orders list. */
    protected ActivityController<ListaPedidos> recebeEAbrePedidos() {
        menu = loga("VEND1", "123", false);
        recebeDados(menu);
        dialogo().dismiss();
        tocaLinha(menu.findViewById(R.id.mp_rv_modulos), "Pedidos");
        return controle(menu, ListaPedidos.class);
    }

    /** "+" in the list, then the client picked in ListaClientes; returns the order screen. */
    protected ActivityController<ManuPedidos> novoPedido(ActivityController<ListaPedidos> lista, String cliente) {
        lista.get().findViewById(R.id.lped_btn_addpedido).performClick();
        lista.pause();
        // started last, the client picker is on top of the order screen
        ListaClientes clientes = proxima(lista.get(), ListaClientes.class);
        tocaLinha(clientes.findViewById(R.id.tc_rv_ListaClientes), cliente + "-");
        dialogo().findViewById(R.id.tdet_cliente_venda_btnaddclie).performClick();
        aguarda(clientes::isFinishing);
        return controle(lista.get(), ManuPedidos.class);
    }

    /** "Adicionar item" in ManuPedidos: the product list of the order. */
    protected ActivityController<ListaProdutosVenda> abreProdutos(ActivityController<ManuPedidos> manu) {
        manu.get().findViewById(R.id.tManuped_btnadditem).performClick();
        manu.pause();
        return controle(manu.get(), ListaProdutosVenda.class);
    }

    protected Dialog abreItem(ListaProdutosVenda produtos, String produto) {
        tocaLinha(produtos.findViewById(R.id.lpv_rv_produtos), produto);
        return dialogo();
    }

    /** Adds one item with the quantity and price typed, then comes back to the order screen. */
    protected void adiciona(ActivityController<ManuPedidos> manu, String produto, String qtd, String preco) {
        ActivityController<ListaProdutosVenda> produtos = abreProdutos(manu);
        Dialog d = abreItem(produtos.get(), produto);
        digita(d, R.id.tprodven_edtqtd, qtd);
        digita(d, R.id.tprodven_edtpreco, preco);
        d.findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        aguarda(() -> !d.isShowing());
        volta(produtos, manu);
    }

    protected static void volta(ActivityController<? extends Activity> de, ActivityController<? extends Activity> para) {
        de.get().finish();
        de.pause().stop().destroy();
        para.resume();
        aguarda(() -> true);
    }

    protected static void digita(Dialog d, int id, String texto) {
        ((EditText) d.findViewById(id)).setText(texto);
    }

    protected static String texto(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    protected static void escolhe(Activity a, int spinner, int posicao) {
        ((Spinner) a.findViewById(spinner)).setSelection(posicao);
        aguarda(() -> true);
    }

    protected static RecyclerView lista(Activity a, int id) {
        return a.findViewById(id);
    }

    protected double caixinha() {
        return Double.parseDouble(new UsuarioSQL(contexto).consultaCaixinha().replace(",", "."));
    }

    protected static void clica(Dialog d, int botao) {
        ((android.support.v7.app.AlertDialog) d).getButton(botao).performClick();
        aguarda(() -> true);
    }
}
