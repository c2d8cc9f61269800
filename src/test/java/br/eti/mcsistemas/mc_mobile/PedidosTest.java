/*
 * Exercises orders from ListaPedidos through ManuPedidos. It covers the list's count and total
 * labels under its status, client and date filters, and the fields a new order gets. It also
 * covers repricing by payment form, confirming, and how a sent order refuses every change. Orders
 * go in through the screens or straight through PedidoSQL, after which the list is paused and
 * resumed to show them.
 */
package br.eti.mcsistemas.mc_mobile;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders list and its filters, a new order, editing it in ManuPedidos. */
public class PedidosTest extends BasePedidos {

    /**
     * Today in the dd/MM/yyyy form used for order emission.
     */
    private static String hoje() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Joins the count and total labels with "|", so one assert covers both.
     */
    private static String resumo(ListaPedidos l) {
        return ((TextView) l.findViewById(R.id.lped_txtnumpedidos)).getText() + "|"
                + ((TextView) l.findViewById(R.id.lped_txtTotaldepedidos)).getText();
    }

    @Test
    public void listaPedidosMostraContaTotalEAbreOPedido() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        // Order 4 at 2 × 8.50 = 17.00 plus order 5 at 24.90 gives 41.90.
        adiciona(manu, "REFRIGERANTE COLA 2L", "2", "8.50");
        volta(manu, lista);
        manu = novoPedido(lista, "101");
        adiciona(manu, "ARROZ TIPO 1 5KG", "1", "24.90");
        volta(manu, lista);

        ListaPedidos l = lista.get();
        assertEquals(" Pedidos:2| Valor total:41.90", resumo(l));
        RecyclerView rv = lista(l, R.id.lped_rv_listaPedidos);
        assertTrue(textos(linha(rv, "Numero:4")).contains("Valor:17.00"));
        tocaLinha(rv, "Numero:4");
        // Opening order 4 also stores its client 100 under CLIPEDTEMPO.
        ManuPedidos aberto = proxima(l, ManuPedidos.class);
        assertEquals("4", ((TextView) aberto.findViewById(R.id.tManuped_txtnrpedr)).getText().toString());
        assertEquals("100", Util.returnPreferences("CLIPEDTEMPO", contexto));
        assertTrue(textos(lista(aberto, R.id.tManuPed_rv_ListaItemped)).contains("10.0001 REFRIGERANTE COLA 2L"));
    }

    @Test
    public void filtrosDaListaPorStatusClienteEDatas() throws Exception {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        PedidoSQL sql = new PedidoSQL(contexto);
        // Totals are text, and order 5's comma form counts as 7.50, since 10.00 + 7.50 gives the
        // 17.50 below.
        String[][] pedidos = {{"3", "102", "05/03/2024", "42.93"}, {"4", "100", "06/03/2024", "10.00"},
                {"5", "101", hoje(), "7,50"}};
        for (String[] d : pedidos) {
            Pedido p = new Pedido();
            p.setCodigo(d[0]);
            p.setCliente(d[1]);
            p.setEmissao(d[2]);
            p.setTotal(d[3]);
            sql.addOrUpdatePedido(p);
        }
        // Only order 3 is sent, and the pause and resume brings the new rows into the list.
        sql.UpdatePedidoEnvi(pedido("3"));
        lista.pause().resume();
        ListaPedidos l = lista.get();

        // The starting filter shows the unsent 4 and 5 at 17.50, filter 1 the sent 3 at 42.93, and
        // filter 2 all three at 60.43.
        assertEquals(" Pedidos:2| Valor total:17.50", resumo(l));
        escolhe(l, R.id.lped_spn_filtro, 1);
        assertEquals(" Pedidos:1| Valor total:42.93", resumo(l));
        escolhe(l, R.id.lped_spn_filtro, 2);
        assertEquals(" Pedidos:3| Valor total:60.43", resumo(l));

        ((EditText) l.findViewById(R.id.lped_edtcliente)).setText("101");
        // The client filter applies as the text changes, leaving order 5 at 7.50.
        aguarda(() -> true);
        assertEquals(" Pedidos:1| Valor total:7.50", resumo(l));
        l.findViewById(R.id.lped_btnLimpar).performClick();
        assertEquals(" Pedidos:3| Valor total:60.43", resumo(l));

        // the end date is kept in the list: day 5 of March 2024 matches the order of that day
        escolheData(l, R.id.lped_edtdatafim, CalendarDay.from(2024, 2, 5));
        assertEquals("5/3/2024", ((EditText) l.findViewById(R.id.lped_edtdatafim)).getText().toString());
        assertEquals(" Pedidos:1| Valor total:42.93", resumo(l));
        // A start day after the end day matches nothing.
        escolheData(l, R.id.lped_edtdataini, CalendarDay.from(2024, 2, 6));
        assertEquals(" Pedidos:0| Valor total:0.00", resumo(l));
        // Limpar clears both dates, and a start of today leaves only order 5.
        l.findViewById(R.id.lped_btnLimpar).performClick();
        escolheData(l, R.id.lped_edtdataini, CalendarDay.today());
        assertEquals(" Pedidos:1| Valor total:7.50", resumo(l));
        assertTrue(textos(lista(l, R.id.lped_rv_listaPedidos)).contains("Numero:5"));
    }

    @Test
    public void novoPedidoTomaProximoNumeroClienteDataEVendedor() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        // The number is the last order 3 plus one, and 4 is stored back as the last.
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        Pedido p = pedido("4");
        assertEquals("100", p.getCliente());
        assertEquals(hoje(), p.getEmissao());
        assertEquals("1", p.getVendedor());
        assertEquals("N", p.getEnviado());
        assertEquals("4", new UsuarioSQL(contexto).consultaUltimoPed());
        assertEquals("4", ((TextView) manu.get().findViewById(R.id.tManuped_txtnrpedr)).getText().toString());
        assertTrue(((EditText) manu.get().findViewById(R.id.tManuped_cliente)).getText().toString().startsWith("100-"));
    }

    @Test
    public void editaFormaComFatorObservacaoEConfirma() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        ActivityController<ManuPedidos> outro = novoPedido(lista, "101");
        adiciona(outro, "REFRIGERANTE COLA 2L", "1", "8.50");
        volta(outro, lista);
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        adiciona(manu, "REFRIGERANTE COLA 2L", "2", "8.50");
        ManuPedidos m = manu.get();

        // Form index 2 applies factor 1.03. 8.50 × 1.03 = 8.755 shows as 8.76, while the total
        // 17.51 matches 2 × 8.755 rather than 2 × 8.76.
        escolhe(m, R.id.tManuped_spinfrmpag, 2);
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Modificar Forma de Pagamento"));
        clica(dialogo(), DialogInterface.BUTTON_POSITIVE);
        List<ItemPedido> itens = new ItemPedidoSQL(contexto).listaTodosItensPedido("5", contexto);
        assertEquals("8.76", itens.get(0).getPreco());
        // the other order's item of the same product keeps its price
        assertEquals("8.50", new ItemPedidoSQL(contexto).listaTodosItensPedido("4", contexto).get(0).getPreco());
        assertEquals(17.51, Double.parseDouble(pedido("5").getTotal()), 0.001);
        assertEquals("2-BOLETO 28 DIAS", pedido("5").getFrmpg());
        assertEquals("1.03", Util.returnPreferences("fatorVal", contexto));
        assertEquals("Valor :17.51", ((TextView) m.findViewById(R.id.tManuped_txtTotal)).getText().toString());

        ((TextView) m.findViewById(R.id.tManuped_obs)).setText("ENTREGAR CEDO");
        // Confirm marks the order F, saves form and note, and finishes the screen. The lifecycle
        // is then run to the end before reading back.
        m.findViewById(R.id.tManuped_btnConfirma).performClick();
        assertTrue(m.isFinishing());
        manu.pause().stop().destroy();
        Pedido p = pedido("5");
        assertEquals("F", p.getEnviado());
        assertEquals("2-BOLETO 28 DIAS", p.getFrmpg());
        assertEquals("ENTREGAR CEDO", p.getObs());
    }

    @Test
    public void confirmaRecusaSemFormaOuSemItensERecusaNegaETravaPedidoEnviado() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        ManuPedidos m = manu.get();
        // Without a form, confirm asks for one. With form 1 but no items it refuses again, and the
        // order stays N.
        m.findViewById(R.id.tManuped_btnConfirma).performClick();
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Escolha uma forma de pagamento"));
        escolhe(m, R.id.tManuped_spinfrmpag, 1);
        m.findViewById(R.id.tManuped_btnConfirma).performClick();
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Nao foram encontrado itens nesse pedido!"));
        assertFalse(m.isFinishing());
        assertEquals("N", pedido("4").getEnviado());

        // with the stored form, NÃO in the repricing dialog puts the spinner back and keeps prices
        adiciona(manu, "REFRIGERANTE COLA 2L", "1", "8.50");
        // Choosing form 3 asks to reprice. NO puts the spinner back on the stored form and keeps
        // 8.50.
        escolhe(m, R.id.tManuped_spinfrmpag, 3);
        clica(dialogo(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1-A VISTA", ((Spinner) m.findViewById(R.id.tManuped_spinfrmpag)).getSelectedItem());
        assertEquals("8.50", new ItemPedidoSQL(contexto).listaTodosItensPedido("4", contexto).get(0).getPreco());

        // The order is marked sent, and the pause and resume makes the screen take the new state.
        // Each change after that answers with its own toast, and the order stays S.
        new PedidoSQL(contexto).UpdatePedidoEnvi(pedido("4"));
        manu.pause().resume();
        m.findViewById(R.id.tManuped_btnConfirma).performClick();
        assertEquals("pedido já enviado. ", toast());
        m.findViewById(R.id.tManuped_btnadditem).performClick();
        assertEquals("Atenção! pedido já enviado, não pode ser adicionado mais itens", toast());
        escolhe(m, R.id.tManuped_spinfrmpag, 2);
        assertEquals("pedido já enviado, nao pode ser Alterado forma de pagamento", toast());
        tocaLinha(lista(m, R.id.tManuPed_rv_ListaItemped), "10.0001");
        assertEquals("pedido já enviado, não pode ser alterado o item", toast());
        linha(lista(m, R.id.tManuPed_rv_ListaItemped), "10.0001").performLongClick();
        assertEquals("pedido já enviado, não pode ser excluido o item!", toast());
        assertEquals("S", pedido("4").getEnviado());
    }
}
