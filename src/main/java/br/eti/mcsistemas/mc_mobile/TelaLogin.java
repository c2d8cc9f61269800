/*
 * Login screen. It restores the offline and save-password choices from preferences, then on submit
 * shows a loading dialog and checks the user either offline against the local UsuarioSQL record or
 * online through a Retrofit POST. On success, ConfigUsuario copies the user's profile into
 * preferences and MenuPrincipal is opened. The online path also stores the user locally, may
 * confirm a caixinha update with a second request, and raises the stored last-order number when
 * the server's number is higher. Each path cancels the dialog d on every outcome it handles.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Classes.Usuario;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitService;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitUtils;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TelaLogin extends AppCompatActivity{

    EditText editSenha,editusuario;
    ImageButton btnLogar;
    /**
     * Replaced on each login press. The callbacks cancel whichever dialog is current when they
     * run.
     */
    Dialog d;
    TextView txtLoad;
    CheckBox tl_chk_salva_senha,tl_chk_offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_login);
        editusuario = (EditText) findViewById(R.id.editEmail1);
        editusuario.setFilters(new InputFilter[]{new InputFilter.AllCaps()}); //deixa usuario em caixa alta
        editSenha = (EditText) findViewById(R.id.editSenha1);
        btnLogar = (ImageButton) findViewById(R.id.btnLogar);
        tl_chk_salva_senha = (CheckBox) findViewById(R.id.tl_chk_salva_senha);
        tl_chk_offline = (CheckBox) findViewById(R.id.tl_offline);

        // Preference flags hold "S" for checked. Any other value leaves the box as laid out.
        if (Util.returnPreferences("offline",this).equals("S")){
            tl_chk_offline.setChecked(true);
        }

        // Fills in the stored user and password only when saving was chosen on an earlier online
        // login.
        if (Util.returnPreferences("salvasenha",this).equals("S")){
            tl_chk_salva_senha.setChecked(true);
            editusuario.setText(Util.returnPreferences("user",this));
            editSenha.setText(Util.returnPreferences("password",this));
        }

        editSenha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the password field, such as Enter or Done, runs the login.
                // Returning false lets the keyboard's default action go on as well.
                btnLogar.callOnClick();
                return false;
            }
        });

        btnLogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is made for each press. It has no title bar and a transparent
                // background and cannot be dismissed by touching outside, so it stays until the
                // code cancels it.
                d = new Dialog(TelaLogin.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                d.setContentView(R.layout.load);
                d.setCanceledOnTouchOutside(false);
                d.show();
                txtLoad = (TextView) d.findViewById(R.id.edtload);
                txtLoad.setText("Logando...");

                // Captured as final so the network callbacks below can use them.
                final String usuarioLogin = editusuario.getText().toString();
                final String senha = editSenha.getText().toString();

                if (tl_chk_offline.isChecked()){


                    UsuarioSQL usuarioSQL = new UsuarioSQL(TelaLogin.this);
                    Usuario usuarioresposta;
                    Usuario usuarioConsulta = new Usuario();
                    usuarioConsulta.setLogin(usuarioLogin);
                    usuarioConsulta.setSenha(senha);
                    usuarioresposta = usuarioSQL.ConsultaUsuario(usuarioConsulta);
                    // The offline choice is saved before the lookup result is known, so it
                    // persists even when the lookup fails.
                    Util.savePreferences("offline","S",TelaLogin.this);
                    // The typed login is already uppercase because of the AllCaps filter, so
                    // uppercasing the stored login makes the comparison ignore case.
                    if (usuarioresposta.getLogin().toUpperCase().equals(usuarioLogin)){

                        ConfigUsuario(usuarioresposta);
                        Intent abreInicio = new Intent(TelaLogin.this,MenuPrincipal.class);
                        startActivity(abreInicio);
                        d.cancel();
                    }else {
                        Toast.makeText(TelaLogin.this, "Usuario nao localizado, Tente logar Online!", Toast.LENGTH_LONG).show();
                        d.cancel();
                    }

                }else{

                    // Online mode also records its choice before the request, so the next launch
                    // starts with offline unchecked.
                    Util.savePreferences("offline","N",TelaLogin.this);

                    Retrofit retrofit = APIRetrofitUtils.retornaRetrofit(TelaLogin.this);
                    final APIRetrofitService apiRetrofitService = retrofit.create(APIRetrofitService.class);

                    // Sends the login request asynchronously. Retrofit on Android delivers these
                    // callbacks on the main thread, which allows the Toasts and startActivity
                    // calls inside them.
                    apiRetrofitService.enviaPost(APIRetrofitUtils.consultaUsuario(usuarioLogin,senha)).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                try {
                                    String resposta = response.body().string();
                                    // A body containing "cn" is taken as a user record and parsed
                                    // as JSON into Usuario. Any other body is reported as a wrong
                                    // user or password.
                                    if (resposta.contains("cn")) {
                                        Util.savePreferences("user", editusuario.getText().toString(), TelaLogin.this);
                                        Util.savePreferences("password", editSenha.getText().toString(), TelaLogin.this);
                                        Gson gson = new Gson();
                                        final Usuario usuario = gson.fromJson(resposta, Usuario.class);
                                        final UsuarioSQL usuarioSQL = new UsuarioSQL(TelaLogin.this);
                                        // Parsed before anything is stored. A non-numeric value
                                        // throws, and the outer catch shows the connection message
                                        // instead of logging in.
                                        int ultimoPedidoWS = Integer.parseInt(usuario.getUltimo_pedido());

                                        usuarioSQL.addUsuario(usuario);
                                        ConfigUsuario(usuario);

                                        // This second request is queued without waiting for its
                                        // reply. Login continues right away, and the stored
                                        // caixinha is updated later, only if the reply contains
                                        // "ok".
                                        if (usuario.getAtualiza_caixinha().equals("S")) {

                                            apiRetrofitService.enviaPost(APIRetrofitUtils.confirmaAtuCaixinha(usuarioLogin,senha)).enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseatu) {

                                                    try {
                                                        String respostatu = responseatu.body().string();
                                                        if (respostatu.contains("ok")) {
                                                            usuarioSQL.updcaixinha(usuario.getCaixinha_novo());
                                                        }


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        d.cancel();
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    Toast.makeText(TelaLogin.this, "Servidor Não encontrado!", Toast.LENGTH_SHORT).show();
                                                    d.cancel();
                                                }
                                            });

                                        }

                                        // The local last-order number defaults to 0 when the
                                        // stored value is not numeric, so the server's value then
                                        // wins.
                                        int ultimoPedidoAPP = 0;

                                        try {
                                            ultimoPedidoAPP = Integer.parseInt(usuarioSQL.consultaUltimoPed());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        // Only raises the stored number and never lowers it. With
                                        // 120 from the server and 95 locally it stores "120"; with
                                        // 90 from the server it keeps 95.
                                        if (ultimoPedidoWS > ultimoPedidoAPP) {
                                            usuarioSQL.updUltimoPedido(Integer.toString(ultimoPedidoWS));
                                        }

                                        // With the box unchecked, "salvasenha" becomes "N" and the
                                        // user is rewritten. The password saved above stays in
                                        // preferences.
                                        if (tl_chk_salva_senha.isChecked()) {
                                            Util.savePreferences("salvasenha", "S", TelaLogin.this);
                                        } else {
                                            Util.savePreferences("salvasenha", "N", TelaLogin.this);
                                            Util.savePreferences("user", editusuario.getText().toString(), TelaLogin.this);
                                        }

                                        Intent abreInicio = new Intent(TelaLogin.this, MenuPrincipal.class);
                                        startActivity(abreInicio);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Usuário ou Senha estão incorretos", Toast.LENGTH_LONG).show();
                                    }

                                    // Closes the dialog on both valid and rejected credentials.
                                    d.cancel();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    d.cancel();
                                }

                            } catch (Exception e) {
                                // Catches any other exception, such as a missing body, a JSON
                                // parse failure or a bad order number, and reports it as a
                                // connection problem.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Verifique sua conexão", Toast.LENGTH_LONG).show();
                                d.cancel();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(TelaLogin.this, "Servidor Não encontrado!", Toast.LENGTH_SHORT).show();
                            d.cancel();
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the login, password, company code, user type, names and company name under fixed
     * preference keys, where other screens can read them after login. The "filtro" preference is
     * set to "GRUPOS" unless it already contains "GRU", so a filter chosen earlier is kept.
     */
    private void ConfigUsuario(Usuario configusu){
        Util.savePreferences("usuarioWS",configusu.getLogin(),TelaLogin.this);
        Util.savePreferences("senhaWS",configusu.getSenha(),TelaLogin.this);
        Util.savePreferences("cod_empresa",configusu.getCodigo_empresa(),TelaLogin.this);
        Util.savePreferences("tpUsuario",configusu.getTipo_usuario(),TelaLogin.this);
        Util.savePreferences("nome",configusu.getNome(),TelaLogin.this);
        Util.savePreferences("empresa",configusu.getNome_empresa_impressora(),TelaLogin.this);
        Util.savePreferences("fantasia",configusu.getNome_fantasia_cliente(),TelaLogin.this);

        if (!Util.returnPreferences("filtro",TelaLogin.this).contains("GRU")){
            Util.savePreferences("filtro","GRUPOS",TelaLogin.this);
        }



    }

}
