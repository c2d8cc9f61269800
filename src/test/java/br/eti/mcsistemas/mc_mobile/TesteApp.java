package br.eti.mcsistemas.mc_mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.sun.net.httpserver.HttpServer;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servico.ServicoMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: starts the web service stand-in (stubs/) on 127.0.0.1, points the
 * app's "servidor" setting at it, and drives the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteApp {

    protected HttpServer servico;
    protected Context contexto;

    @Before
    public void iniciaServico() throws Exception {
        // Retrofit delivers its callbacks on the main looper only when it sees an Android VM;
        // Robolectric's JVM is not one, so it is told so while Retrofit picks its platform.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        servico = ServicoMobile.inicia(0, Paths.get("stubs/dados.json"));
        contexto = RuntimeEnvironment.getApplication();
        Util.savePreferences("servidor", "http://127.0.0.1:" + servico.getAddress().getPort() + "/", contexto);
    }

    @After
    public void paraServico() {
        servico.stop(0);
    }

    /** Runs the main looper until the condition holds (background work and callbacks included). */
    protected static void aguarda(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fim) {
                fail("tempo esgotado esperando a tela");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T abre(Class<T> tela) {
        return Robolectric.buildActivity(tela, new Intent(RuntimeEnvironment.getApplication(), tela)).setup().get();
    }

    /** Waits for the activity that origem starts next, checks its class and opens it. */
    protected static <T extends Activity> T proxima(Activity origem, Class<T> tela) {
        return controle(origem, tela).get();
    }

    /** Like proxima, but hands back the controller, to pause and resume the screen. */
    protected static <T extends Activity> ActivityController<T> controle(Activity origem, Class<T> tela) {
        final Intent[] intent = new Intent[1];
        aguarda(() -> (intent[0] = shadowOf(origem).getNextStartedActivity()) != null);
        assertEquals(tela.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent[0]).setup();
    }

    /** Runs "Receber Dados" from the main menu and returns the text of its summary dialog. */
    protected static String recebeDados(MenuPrincipal menu) {
        tocaLinha((RecyclerView) menu.findViewById(R.id.mp_rv_modulos), "Receber Dados");
        final String[] resumo = new String[1];
        aguarda(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && (resumo[0] = textos(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("Dados Carregados com sucesso"));
        return resumo[0];
    }

    /** Stores an order and its items ("code:quantity:price") through the app's DAO classes. */
    protected void gravaPedido(String codigo, String cliente, String emissao, String frmpg, String total,
                               String status, String... itens) {
        Pedido pedido = new Pedido();
        pedido.setCodigo(codigo);
        pedido.setCliente(cliente);
        pedido.setVendedor("1");
        pedido.setEmissao(emissao);
        pedido.setFrmpg(frmpg);
        pedido.setTotal(total);
        pedido.setQtditens(String.valueOf(itens.length));
        PedidoSQL pedidoSQL = new PedidoSQL(contexto);
        pedidoSQL.addOrUpdatePedido(pedido);
        pedido.setEnviado(status);
        pedidoSQL.UpdateStatus(pedido);
        for (String item : itens) {
            String[] campos = item.split(":");
            ItemPedido itemPedido = new ItemPedido();
            itemPedido.setPedido(codigo);
            itemPedido.setCliente(cliente);
            itemPedido.setCodigo(campos[0]);
            itemPedido.setQuantidade(campos[1]);
            itemPedido.setPreco(campos[2]);
            itemPedido.setPrecobase(campos[2]);
            new ItemPedidoSQL(contexto).additem(itemPedido);
        }
    }

    /** The order as the app keeps it. */
    protected Pedido pedido(String codigo) {
        Pedido p = new Pedido();
        p.setCodigo(codigo);
        return new PedidoSQL(contexto).pedidoDetalhe(p);
    }

    /** Logs in through TelaLogin and returns the main menu it opens. */
    protected static MenuPrincipal loga(String usuario, String senha, boolean offline) {
        TelaLogin login = abre(TelaLogin.class);
        ((EditText) login.findViewById(R.id.editEmail1)).setText(usuario);
        ((EditText) login.findViewById(R.id.editSenha1)).setText(senha);
        ((CheckBox) login.findViewById(R.id.tl_offline)).setChecked(offline);
        login.findViewById(R.id.btnLogar).performClick();
        return proxima(login, MenuPrincipal.class);
    }

    /** Taps the row of a list that shows the text. */
    protected static void tocaLinha(RecyclerView lista, String texto) {
        linha(lista, texto).performClick();
    }

    protected static View linha(RecyclerView lista, String texto) {
        lista.measure(0, 0);
        lista.layout(0, 0, 1080, 20000);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (textos(lista.getChildAt(i)).contains(texto)) {
                return lista.getChildAt(i);
            }
        }
        fail("nenhuma linha com " + texto + " em: " + textos(lista));
        return null;
    }

    /** A tap on a date in the calendar the date field opens. */
    protected static void escolheData(Activity tela, int campo, CalendarDay dia) throws Exception {
        tela.findViewById(campo).requestFocus();
        aguarda(() -> true);
        MaterialCalendarView calendario = dialogo().findViewById(R.id.cv_calendario);
        calendario.setCurrentDate(dia);
        Method toque = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        toque.setAccessible(true);
        toque.invoke(calendario, dia, true);
        aguarda(() -> true);
    }

    /** The texts a view shows, one a line. */
    protected static String textos(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(textos(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }
}
