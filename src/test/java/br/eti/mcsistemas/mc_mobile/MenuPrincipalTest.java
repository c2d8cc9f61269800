/*
 * Logs in as two user types and checks which modules the main menu lists, each with an icon. It
 * also checks that products, orders and clients open their screens only after data has been
 * received.
 */
package br.eti.mcsistemas.mc_mobile;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main menu. */
public class MenuPrincipalTest extends TesteDados {

    /** The module titles, each row checked for its icon. */
    private static List<String> titulos(RecyclerView lista) {
        // Walks only the rows laid out as children of the list, asserting each has an icon
        // drawable.
        List<String> titulos = coluna(lista, R.id.lmp_txt_titulo);
        for (int i = 0; i < lista.getChildCount(); i++) {
            assertNotNull(titulos.get(i), ((ImageView) lista.getChildAt(i).findViewById(R.id.lmp_img_icone)).getDrawable());
        }
        return titulos;
    }

    @Test
    public void vendedorVeSeteModulosEConsultasSoAbremDepoisDaCarga() {
        // A seller sees seven modules, with " Produtos" keeping its leading space.
        MenuPrincipal menu = loga("VEND1", "123", false);
        assertEquals(Arrays.asList("Pedidos", "Clientes", " Produtos", "Receber Dados", "Enviar Dados", "Relatorios", "Configurações"),
                titulos(modulos(menu)));
        String tela = textos(menu.getWindow().getDecorView());
        assertTrue(tela, tela.contains("JOAO DA SILVA") && tela.contains("DISTRIBUIDORA MODELO"));

        for (String modulo : new String[]{"Produtos", "Pedidos", "Clientes"}) {
            // Reset so toast() reads this click's toast, not the one from the previous module.
            ShadowToast.reset();
            tocaLinha(modulos(menu), modulo);
            assertTrue(modulo, toast().startsWith("Atenção! Você ainda não importou os dados"));
            assertNull(modulo, shadowOf(menu).getNextStartedActivity());
        }

        // After receiving data, each of the three modules starts its own list screen.
        recebeDados(menu);
        tocaLinha(modulos(menu), "Produtos");
        proxima(menu, ListaProdutos.class);
        tocaLinha(modulos(menu), "Pedidos");
        proxima(menu, ListaPedidos.class);
        tocaLinha(modulos(menu), "Clientes");
        proxima(menu, ListaClientes.class);
    }

    @Test
    public void outroTipoVeProdutosReceberEConfiguracoes() {
        // This user type sees only three modules.
        MenuPrincipal menu = loga("CONS2", "abc", false);
        assertEquals(Arrays.asList(" Produtos", "Receber Dados", "Configurações"), titulos(modulos(menu)));
        assertTrue(textos(menu.getWindow().getDecorView()).contains("MARIA SOUZA"));
    }
}
