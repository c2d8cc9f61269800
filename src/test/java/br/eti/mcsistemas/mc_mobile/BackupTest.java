/*
 * Tests the restore-backup button of Config against the test service that TesteServico provides.
 * The button asks for confirmation, and the result comes back as a toast that aguarda polls for. A
 * run that succeeds stores the service's processed order as a sent order with its items, and a
 * second run adds nothing. A failing service call, or a service that is switched off, gives the
 * communication-error toast and leaves the orders table empty.
 */
package br.eti.mcsistemas.mc_mobile;

import android.support.v7.widget.RecyclerView;

import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The backup: Config's restore button stores the service's processed orders as sent ones. */
public class BackupTest extends TesteServico {

    /**
     * Logs in, taps the "Configurações" row of the module list and returns the Config activity
     * started from the menu.
     */
    private Config abreConfig() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        tocaLinha((RecyclerView) menu.findViewById(R.id.mp_rv_modulos), "Configurações");
        return proxima(menu, Config.class);
    }

    private static void restaura(Config config) {
        config.findViewById(R.id.tconfig_btn_restaurabackup).performClick();
        confirma("Tem certeza que deseja fazer backup dos pedidos ?");
    }

    @Test
    public void restauraPedidosProcessadosComoEnviados() {
        Config config = abreConfig();
        restaura(config);
        // The expected text ends in a space, so it must match the app's message exactly.
        aguarda(() -> "Backup finalizado ".equals(toast()));

        // Pressed again, the orders already stored are skipped.
        ShadowToast.reset();
        // Runs after the toast reset so that toast() can only match the second run's message.
        restaura(config);
        aguarda(() -> "Backup finalizado ".equals(toast()));

        List<Pedido> enviados = new PedidoSQL(contexto).listaTodosPedidos("", "E", "", "");
        // Two restores and still one sent order shows that the second run skipped the order it had
        // already stored.
        assertEquals(1, enviados.size());
        Pedido pedido = enviados.get(0);
        assertEquals("3", pedido.getCodigo());
        assertEquals("05/03/2024", pedido.getEmissao());
        assertEquals("100", pedido.getCliente());
        assertEquals("2", pedido.getQtditens());
        assertEquals(2, new ItemPedidoSQL(contexto).listaTodosItensPedido("3", contexto).size());
    }

    @Test
    public void backupComErroOuSemServico() throws Exception {
        Config config = abreConfig();
        // Only this service function fails; the service is switched off after that for the second
        // case.
        falhaFuncao("consulta_pedido_proc2");
        restaura(config);
        aguarda(() -> "Erro de comunicação, Por favor tente novamente".equals(toast()));
        ShadowToast.reset();
        desligaServico();
        restaura(config);
        aguarda(() -> "Erro de comunicação, Por favor tente novamente".equals(toast()));
        // An empty status lists every order, so neither failed run stored anything.
        assertEquals(0, new PedidoSQL(contexto).listaTodosPedidos("", "", "", "").size());
    }
}
