/*
 * Tests the two reports in the reports menu after a data load and two stored orders. The product
 * movement report is read row by row through its group spinner, start date calendar, clear button
 * and consult by code. The orders report is read from its count and total labels under the filter
 * spinner and the client field. The second test calls ItemPedidoSQL.listaMovimentacaoProdutos
 * directly with code, group, subgroup and d/M/yyyy date bounds, and compares the code and quantity
 * of each product.
 */
package br.eti.mcsistemas.mc_mobile;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ProdutoVendido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.RelatoriosControlers.Movimentacao_Produtos;
import br.eti.mcsistemas.mc_mobile.RelatoriosControlers.RelatorioPedidos;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The reports menu, its two reports and the movement report's filters. */
public class RelatoriosTest extends TesteDados {

    /**
     * Two orders: 1 of client 100 in March, not sent; 2 of client 101 in April, sent. One price is
     * stored as typed in the item dialog, with a decimal comma.
     */
    private void pedidos() {
        // The totals match the items: order 1 is 2 × 8.50 + 4 × 2,49 = 26.96, and order 2 is 8.50
        // + 24.90 = 33.40.
        gravaPedido("1", "100", "05/03/2024", "1-A VISTA", "26.96", "N", "10.0001:2:8.50", "20.0001:4:2,49");
        gravaPedido("2", "101", "20/04/2024", "2-BOLETO 28 DIAS", "33.40", "S", "10.0001:1:8.50", "30.0001:1:24.90");
    }

    @Test
    public void relatoriosDeProdutosEPedidos() throws Exception {
        MenuPrincipal menu = recebeDados();
        pedidos();
        tocaLinha(modulos(menu), "Relatorios");
        Relatorios relatorios = proxima(menu, Relatorios.class);
        RecyclerView menuRel = relatorios.findViewById(R.id.tRel_rv_relatorios);

        tocaLinha(menuRel, "Movimentação Produtos");
        Movimentacao_Produtos mov = proxima(relatorios, Movimentacao_Produtos.class);
        RecyclerView produtos = mov.findViewById(R.id.rmp_rv_produtos);
        assertEquals(3, coluna(produtos, R.id.lrel_mov_produtos_coddesc).size());
        String linha = textos(linha(produtos, "10.0001-REFRIGERANTE COLA 2L"));
        // 10.0001 is summed over both orders: quantity 2 + 1 = 3, total 3 × 8.50 = 25.5.
        assertEquals("10.0001-REFRIGERANTE COLA 2L\nQuantidade: 3\nTotal: R$ 25.5\n", linha);
        // The price stored with a comma still adds up, 4 × 2.49 = 9.96.
        assertEquals("20.0001-DETERGENTE NEUTRO 500ML\nQuantidade: 4\nTotal: R$ 9.96\n", textos(linha(produtos, "20.0001-")));
        ((Spinner) mov.findViewById(R.id.rmp_spn_grupo)).setSelection(3);
        // Position 3 of the group spinner leaves only the rice of group 30.
        assertEquals(Arrays.asList("30.0001-ARROZ TIPO 1 5KG"), coluna(produtos, R.id.lrel_mov_produtos_coddesc));
        mov.findViewById(R.id.rmp_btnlimpar).performClick();
        escolheData(mov, R.id.rmp_edtdataini, CalendarDay.from(2024, 3, 1));
        // The field reads 1/4/2024, so the day picked is 1 April, and only order 2 of 20/04 stays
        // in the list.
        assertEquals("1/4/2024", ((EditText) mov.findViewById(R.id.rmp_edtdataini)).getText().toString());
        assertEquals(Arrays.asList("10.0001-REFRIGERANTE COLA 2L", "30.0001-ARROZ TIPO 1 5KG"), coluna(produtos, R.id.lrel_mov_produtos_coddesc));
        // Clear resets the date and group before the code filter is tried.
        mov.findViewById(R.id.rmp_btnlimpar).performClick();
        ((EditText) mov.findViewById(R.id.rmp_edtcodigo)).setText("20");
        mov.findViewById(R.id.rmp_btnconsultar).performClick();
        assertEquals(Arrays.asList("20.0001-DETERGENTE NEUTRO 500ML"), coluna(produtos, R.id.lrel_mov_produtos_coddesc));

        tocaLinha(menuRel, "Movimentação Pedidos");
        RelatorioPedidos ped = proxima(relatorios, RelatorioPedidos.class);
        RecyclerView lista = ped.findViewById(R.id.rped_rv_pedidos);
        TextView numero = ped.findViewById(R.id.rped_txtnumpedidos);
        TextView total = ped.findViewById(R.id.rped_txttotal);
        // Both orders are counted, and 26.96 + 33.40 = 60.36.
        assertEquals(" Pedidos:2", numero.getText().toString());
        assertEquals(" Valor total:60.36", total.getText().toString());
        assertEquals(2, lista.getAdapter().getItemCount());
        ((Spinner) ped.findViewById(R.id.rped_spn_filtro)).setSelection(2);
        // Filter position 2 keeps only the sent order 2, of client 101.
        assertEquals(" Pedidos:1", numero.getText().toString());
        assertEquals(" Valor total:33.40", total.getText().toString());
        linha(lista, "101-");
        ((Spinner) ped.findViewById(R.id.rped_spn_filtro)).setSelection(1);
        // Filter position 1 keeps only the unsent order 1, of 26.96.
        assertEquals(" Valor total:26.96", total.getText().toString());
        ((Spinner) ped.findViewById(R.id.rped_spn_filtro)).setSelection(0);
        ((EditText) ped.findViewById(R.id.rped_edtcliente)).setText("101");
        // Typing the client code is enough to narrow the list, with no button pressed.
        assertEquals(" Pedidos:1", numero.getText().toString());
        linha(lista, "Numero:2");
    }

    /**
     * Each product becomes "code quantity", where the code is the text of cod_desc before its
     * first "-".
     */
    private List<String> movimento(String codigo, String grupo, String subgrupo, String dtini, String dtfim) {
        List<String> linhas = new ArrayList<>();
        for (ProdutoVendido p : new ItemPedidoSQL(contexto).listaMovimentacaoProdutos(contexto, codigo, grupo, subgrupo, dtini, dtfim)) {
            linhas.add(p.getCod_Desc().split("-")[0] + " " + p.getQuantidade());
        }
        return linhas;
    }

    @Test
    public void filtrosDeDataEGrupoDaMovimentacao() {
        recebeDados();
        pedidos();
        // With no filters, all three products appear, with 10.0001 summed as 2 + 1.
        assertEquals(Arrays.asList("10.0001 3", "20.0001 4", "30.0001 1"), movimento("", "", "", "", ""));
        // A start on 1/4 keeps only order 2, issued on 20/04.
        assertEquals(Arrays.asList("10.0001 1", "30.0001 1"), movimento("", "", "", "1/4/2024", ""));
        // An end on 31/3 keeps only order 1, issued on 05/03.
        assertEquals(Arrays.asList("10.0001 2", "20.0001 4"), movimento("", "", "", "", "31/3/2024"));
        // An end of 5/3 still counts the order issued that day, so both bounds are inclusive.
        assertEquals(Arrays.asList("10.0001 2", "20.0001 4"), movimento("", "", "", "1/3/2024", "5/3/2024"));
        // The range falls between the two issue dates, so nothing is returned.
        assertEquals(Arrays.asList(), movimento("", "", "", "6/3/2024", "19/4/2024"));
        // Group "10" from April leaves order 2's single unit of 10.0001.
        assertEquals(Arrays.asList("10.0001 1"), movimento("", "10", "", "1/4/2024", ""));
        assertEquals(Arrays.asList("20.0001 4"), movimento("", "", "21", "", "30/4/2024"));
        // Code, subgroup and end date combine, leaving order 1's 2 units of 10.0001.
        assertEquals(Arrays.asList("10.0001 2"), movimento("10", "", "11", "", "31/3/2024"));
    }
}
