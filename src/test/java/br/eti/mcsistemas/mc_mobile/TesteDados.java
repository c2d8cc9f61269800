package br.eti.mcsistemas.mc_mobile;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;


import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the consult, report and settings tests: the data comes in through "Receber Dados".
 */
public abstract class TesteDados extends TesteApp {

    protected static RecyclerView modulos(MenuPrincipal menu) {
        return menu.findViewById(R.id.mp_rv_modulos);
    }

    protected MenuPrincipal recebeDados() {
        MenuPrincipal menu = loga("VEND1", "123", false);
        recebeDados(menu);
        return menu;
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
}
