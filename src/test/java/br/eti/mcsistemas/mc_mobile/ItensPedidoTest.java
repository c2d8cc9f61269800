/*
 * Drives the order item screens through Robolectric. Each test makes order 4 from the base class
 * helpers, adds or edits items in the product dialog, and then checks three things: the dialog
 * fields, the screen labels, and the rows read back through ItemPedidoSQL and pedido(). The
 * caixinha balance is read before and after. An item priced under the catalog takes the gap times
 * the quantity from it, and pricing back at the catalog gives that back.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Items through ListaProdutosVenda and Util.AdicionaAlteraitem, and removal. */
public class ItensPedidoTest extends BasePedidos {

    /**
     * Builds a new ItemPedidoSQL at each call, so every read shows what the last click wrote.
     */
    private List<ItemPedido> itens(String pedido) {
        return new ItemPedidoSQL(contexto).listaTodosItensPedido(pedido, contexto);
    }

    /**
     * Text of a TextView on the given screen, as shown to the user.
     */
    private static String rotulo(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * All text of the dialog now showing, used to match alert messages by substring.
     */
    private static String alerta() {
        return textos(dialogo().getWindow().getDecorView());
    }

    @Test
    public void adicionaEAlteraItemAtualizaTotalQuantidadeECaixinha() {
        // Client 100 on a new order, which takes number 4.
        ActivityController<ManuPedidos> manu = novoPedido(recebeEAbrePedidos(), "100");
        // Balance before any item, the base for every later difference in this test.
        double cx = caixinha();
        ActivityController<ListaProdutosVenda> produtos = abreProdutos(manu);
        Dialog d = abreItem(produtos.get(), "REFRIGERANTE COLA 2L");
        // The dialog opens with the catalog price 8.50.
        assertEquals("8.50", texto(d, R.id.tprodven_edtpreco));
        d.findViewById(R.id.tprodven_btnadicionaqtd).performClick();
        assertEquals("2.00", texto(d, R.id.tprodven_edtqtd));
        // Down, up, down nets -1.00 from 8.50, ending at 7.50.
        d.findViewById(R.id.tprodven_btndiminuivalor).performClick();
        d.findViewById(R.id.tprodven_btnadicionavalor).performClick();
        d.findViewById(R.id.tprodven_btndiminuivalor).performClick();
        assertEquals("7.50", texto(d, R.id.tprodven_edtpreco));
        // a separator with no digit before it is not taken
        digita(d, R.id.tprodven_edtqtd, ",");
        assertEquals("", texto(d, R.id.tprodven_edtqtd));
        // Typed values replace the stepped ones: 2.00 × 8.00 gives the 16.00 total.
        digita(d, R.id.tprodven_edtqtd, "2.00");
        digita(d, R.id.tprodven_edtpreco, "8.00");
        assertEquals("16.00", texto(d, R.id.tprodven_edttotal));
        d.findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        assertEquals("Produto Adicionado com Sucesso", toast());
        assertEquals("Total :16.00", rotulo(produtos.get(), R.id.lpv_txttotal));
        assertEquals("Itens:1", rotulo(produtos.get(), R.id.lpv_txtqtd));
        volta(produtos, manu);

        // 8.00 is 0.50 under the catalog 8.50, so 2 units take 1.00: the order records -1.0 and
        // the balance drops by 1.0.
        Pedido p = pedido("4");
        assertEquals("16.00", p.getTotal());
        assertEquals("1", p.getQtditens());
        assertEquals(-1.0, p.getCaixinhapedido(), 0.001);
        assertEquals(cx - 1.0, caixinha(), 0.001);
        assertEquals("Valor :16.00", rotulo(manu.get(), R.id.tManuped_txtTotal));

        // a tap on the item edits it in place
        tocaLinha(lista(manu.get(), R.id.tManuPed_rv_ListaItemped), "10.0001");
        // ManuPedidos is paused as the started ListaProdutosVenda comes up, and that screen opens
        // straight into the item's dialog with its stored values.
        manu.pause();
        produtos = controle(manu.get(), ListaProdutosVenda.class);
        d = dialogo();
        assertEquals("2.00", texto(d, R.id.tprodven_edtqtd));
        assertEquals("8.00", texto(d, R.id.tprodven_edtpreco));
        digita(d, R.id.tprodven_edtqtd, "3");
        digita(d, R.id.tprodven_edtpreco, "8.50");
        d.findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        volta(produtos, manu);
        // Still one row, so the edit replaced the item rather than adding one. At 3 × 8.50 =
        // 25.50, which is the catalog price, the 1.00 taken before is back in the balance.
        assertEquals(1, itens("4").size());
        assertEquals("3", itens("4").get(0).getQuantidade());
        assertEquals("25.50", pedido("4").getTotal());
        assertEquals("1", pedido("4").getQtditens());
        assertEquals(cx, caixinha(), 0.001);
    }

    @Test
    public void atacadoTipoDePrecoUltimaCompraEHistorico() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        // Order 4 sells 2 at 8.00, and the next order for the same client, 5, shows that as its
        // last purchase.
        adiciona(manu, "REFRIGERANTE COLA 2L", "2", "8.00");
        volta(manu, lista);
        manu = novoPedido(lista, "100");
        ActivityController<ListaProdutosVenda> produtos = abreProdutos(manu);
        Dialog d = abreItem(produtos.get(), "REFRIGERANTE COLA 2L");
        assertEquals("$8.00 / Qtd:2", ((TextView) d.findViewById(R.id.txtDetUltimaCompraDet)).getText().toString());

        // A long press on the quantity step opens the wholesale dialog. One more bundle of 6
        // brings it to 12, and 12 × 7.90 = 94.80.
        d.findViewById(R.id.tprodven_btnadicionaqtd).performLongClick();
        Dialog atacado = dialogo();
        atacado.findViewById(R.id.sel_qtdata_btn_add_qtd).performClick();
        assertEquals("94.80", texto(atacado, R.id.sel_qtdata_edt_Total));
        atacado.findViewById(R.id.sel_qtdata_btn_seleciona_qtd).performClick();
        assertEquals("12.00", texto(d, R.id.tprodven_edtqtd));

        // A long press on the price step offers price types. The wholesale one sets 7.90, and the
        // item total follows at 94.80.
        d.findViewById(R.id.tprodven_btndiminuivalor).performLongClick();
        dialogo().findViewById(R.id.sel_preco_btn_atacado).performClick();
        assertEquals("7.90", texto(d, R.id.tprodven_edtpreco));
        assertEquals("94.80", texto(d, R.id.tprodven_edttotal));

        // The history of the product lists order 4 with its 8.00.
        d.findViewById(R.id.tprodven_btnProdutoVendidoConsulta).performClick();
        aguarda(() -> true);
        String historico = textos(dialogo().findViewById(R.id.lpvend_rv_ListaProdutos));
        assertTrue(historico, historico.contains("Pedido: 4") && historico.contains("Valor: 8.00"));
        dialogo().dismiss();
        d.dismiss();

        // A product with no wholesale setup answers the long press with an alert.
        abreItem(produtos.get(), "SUCO DE UVA 1L").findViewById(R.id.tprodven_btnadicionaqtd).performLongClick();
        assertTrue(alerta().contains("Produto sem configuração de venda por atacado"));
    }

    @Test
    public void itensDePedidoAbertoDaListaTomamClienteDoPedido() {
        // Orders 4 for client 100 and 5 for client 101. Order 4 is reopened from the list, so its
        // new item must take client 100, not the 101 of the last order made.
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        volta(novoPedido(lista, "100"), lista);
        volta(novoPedido(lista, "101"), lista);
        tocaLinha(lista(lista.get(), R.id.lped_rv_listaPedidos), "Numero:4");
        lista.pause();
        adiciona(controle(lista.get(), ManuPedidos.class), "DETERGENTE NEUTRO 500ML", "1", "2.49");
        assertEquals("100", itens("4").get(0).getCliente());
    }

    @Test
    public void pisoDeDescontoNosPassosENoBotaoAdicionar() {
        ActivityController<ManuPedidos> manu = novoPedido(recebeEAbrePedidos(), "100");
        // The limit is a percent. With 10, the floor is 8.50 × 0.90 = 7.65.
        double limite = Double.parseDouble(new UsuarioSQL(contexto).consultaLimiteDesc());
        double piso = 8.50 * (1 - limite / 100);
        double cx = caixinha();
        ActivityController<ListaProdutosVenda> produtos = abreProdutos(manu);
        Dialog d = abreItem(produtos.get(), "REFRIGERANTE COLA 2L");

        // price steps: the step is refused once the price is under the floor
        digita(d, R.id.tprodven_edtpreco, String.format("%.2f", piso - 0.01));
        // One cent under the floor, a down step is refused and the typed price stays as it was.
        d.findViewById(R.id.tprodven_btndiminuivalor).performClick();
        assertTrue(alerta().contains("Limite de desconto maximo alcançado"));
        assertEquals(String.format("%.2f", piso - 0.01), texto(d, R.id.tprodven_edtpreco));
        dialogo().dismiss();

        // the add button refuses it too and puts the catalog price back
        d.findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        assertTrue(alerta().contains("Limite de desconto maximo alcançado"));
        assertEquals("8.50", texto(d, R.id.tprodven_edtpreco));
        assertEquals("0", texto(d, R.id.tprodven_edtdesconto));
        // Nothing was saved for the order.
        assertEquals(0, itens("4").size());
        dialogo().dismiss();

        // percent steps stop at the limit
        for (int i = 0; i <= limite; i++) {
            // The loop clicks limite + 1 times. The first limite clicks reach -limite and the last
            // one is refused with the alert.
            d.findViewById(R.id.tprodven_btndiminuiacressdesconto).performClick();
        }
        assertTrue(alerta().contains("Limite de desconto maximo alcançado"));
        assertEquals(-limite, Double.parseDouble(texto(d, R.id.tprodven_edtdesconto)), 0.001);
        dialogo().dismiss();
        // One step up from -limite. With 10, -9 percent gives 8.50 × 0.91 for the price.
        d.findViewById(R.id.tprodven_btnadicionaacressdesconto).performClick();
        assertEquals(-limite + 1, Double.parseDouble(texto(d, R.id.tprodven_edtdesconto)), 0.001);
        assertEquals(String.format("%.2f", 8.50 * (1 + (1 - limite) / 100)), texto(d, R.id.tprodven_edtpreco));

        // a typed percent past the limit is refused
        digita(d, R.id.tprodven_edtdesconto, String.valueOf((int) -limite - 1));
        // The limit is concatenated as a double, so a limit of 10 reads "10.0%". The refusal also
        // puts the catalog price back.
        assertTrue(alerta().contains("Limite de desconto maximo alcançado " + limite + "%"));
        assertEquals("8.50", texto(d, R.id.tprodven_edtpreco));
        dialogo().dismiss();

        // the floor rounded to cents is accepted
        String noPiso = String.format("%.2f", piso);
        // At exactly the rounded floor, the item is saved at that price. The balance drops by the
        // gap to 8.50 for the one unit.
        digita(d, R.id.tprodven_edtpreco, noPiso);
        d.findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        assertEquals(noPiso, itens("4").get(0).getPreco());
        assertEquals(cx - (8.50 - Double.parseDouble(noPiso)), caixinha(), 0.001);
    }

    @Test
    public void removeItemAjustaTotalQuantidadeECaixinha() {
        // Removal must undo what the item added to total, item count and balance.
        ActivityController<ManuPedidos> manu = novoPedido(recebeEAbrePedidos(), "100");
        double cx = caixinha();
        // 2 × 8.00 + 2.49 = 18.49. Only the first line is under catalog, so the balance drops by
        // 1.00.
        adiciona(manu, "REFRIGERANTE COLA 2L", "2", "8.00");
        adiciona(manu, "DETERGENTE NEUTRO 500ML", "1", "2.49");
        assertEquals("18.49", pedido("4").getTotal());
        assertEquals(cx - 1.0, caixinha(), 0.001);

        // A long press on the 10.0001 row asks to confirm. YES removes the row, the totals fall to
        // the 2.49 left, the order is marked "A", and the 1.00 goes back to the balance.
        linha(lista(manu.get(), R.id.tManuPed_rv_ListaItemped), "10.0001").performLongClick();
        assertTrue(alerta().contains("Tem certeza que deseja remover o item?"));
        clica(dialogo(), DialogInterface.BUTTON_POSITIVE);
        Pedido p = pedido("4");
        assertEquals("2.49", p.getTotal());
        assertEquals("1", p.getQtditens());
        assertEquals("A", p.getEnviado());
        assertEquals(cx, caixinha(), 0.001);
        assertEquals(1, itens("4").size());
        assertEquals("Valor :2.49", rotulo(manu.get(), R.id.tManuped_txtTotal));
        assertEquals("qtd itens:1", rotulo(manu.get(), R.id.tManuped_txtQTD));
    }

    @Test
    public void atacadoAbreComUmFardo() {
        // The wholesale dialog opens with one bundle of 6 units, 6 × 7.90 = 47.40, and choosing it
        // copies 6.00 to the item.
        ActivityController<ManuPedidos> manu = novoPedido(recebeEAbrePedidos(), "100");
        Dialog d = abreItem(abreProdutos(manu).get(), "REFRIGERANTE COLA 2L");
        d.findViewById(R.id.tprodven_btnadicionaqtd).performLongClick();
        Dialog atacado = dialogo();
        assertEquals("6.00", texto(atacado, R.id.sel_qtdata_edt_qtdun));
        assertEquals("47.40", texto(atacado, R.id.sel_qtdata_edt_Total));
        atacado.findViewById(R.id.sel_qtdata_btn_seleciona_qtd).performClick();
        assertEquals("6.00", texto(d, R.id.tprodven_edtqtd));
    }

    @Test
    public void atacadoComFardoApagadoVoltaAUmNosPassos() {
        Dialog d = abreItem(abreProdutos(novoPedido(recebeEAbrePedidos(), "100")).get(), "REFRIGERANTE COLA 2L");
        d.findViewById(R.id.tprodven_btnadicionaqtd).performLongClick();
        Dialog atacado = dialogo();
        // For both the up and the down step, a blank bundle size is set back to 1 before stepping.
        for (int passo : new int[]{R.id.sel_qtdata_btn_add_qtd, R.id.sel_qtdata_btn_dim_qtd}) {
            digita(atacado, R.id.sel_qtdata_edt_qtdfardo, "");
            atacado.findViewById(passo).performClick();
            assertEquals("1", texto(atacado, R.id.sel_qtdata_edt_qtdfardo));
        }
    }

    @Test
    public void ultimaCompraEHistoricoPeloNumeroDoPedido() {
        ActivityController<ListaPedidos> lista = recebeEAbrePedidos();
        // Orders 9 and 11 are stored for client 100. The last purchase must be 11's 2 at 8.00. As
        // text "9" sorts after "11", so the history check shows numeric order.
        gravaPedido("9", "100", "01/12/2025", "1-A VISTA", "8.50", "S", "10.0001:1:8.50");
        gravaPedido("11", "100", "02/12/2025", "1-A VISTA", "16.00", "S", "10.0001:2:8.00");
        Dialog d = abreItem(abreProdutos(novoPedido(lista, "100")).get(), "REFRIGERANTE COLA 2L");
        assertEquals("$8.00 / Qtd:2", ((TextView) d.findViewById(R.id.txtDetUltimaCompraDet)).getText().toString());
        d.findViewById(R.id.tprodven_btnProdutoVendidoConsulta).performClick();
        aguarda(() -> true);
        String historico = textos(dialogo().findViewById(R.id.lpvend_rv_ListaProdutos));
        assertTrue(historico, historico.indexOf("Pedido: 11") < historico.indexOf("Pedido: 9"));
    }
}
