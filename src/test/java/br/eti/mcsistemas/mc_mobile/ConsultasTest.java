/*
 * Tests the product and client queries through their screens and then directly through the DAOs,
 * after recebeDados has loaded the sample data. The products screen is checked through its group
 * spinner, code and description search, the clear button, the detail dialog and the settings menu
 * item. One test shows that after the filter is changed in Config, a plain query still lists every
 * product. The clients screen is checked through name colours, text search, the route spinner and
 * the detail dialog's duplicata figures, which lead to ListaDuplicatas. The last test calls
 * ProdutoSQL.listaProdutos and ClienteSQL.listaTodosClientes through the helpers produtos and
 * clientes, which return codes in list order.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.Classes.Rota;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Products, clients and a client's duplicatas, and the filters they rest on. */
public class ConsultasTest extends TesteDados {

    /**
     * Detail dialogs show each label with its value in one TextView, so a whole string such as
     * "Código:30.0001" is compared.
     */
    private static String texto(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void consultaProdutos() {
        MenuPrincipal menu = recebeDados();
        tocaLinha(modulos(menu), "Produtos");
        ListaProdutos tela = proxima(menu, ListaProdutos.class);
        RecyclerView lista = tela.findViewById(R.id.rv_ListaProdutos);
        Spinner grupos = tela.findViewById(R.id.spincfgfiltro);
        EditText codigo = tela.findViewById(R.id.edtCodigo);
        EditText descricao = tela.findViewById(R.id.lped_edtcliente);
        // Four entries, with "20-LIMPEZA" at position 2; all seven products show before any filter
        // is chosen.
        assertEquals(4, grupos.getCount());
        assertEquals("20-LIMPEZA", grupos.getItemAtPosition(2));
        assertEquals(7, coluna(lista, R.id.lp_txtProdCod).size());

        grupos.setSelection(2);
        assertEquals(Arrays.asList("20.0001", "20.0002"), coluna(lista, R.id.lp_txtProdCod));
        tela.findViewById(R.id.btnLimpar).performClick();
        // The code field formats what is typed: "300002" becomes "30.0002", with a point after the
        // first two digits.
        codigo.setText("300002");
        assertEquals("30.0002", codigo.getText().toString());
        tela.findViewById(R.id.btnConsultar).performClick();
        assertEquals(Arrays.asList("30.0002"), coluna(lista, R.id.lp_txtProdCod));
        codigo.setText("");
        descricao.setText("GUARANA");
        tela.findViewById(R.id.btnConsultar).performClick();
        assertEquals(Arrays.asList("10.0002"), coluna(lista, R.id.lp_txtProdCod));
        tela.findViewById(R.id.btnLimpar).performClick();
        tela.findViewById(R.id.btnConsultar).performClick();
        assertEquals("", descricao.getText().toString());
        // The clear button empties the description, so the next query returns all seven products
        // again.
        assertEquals(7, coluna(lista, R.id.lp_txtProdCod).size());

        tocaLinha(lista, "ARROZ TIPO 1 5KG");
        Dialog detalhe = dialogo();
        assertEquals("Código:30.0001", texto(detalhe, R.id.txtDetCodigo));
        assertEquals("Valor:24.90", texto(detalhe, R.id.txtDetPreco));
        assertEquals("Marca:GRAO NOBRE", texto(detalhe, R.id.txtDetMarca));
        // The balance setting is not turned on here, so the label has no value.
        assertEquals("Saldo:", texto(detalhe, R.id.txtDetQtdAta));

        // The options menu's settings item opens Config on top of the products list.
        shadowOf(tela).clickMenuItem(R.id.action_settings);
        proxima(tela, Config.class);
    }

    @Test
    public void primeiraEntradaMostraTodosAposMudarOFiltro() {
        MenuPrincipal menu = recebeDados();
        tocaLinha(modulos(menu), "Produtos");
        ListaProdutos tela = proxima(menu, ListaProdutos.class);
        shadowOf(tela).clickMenuItem(R.id.action_settings);
        ActivityController<Config> config = controle(tela, Config.class);
        ((Spinner) config.get().findViewById(R.id.tConfig_spincfgfiltro)).setSelection(1);
        config.pause().stop().destroy();
        tela.findViewById(R.id.btnConsultar).performClick();
        // After the filter type changes, a query with the first entry selected still lists every
        // product.
        assertEquals(7, coluna(tela.findViewById(R.id.rv_ListaProdutos), R.id.lp_txtProdCod).size());
    }

    @Test
    public void consultaClientesEDuplicatas() {
        MenuPrincipal menu = recebeDados();
        tocaLinha(modulos(menu), "Clientes");
        ListaClientes tela = proxima(menu, ListaClientes.class);
        RecyclerView lista = tela.findViewById(R.id.tc_rv_ListaClientes);
        // The user's "fc" flag puts the fantasy name first.
        assertEquals(Arrays.asList("100-BOM PRECO", "101-PAO QUENTE", "102-BAR DO ZE"), coluna(lista, R.id.lc_txt_Nome));
        // Clients 100 and 101 are shown in red, and 102 in black.
        assertEquals(Color.RED, ((TextView) linha(lista, "100-").findViewById(R.id.lc_txt_Nome)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) linha(lista, "101-").findViewById(R.id.lc_txt_Nome)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) linha(lista, "102-").findViewById(R.id.lc_txt_Nome)).getCurrentTextColor());

        EditText busca = tela.findViewById(R.id.tManuped_cliente);
        Spinner rotas = tela.findViewById(R.id.tc_spinRota);
        // "PADARIA" finds client 101 though it is not in the name shown, so the search also covers
        // text outside the displayed name.
        busca.setText("PADARIA");
        assertEquals(Arrays.asList("101-PAO QUENTE"), coluna(lista, R.id.lc_txt_Nome));
        busca.setText("");
        // Route entry 2 is "2-ZONA NORTE", and only client 102 is on it.
        rotas.setSelection(2);
        assertEquals("2-ZONA NORTE", rotas.getSelectedItem());
        assertEquals(Arrays.asList("102-BAR DO ZE"), coluna(lista, R.id.lc_txt_Nome));

        tocaLinha(lista, "102-");
        Dialog detalhe = dialogo();
        assertEquals("Dup. Vencidas:0", texto(detalhe, R.id.dc_txtNrDupVenc));
        detalhe.findViewById(R.id.dc_btnConsultaDuplicatas).performClick();
        // With no overdue duplicatas the button only shows a toast and opens no list.
        assertEquals("Nao foram encontradas Duplicatas vencidas", toast());

        // Entry 0 brings every route back, so client 100 is in the list again.
        rotas.setSelection(0);
        tocaLinha(lista, "100-");
        detalhe = dialogo();
        assertEquals("Dup. Vencidas:2", texto(detalhe, R.id.dc_txtNrDupVenc));
        assertEquals("Dup. Total: $300.00", texto(detalhe, R.id.dc_txtValDup));
        detalhe.findViewById(R.id.dc_btnConsultaDuplicatas).performClick();
        // With overdue duplicatas the same button opens ListaDuplicatas for that client.
        ListaDuplicatas duplicatas = proxima(tela, ListaDuplicatas.class);
        RecyclerView dups = duplicatas.findViewById(R.id.tdup_rv_ListaDuplicatas);
        assertEquals(Arrays.asList("Duplicata:5001/1", "Duplicata:5001/2"), coluna(dups, R.id.ldup_txt_duplicata));
        String linha = textos(linha(dups, "5001/2"));
        assertTrue(linha, linha.contains("Vencimento:10/03/2024") && linha.contains("Forma Pag.:BOLETO 28 DIAS")
                && linha.contains("Valor:$150.00"));
        // bound again, as on a scroll, the row keeps its dates; a long press does nothing
        dups.getAdapter().notifyDataSetChanged();
        // Re-binding the rows must keep the due date shown; the long press that follows has no
        // effect to assert beyond not failing.
        assertTrue(textos(linha(dups, "5001/2")).contains("Vencimento:10/03/2024"));
        linha(dups, "5001/2").performLongClick();
    }

    /**
     * "0" and "0" as order and client mark no product as already on an order; the last test passes
     * a real pair.
     */
    private List<String> produtos(String codigo, String desc, String grupo, String subgrupo) {
        List<String> codigos = new ArrayList<>();
        for (Produto p : new ProdutoSQL(contexto).listaProdutos(new Produto(codigo, desc, grupo, subgrupo), "0", "0", contexto)) {
            codigos.add(p.getCodigo());
        }
        return codigos;
    }

    private List<String> clientes(String filtro, String rota) {
        Rota r = new Rota();
        r.setRota(rota);
        List<String> codigos = new ArrayList<>();
        for (Cliente c : new ClienteSQL(contexto).listaTodosClientes(filtro, contexto, r)) {
            codigos.add(c.getCodigo());
        }
        return codigos;
    }

    @Test
    public void filtrosDeProdutosEDeClientes() {
        recebeDados();
        assertEquals(7, produtos("", "", "", "").size());
        // A code of "10" matches the codes that begin with it.
        assertEquals(Arrays.asList("10.0001", "10.0002", "10.0003"), produtos("10", "", "", ""));
        assertEquals(Arrays.asList("10.0003"), produtos("10", "SUCO", "", ""));
        // The description argument also finds products by text that is not in the shown code, as
        // these three lines show.
        assertEquals(Arrays.asList("10.0002"), produtos("", "RG2L", "", ""));
        assertEquals(Arrays.asList("20.0001", "20.0002"), produtos("", "BR500", "", ""));
        assertEquals(Arrays.asList("30.0001"), produtos("", "7890000000066", "", ""));
        // Group and subgroup filter too, and every given filter must match: "FEIJAO" with group 10
        // finds nothing.
        assertEquals(Arrays.asList("20.0001", "20.0002"), produtos("", "", "", "21"));
        assertEquals(Arrays.asList("10.0001", "10.0002"), produtos("", "", "10", "11"));
        assertEquals(Arrays.asList("30.0002"), produtos("30", "FEIJAO", "30", "31"));
        assertEquals(Arrays.asList(), produtos("", "FEIJAO", "10", ""));

        // A product already on the order of that client comes back with its item code.
        gravaPedido("5", "101", "01/02/2025", "1-A VISTA", "2.49", "N", "20.0001:1:2.49");
        List<String> marcados = new ArrayList<>();
        // Order 5 of client 101 holds 20.0001, so only that product comes back with
        // getCodigo_pedido set, equal to its code.
        for (Produto p : new ProdutoSQL(contexto).listaProdutos(new Produto("", "", "", ""), "5", "101", contexto)) {
            if (p.getCodigo_pedido() != null) {
                marcados.add(p.getCodigo_pedido());
            }
        }
        assertEquals(Arrays.asList("20.0001"), marcados);
        // The same order number with client 100 marks nothing, so the match needs both the order
        // and the client.
        for (Produto p : new ProdutoSQL(contexto).listaProdutos(new Produto("", "", "", ""), "5", "100", contexto)) {
            assertEquals(null, p.getCodigo_pedido());
        }

        // "rota" as the route value lists every route's clients, while "2" keeps only client 102.
        assertEquals(Arrays.asList("100", "101", "102"), clientes("", "rota"));
        assertEquals(Arrays.asList("102"), clientes("", "2"));
        assertEquals(Arrays.asList("102"), clientes("BAR DO", "rota"));
        // Text and route combine: "LTDA" gives 100 and 101 on route 1 and no client on route 2.
        assertEquals(Arrays.asList("100", "101"), clientes("LTDA", "1"));
        assertEquals(Arrays.asList(), clientes("LTDA", "2"));
    }
}
