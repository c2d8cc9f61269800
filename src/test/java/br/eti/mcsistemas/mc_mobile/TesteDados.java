package br.eti.mcsistemas.mc_mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the consult, report and settings tests: the data comes in through "Receber Dados".
 */
public abstract class TesteDados extends TesteApp {

    protected static RecyclerView modulos(MenuPrincipal menu) {
        return menu.findViewById(R.id.mp_rv_modulos);
    }

    /** Runs "Receber Dados" from the menu and waits for its summary dialog. */
    protected MenuPrincipal recebe(MenuPrincipal menu) {
        tocaLinha(modulos(menu), "Receber Dados");
        aguarda(() -> Util.returnPreferences("carga", contexto).equals("ok"));
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Total de Produtos : 7"));
        return menu;
    }

    protected MenuPrincipal recebeDados() {
        return recebe(loga("VEND1", "123", false));
    }

    /** Like proxima, but hands back the controller, to pause and resume the screen. */
    protected static <T extends Activity> ActivityController<T> controle(Activity origem, Class<T> tela) {
        final Intent[] intent = new Intent[1];
        aguarda(() -> (intent[0] = shadowOf(origem).getNextStartedActivity()) != null);
        assertEquals(tela.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent[0]).setup();
    }

    /** The text of the view id in each row of the list, in row order. */
    protected static List<String> coluna(RecyclerView lista, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        lista.measure(0, 0);
        lista.layout(0, 0, 1080, 20000);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            textos.add(((TextView) lista.getChildAt(i).findViewById(id)).getText().toString());
        }
        return textos;
    }

    /** Stores an order and its items ("code:quantity:price") through the app's DAO classes. */
    protected void pedido(String codigo, String cliente, String emissao, String frmpg, String total,
                          boolean enviado, String... itens) {
        Pedido pedido = new Pedido();
        pedido.setCodigo(codigo);
        pedido.setCliente(cliente);
        pedido.setEmissao(emissao);
        pedido.setFrmpg(frmpg);
        pedido.setTotal(total);
        pedido.setVendedor("1");
        pedido.setQtditens(String.valueOf(itens.length));
        PedidoSQL pedidoSQL = new PedidoSQL(contexto);
        pedidoSQL.addOrUpdatePedido(pedido);
        if (enviado) {
            pedidoSQL.UpdatePedidoEnvi(pedido);
        }
        for (String item : itens) {
            String[] campos = item.split(":");
            ItemPedido itemPedido = new ItemPedido();
            itemPedido.setCodigo(campos[0]);
            itemPedido.setQuantidade(campos[1]);
            itemPedido.setPreco(campos[2]);
            itemPedido.setPedido(codigo);
            itemPedido.setCliente(cliente);
            new ItemPedidoSQL(contexto).additem(itemPedido);
        }
    }
}
