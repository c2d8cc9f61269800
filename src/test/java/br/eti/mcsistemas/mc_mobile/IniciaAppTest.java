package br.eti.mcsistemas.mc_mobile;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's start under Robolectric: opens the manifest's launcher activity and prints what it
 * shows; with -Dusuario and -Dsenha it also logs in and prints the main menu.
 */
public class IniciaAppTest extends TesteApp {

    @Test
    public void abreTelaDeLancamento() throws Exception {
        Intent lancamento = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        assertEquals(TelaLogin.class.getName(), lancamento.getComponent().getClassName());
        Activity tela = Robolectric.buildActivity(Class.forName(lancamento.getComponent().getClassName()).asSubclass(Activity.class), lancamento).setup().get();
        for (int id : new int[]{R.id.editEmail1, R.id.editSenha1, R.id.btnLogar, R.id.tl_chk_salva_senha, R.id.tl_offline}) {
            assertNotNull(tela.findViewById(id));
        }
        System.out.println("== " + tela.getClass().getSimpleName() + "\n" + textos(tela.getWindow().getDecorView()));

        String usuario = System.getProperty("usuario");
        if (usuario != null) {
            MenuPrincipal menu = loga(usuario, System.getProperty("senha", ""), false);
            System.out.println("== MenuPrincipal\n" + textos(menu.getWindow().getDecorView()));
        }
    }
}
