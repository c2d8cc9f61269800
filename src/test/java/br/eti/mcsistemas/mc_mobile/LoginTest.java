/*
 * Checks TelaLogin against the service the base class runs. A good online login stores the user,
 * last order, seller number, preferences and caixinha, then opens MenuPrincipal. A wrong password,
 * a stopped service or an unknown offline user shows a toast and starts nothing. Offline login
 * works for a user stored by an earlier online login, and offline mode refuses receiving and
 * sending.
 */
package br.eti.mcsistemas.mc_mobile;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import br.eti.mcsistemas.mc_mobile.Classes.Usuario;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in online against the stand-in and offline with the stored user. */
public class LoginTest extends TesteServico {

    /**
     * Opens a fresh TelaLogin, fills both fields and both boxes, and clicks log in. The caller
     * then waits for the toast or the next screen.
     */
    private TelaLogin tentaLogar(String usuario, String senha, boolean salvaSenha, boolean offline) {
        TelaLogin login = abre(TelaLogin.class);
        ((EditText) login.findViewById(R.id.editEmail1)).setText(usuario);
        ((EditText) login.findViewById(R.id.editSenha1)).setText(senha);
        ((CheckBox) login.findViewById(R.id.tl_chk_salva_senha)).setChecked(salvaSenha);
        ((CheckBox) login.findViewById(R.id.tl_offline)).setChecked(offline);
        login.findViewById(R.id.btnLogar).performClick();
        return login;
    }

    private String preferencia(String chave) {
        return Util.returnPreferences(chave, contexto);
    }

    @Test
    public void logaOnlineGuardaUsuarioCaixinhaUltimoPedidoESenha() throws Exception {
        MenuPrincipal menu = proxima(tentaLogar("VEND1", "123", true, false), MenuPrincipal.class);

        UsuarioSQL usuarioSQL = new UsuarioSQL(contexto);
        // atucx "S": atualiza_atu_caixinha answers "ok" and cxnovo becomes the caixinha.
        aguarda(() -> "80.00".equals(usuarioSQL.consultaCaixinha()));
        // By the time the new caixinha is stored, the service reports atucx "N" for this user.
        assertTrue(servicoResponde("funcao=consulta_usuario").contains("\"atucx\":\"N\""));
        assertEquals("3", usuarioSQL.consultaUltimoPed());
        assertEquals("1", usuarioSQL.consultaNRvendedor());
        assertEquals("vf", preferencia("tpUsuario"));
        assertEquals("S", preferencia("fantasia"));
        assertEquals("1", preferencia("cod_empresa"));
        assertTrue(textos(menu.getWindow().getDecorView()).contains("JOAO DA SILVA\nDISTRIBUIDORA MODELO"));

        // "salvar senha" fills user and password on the next start.
        TelaLogin outra = abre(TelaLogin.class);
        assertEquals("VEND1", ((EditText) outra.findViewById(R.id.editEmail1)).getText().toString());
        assertEquals("123", ((EditText) outra.findViewById(R.id.editSenha1)).getText().toString());
        assertTrue(((CheckBox) outra.findViewById(R.id.tl_chk_salva_senha)).isChecked());
    }

    @Test
    public void ultimoPedidoMaiorDoAparelhoFicaESemSalvarSenhaNaoPreenche() {
        // The first login leaves last order 3 on the device.
        proxima(tentaLogar("VEND1", "123", false, false), MenuPrincipal.class);
        UsuarioSQL usuarioSQL = new UsuarioSQL(contexto);
        aguarda(() -> "80.00".equals(usuarioSQL.consultaCaixinha()));
        // Raises the device's last order above the service's 3.
        usuarioSQL.updUltimoPedido("7");

        // The service still says 3: the device's higher number stays.
        proxima(tentaLogar("VEND1", "123", false, false), MenuPrincipal.class);
        assertEquals("7", usuarioSQL.consultaUltimoPed());

        TelaLogin outra = abre(TelaLogin.class);
        // Without salvar senha, the next start leaves the password blank and the box unchecked.
        assertEquals("", ((EditText) outra.findViewById(R.id.editSenha1)).getText().toString());
        assertFalse(((CheckBox) outra.findViewById(R.id.tl_chk_salva_senha)).isChecked());
    }

    @Test
    public void senhaErradaEServicoForaDoAr() throws Exception {
        // Wrong password: a toast and no next screen.
        TelaLogin login = tentaLogar("VEND1", "999", false, false);
        aguarda(() -> "Usuário ou Senha estão incorretos".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        Usuario guardado = new Usuario();
        guardado.setLogin("VEND1");
        // The lookup of VEND1 gives back the login "xxx", not VEND1.
        assertEquals("xxx", new UsuarioSQL(contexto).ConsultaUsuario(guardado).getLogin());

        // With the service stopped, the same good credentials end in the server not found toast.
        desligaServico();
        login = tentaLogar("VEND1", "123", false, false);
        aguarda(() -> "Servidor Não encontrado!".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void erroNaConfirmacaoDaCaixinhaMantemALogada() throws Exception {
        // The caixinha confirmation call fails, yet the login still reaches the menu.
        falhaFuncao("atualiza_atu_caixinha");
        proxima(tentaLogar("VEND1", "123", false, false), MenuPrincipal.class);
        // Waits until the failure is seen, then sleeps and makes one more pass, so the failed
        // reply is handled before the check.
        aguarda(() -> falhas > 0);
        Thread.sleep(300);
        aguarda(() -> true);
        // the service did not confirm: cxnovo is not taken
        assertNotEquals("80.00", new UsuarioSQL(contexto).consultaCaixinha());
    }

    @Test
    public void logaOfflineComUsuarioGuardadoERecusaReceberEEnviar() throws Exception {
        // Offline, a user never logged in online is refused.
        TelaLogin login = tentaLogar("VEND2", "123", false, true);
        aguarda(() -> "Usuario nao localizado, Tente logar Online!".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // One online login stores VEND1. With the service off, the offline login then works from
        // that stored user.
        loga("VEND1", "123", false);
        desligaServico();
        MenuPrincipal menu = loga("VEND1", "123", true);
        assertEquals("S", preferencia("offline"));
        assertEquals("vf", preferencia("tpUsuario"));
        assertTrue(textos(menu.getWindow().getDecorView()).contains("JOAO DA SILVA"));

        // Offline, both data modules answer with a toast, and sending asks to confirm first.
        RecyclerView modulos = menu.findViewById(R.id.mp_rv_modulos);
        tocaLinha(modulos, "Receber Dados");
        assertEquals("Para receber dados é preciso Sair do modo OFFLINE ", toast());
        tocaLinha(modulos, "Enviar Dados");
        confirma("Tem certeza que deseja enviar os pedidos ?");
        assertEquals("Para enviar pedidos é preciso Sair do modo OFFLINE ", toast());
    }

}
