/*
 * Tests the main menu's "Receber Dados" and "Enviar Dados" rows and the send button in the order
 * list against the service that TesteServico provides. Each check looks at the app's local tables
 * and at what the service recorded. Every test logs in with loga first. Orders are written
 * straight through the DAO classes with gravaPedido, which gives each one a status: "N" not
 * finalized, "F" finalized, "S" sent. Failures are produced with falhaFuncao, a changed "senhaWS"
 * preference and desligaServico. The service already holds order 3, so every list of sent keys
 * starts with it.
 */
package br.eti.mcsistemas.mc_mobile;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.Grupo;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.DuplicataSQL;
import br.eti.mcsistemas.mc_mobile.DAO.FormaPGSQL;
import br.eti.mcsistemas.mc_mobile.DAO.GrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.RotaSQL;
import br.eti.mcsistemas.mc_mobile.DAO.SubGrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Receiving data and sending orders, all or a single one, through the stand-in. */
public class ReceberEnviarTest extends TesteServico {

    /**
     * The main menu's module list; every row tapped in these tests is found in it by its text.
     */
    private static RecyclerView modulos(MenuPrincipal menu) {
        return menu.findViewById(R.id.mp_rv_modulos);
    }

    /**
     * Accepts only the first confirmation, so the caller must answer any later prompt or result
     * dialog.
     */
    private static void enviaDados(MenuPrincipal menu) {
        tocaLinha(modulos(menu), "Enviar Dados");
        confirma("Tem certeza que deseja enviar os pedidos ?");
    }

    @Test
    public void recebeDadosLimpaEImportaTudo() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        // Group "99" is stored before the load, but the check below finds only the three received
        // groups, so receiving clears the old table first.
        new GrupoSQL(contexto).addGrupo(new Grupo("99", "VELHO"));

        String resumo = recebeDados(menu);
        // Each label must appear in the summary dialog as "Total de <label>", with the count of
        // records the service returned.
        for (String total : new String[]{"grupos : 3", "subgrupos : 4", "Formas de Pagamentos : 3", "Rotas : 2",
                "clientes : 3", "duplicatas : 3", "Produtos : 7"}) {
            assertTrue(resumo, resumo.contains("Total de " + total));
        }
        assertEquals(Arrays.asList("10-BEBIDAS", "20-LIMPEZA", "30-MERCEARIA"), new GrupoSQL(contexto).listaTodosGrupos());
        assertEquals(4, new SubGrupoSQL(contexto).listaTodosSubGrupos().size());
        assertEquals(Arrays.asList("1-A VISTA", "2-BOLETO 28 DIAS", "3-CHEQUE 30/60 DIAS"), new FormaPGSQL(contexto).listaTodasFormasPG());
        assertEquals(Arrays.asList("1-CENTRO", "2-ZONA NORTE"), new RotaSQL(contexto).listaTodasRotas());
        // Client 100 holds 2 of the 3 received duplicatas.
        assertEquals(2, new DuplicataSQL(contexto).listaTodasDuplicatas("100").size());
        Cliente cliente = new Cliente();
        cliente.setCodigo("102");
        cliente = new ClienteSQL(contexto).ClienteDetalhe(cliente, contexto);
        // VEND1's "fc" is "S": the fantasy name comes first.
        assertEquals("BAR DO ZE", cliente.getNome());
        assertEquals("JOSE PEREIRA", cliente.getFantasia());
        Produto produto = new Produto();
        produto.setCodigo("30.0002");
        assertEquals("FEIJAO CARIOCA 1KG", new ProdutoSQL(contexto).produtoDetalhe(produto).getDesc());
        // A complete load leaves the "carga" preference set to "ok".
        assertEquals("ok", Util.returnPreferences("carga", contexto));
    }

    @Test
    public void erroNosGruposDeProdutosFechaACargaSemSucesso() throws Exception {
        MenuPrincipal menu = loga("VEND1", "123", false);
        // The group query fails, so the load ends without a summary and the latest dialog is no
        // longer showing.
        falhaFuncao("consulta_produtos_grupos");
        tocaLinha(modulos(menu), "Receber Dados");
        aguardaCarga();
        assertFalse(dialogo().isShowing());
    }

    @Test
    public void usuarioNaoVendedorRecebeSoGruposEProdutos() {
        // CONS2's summary has just three lines, in this order. Clients are missing, and no routes
        // are stored.
        String resumo = recebeDados(loga("CONS2", "abc", false));
        assertTrue(resumo, resumo.contains("Total de grupos : 3\nTotal de subgrupos : 4\nTotal de Produtos : 7"));
        assertFalse(resumo, resumo.contains("clientes"));
        assertTrue(new RotaSQL(contexto).listaTodasRotas().isEmpty());
    }

    @Test
    public void enviaPedidosFinalizadosComItensEUltimoNumero() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        recebeDados(menu);
        confirma("Dados Carregados com sucesso");
        // Items use the "code:quantity:price" format. Order 4 has two items and order 5 has one,
        // and both are finalized.
        gravaPedido("4", "100", "10/03/2024", "1-A VISTA", "0", "F", "10.0001:2:8.50", "20.0001:3:2.49");
        gravaPedido("5", "100", "10/03/2024", "2-BOLETO 28 DIAS", "0", "F", "30.0001:1:24.90");
        Pedido observado = pedido("5");
        observado.setObs("LEVE 2+1 & 10% OFF");
        new PedidoSQL(contexto).UpdateFRM(observado);
        new UsuarioSQL(contexto).updUltimoPedido("5");

        enviaDados(menu);
        aguardaDialogo("Os 2 Pedidos completos foram enviados com Sucesso!");
        assertEquals("S", pedido("4").getEnviado());
        assertEquals("S", pedido("5").getEnviado());
        Map<String, JsonObject> enviados = pedidosNoServico();
        // Order 3 was already on the service, and the send adds 4 and 5.
        assertEquals("[3, 4, 5]", enviados.keySet().toString());
        // "2-BOLETO 28 DIAS" reaches the service as "2", the code before the dash.
        assertEquals("2", enviados.get("5").get("frmpg").getAsString());
        assertEquals("LEVE 2+1 & 10% OFF", enviados.get("5").get("obs").getAsString());
        assertEquals(2, enviados.get("4").getAsJsonArray("itens").size());
        assertEquals("30.0001", enviados.get("5").getAsJsonArray("itens").get(0).getAsJsonObject().get("cod").getAsString());
        // Polled with aguarda until the service's consulta_usuario reply carries ultped 5.
        aguarda(() -> servicoResponde("funcao=consulta_usuario").contains("\"ultped\":\"5\""));
    }

    @Test
    public void nadaParaEnviarEPedidosIncompletos() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        // With no orders at all, the app shows a notice with a neutral button and sends nothing.
        enviaDados(menu);
        responde("Não existem pedidos completos para enviar.", DialogInterface.BUTTON_NEUTRAL);

        // Order 4 has neither a payment form nor items, and order 5 is complete but still "N".
        // That leaves only order 6, so the second prompt counts 1 order.
        gravaPedido("4", "100", "10/03/2024", null, "0", "N");
        gravaPedido("5", "100", "10/03/2024", "1-A VISTA", "0", "N", "10.0001:1:8.50");
        gravaPedido("6", "100", "10/03/2024", "1-A VISTA", "0", "F", "10.0001:1:8.50");
        enviaDados(menu);
        confirma("Pedidos sem forma de pagamento ou itens nao serão enviados");
        confirma("Foram encontrados pedido incompletos, Deseja enviar os 1 pedidos completos?");
        aguardaDialogo("O Pedido completo foi enviado com Sucesso!");
        assertEquals("S", pedido("6").getEnviado());
        assertEquals("N", pedido("4").getEnviado());
        assertEquals("N", pedido("5").getEnviado());
        // Only order 6 joins the service's order 3.
        assertEquals("[3, 6]", pedidosNoServico().keySet().toString());
    }

    @Test
    public void envioRecusadoOuSemServicoDeixaPedidosFinalizados() throws Exception {
        MenuPrincipal menu = loga("VEND1", "123", false);
        gravaPedido("4", "100", "10/03/2024", "1-A VISTA", "0", "F", "10.0001:1:8.50");

        // A wrong service password makes the service refuse the send, so order 4 stays "F".
        Util.savePreferences("senhaWS", "trocada", contexto);
        enviaDados(menu);
        aguardaCarga();
        aguardaDialogo("Não foi possivel enviar os pedido para a Nuvem");
        assertEquals("F", pedido("4").getEnviado());

        Util.savePreferences("senhaWS", "123", contexto);
        // With the service stopped, the app asks to check the connection, and the order still
        // stays "F".
        desligaServico();
        enviaDados(menu);
        aguardaDialogo("Verifique a conexão");
        assertEquals("F", pedido("4").getEnviado());
        // Neither failed attempt reached the service, which still holds only its own order 3.
        assertEquals("[3]", pedidosNoServico().keySet().toString());
    }

    @Test
    public void enviaUmPedidoPelaListaDePedidos() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        recebeDados(menu);
        confirma("Dados Carregados com sucesso");
        gravaPedido("4", "100", "10/03/2024", "1-A VISTA", "0", "F", "10.0001:2:8.50");
        gravaPedido("5", "100", "10/03/2024", "1-A VISTA", "0", "F", "20.0001:1:2.49");
        // Order 6 is not finalized, yet it is recorded as the last order number.
        gravaPedido("6", "100", "10/03/2024", "1-A VISTA", "0", "N", "20.0001:1:2.49");
        new UsuarioSQL(contexto).updUltimoPedido("6");
        tocaLinha(modulos(menu), "Pedidos");
        ListaPedidos lista = proxima(menu, ListaPedidos.class);
        RecyclerView pedidos = lista.findViewById(R.id.lped_rv_listaPedidos);

        // A long press opens the order's options dialog, and its send button refuses order 6
        // because it is not finalized.
        linha(pedidos, "Numero:6").performLongClick();
        dialogo().findViewById(R.id.top_pedidos_btn_envia).performClick();
        responde("O Pedido não pode ser enviado sem estar Finalizado.", DialogInterface.BUTTON_NEUTRAL);

        linha(pedidos, "Numero:4").performLongClick();
        dialogo().findViewById(R.id.top_pedidos_btn_envia).performClick();
        aguardaDialogo("O Pedido foi enviado com Sucesso");
        assertEquals("S", pedido("4").getEnviado());
        // Sending from the list touches only the chosen order, so order 5 stays "F".
        assertEquals("F", pedido("5").getEnviado());
        assertEquals("[3, 4]", pedidosNoServico().keySet().toString());
        aguarda(() -> servicoResponde("funcao=consulta_usuario").contains("\"ultped\":\"6\""));
    }
}
