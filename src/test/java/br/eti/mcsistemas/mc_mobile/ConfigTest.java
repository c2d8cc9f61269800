/*
 * Checks that Config saves its settings and that each setting changes the screen that reads it.
 * configura opens Config from the menu, sets the filter spinner and the five switches in CHAVES
 * order, and then pauses it. The first test reads the saved preferences right after that pause,
 * then loads a fresh Config to check the values come back, and opens the resolution dialog. The
 * second follows the settings into the product list (filter, order, balance), into a new order
 * (the suggested payment form) and into the item picker (the cleared search and the repeated-item
 * refusal). It then turns repeteItem on and shows the refusal is gone.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen, and each setting where the app reads it. */
public class ConfigTest extends TesteDados {

    /**
     * The order matters: it pairs with the ligadas values of configura and with the preference
     * keys after "filtro" in the first test, mostra_saldo through repeteItem.
     */
    private static final int[] CHAVES = {R.id.tconfig_swMostrarSaldo, R.id.tconfig_swordem_alfabetica,
            R.id.tconfig_swsugerir_ultima_frm, R.id.tconfig_swLimpar_campos_pesquisa, R.id.tconfig_switch_repetiritem};

    /** Opens Configurações from the menu, sets the filter entry and the switches (in CHAVES order), leaves it. */
    private ActivityController<Config> configura(MenuPrincipal menu, int filtro, boolean... ligadas) {
        tocaLinha(modulos(menu), "Configurações");
        ActivityController<Config> config = controle(menu, Config.class);
        ((Spinner) config.get().findViewById(R.id.tConfig_spincfgfiltro)).setSelection(filtro);
        // ligadas needs at least CHAVES.length values, or the loop reads past its end.
        for (int i = 0; i < CHAVES.length; i++) {
            ((CompoundButton) config.get().findViewById(CHAVES[i])).setChecked(ligadas[i]);
        }
        // The caller reads the saved values right after this pause, so Config has stored them by
        // then.
        return config.pause();
    }

    @Test
    public void configuracoesCarregadasESalvasAoSair() {
        MenuPrincipal menu = recebeDados();
        // Filter entry 1 is "SUB-GRUPOS", and the switches true, true, false, true, false are
        // saved as S, S, N, S, N.
        ActivityController<Config> config = configura(menu, 1, true, true, false, true, false);
        String[] chaves = {"filtro", "mostra_saldo", "ordem_alfabetica", "sugerir_frm", "apaga_pesquisa", "repeteItem"};
        String[] salvas = new String[chaves.length];
        for (int i = 0; i < chaves.length; i++) {
            salvas[i] = Util.returnPreferences(chaves[i], contexto);
        }
        assertEquals(Arrays.asList("SUB-GRUPOS", "S", "S", "N", "S", "N"), Arrays.asList(salvas));

        // The first Config is destroyed so that the second one shows what loads from the
        // preferences, not the old views.
        config.stop().destroy();
        Config outra = abre(Config.class);
        assertEquals("SUB-GRUPOS", ((Spinner) outra.findViewById(R.id.tConfig_spincfgfiltro)).getSelectedItem());
        boolean[] esperadas = {true, true, false, true, false};
        for (int i = 0; i < CHAVES.length; i++) {
            assertEquals(esperadas[i], ((CompoundButton) outra.findViewById(CHAVES[i])).isChecked());
        }

        // The expected text is Robolectric's default screen: mdpi at 160 dpi, portrait.
        outra.findViewById(R.id.tconfig_btn_MostraResolucao).performClick();
        String info = textos(dialogo().getWindow().getDecorView());
        assertTrue(info, info.contains("Densidade da tela:\nmdpi (160 dpi)\nOrientação:\nRetrato"));
    }

    @Test
    public void cadaConfiguracaoValeOndeOAppALe() {
        MenuPrincipal menu = recebeDados();
        // Every switch is on except repeteItem, the last one.
        configura(menu, 1, true, true, true, true, false);

        // Subgroup filter, alphabetical order and the balance in Produtos.
        tocaLinha(modulos(menu), "Produtos");
        ListaProdutos produtos = proxima(menu, ListaProdutos.class);
        RecyclerView lista = produtos.findViewById(R.id.rv_ListaProdutos);
        Spinner filtro = produtos.findViewById(R.id.spincfgfiltro);
        // With the subgroup filter, the first entry is the label and the subgroups follow it.
        assertEquals("SUB-GRUPOS", filtro.getItemAtPosition(0));
        assertEquals("12-SUCOS", filtro.getItemAtPosition(2));
        // Alphabetical order sorts by description, so 20.0002 comes before 20.0001 and the codes
        // are not ascending.
        assertEquals(Arrays.asList("10.0001", "10.0002", "10.0003", "20.0002", "20.0001", "30.0001", "30.0002"), coluna(lista, R.id.lp_txtProdCod));
        filtro.setSelection(2);
        assertEquals(Arrays.asList("10.0003"), coluna(lista, R.id.lp_txtProdCod));
        tocaLinha(lista, "10.0003");
        // The balance shows because mostra_saldo is on; ConsultasTest shows an empty "Saldo:" when
        // it has not been set.
        assertEquals("Saldo: 35.50", ((TextView) dialogo().findViewById(R.id.txtDetQtdAta)).getText().toString());

        // A new order of client 101 gets the payment form of the client's last order.
        gravaPedido("1", "101", "05/03/2024", "2-BOLETO 28 DIAS", "7.90", "S", "10.0002:1:7.90");
        // The order saved just before is client 101's last order, so with sugerir_frm on, a new
        // order for 101 preselects that payment form.
        tocaLinha(modulos(menu), "Pedidos");
        ListaPedidos pedidos = proxima(menu, ListaPedidos.class);
        pedidos.findViewById(R.id.lped_btn_addpedido).performClick();
        // The client picker is on top; the order screen beneath it is created once it closes.
        ListaClientes clientes = proxima(pedidos, ListaClientes.class);
        tocaLinha(clientes.findViewById(R.id.tc_rv_ListaClientes), "101-");
        dialogo().findViewById(R.id.tdet_cliente_venda_btnaddclie).performClick();
        // ManuPedidos is started from the orders list, so it is looked up from pedidos and not
        // from the client picker.
        ManuPedidos manu = proxima(pedidos, ManuPedidos.class);
        assertEquals("2-BOLETO 28 DIAS", ((Spinner) manu.findViewById(R.id.tManuped_spinfrmpag)).getSelectedItem());

        // Saving an item clears the search; the same product is refused until repeteItem is on.
        manu.findViewById(R.id.tManuped_btnadditem).performClick();
        ListaProdutosVenda venda = proxima(manu, ListaProdutosVenda.class);
        RecyclerView itens = venda.findViewById(R.id.lpv_rv_produtos);
        EditText descricao = venda.findViewById(R.id.lpv_edtdesc);
        // The search is set so the next assertion can show that apaga_pesquisa clears it once an
        // item is saved.
        descricao.setText("LIMAO");
        venda.findViewById(R.id.lpv_btnconsultar).performClick();
        tocaLinha(itens, "20.0002");
        dialogo().findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        assertEquals("Produto Adicionado com Sucesso", toast());
        assertEquals("", descricao.getText().toString());
        // The dialog still current after the save; tapping a refused product must not replace it.
        Dialog item = dialogo();
        tocaLinha(itens, "20.0002");
        assertEquals("Produto já adicionado neste pedido!", toast());
        assertTrue(item == dialogo());

        // Config opens again over the menu with only repeteItem changed, while the item picker
        // stays open behind it.
        configura(menu, 1, true, true, true, true, true);
        ShadowToast.reset();
        tocaLinha(itens, "20.0002");
        assertFalse(item == dialogo());
        // No toast at all means the product was not refused the second time.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
