/*
 * Builds the Retrofit client and the form-encoded request bodies that APIRetrofitService.enviaPost
 * sends. Each body is a funcao=... string that names the server operation. Most bodies add
 * usuario, a Base64 senha and cod_empresa read from saved preferences through
 * Util.returnPreferences. The customer and order-list queries also read the vendor number from the
 * local user table through UsuarioSQL.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import br.eti.mcsistemas.mc_mobile.Classes.Saldo;
import br.eti.mcsistemas.mc_mobile.Classes.Usuario;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class APIRetrofitUtils {

    /**
     * Uses the saved "servidor" preference as the base URL and falls back to the fixed default
     * when it is empty; Retrofit rejects a base URL that does not end in "/". No converter is
     * added, so calls yield a raw ResponseBody.
     */
    public static Retrofit retornaRetrofit(Context context) {

        String servidor = Util.returnPreferences("servidor", context);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(servidor.isEmpty() ? "http://api-vendas.example/" : servidor).build();

        return retrofit;
    }


    /**
     * Takes the credentials as arguments instead of reading preferences. Base64.DEFAULT ends its
     * output with a newline, which Uri.encode turns into %0A along with any +, / or =. For
     * example, "abc" becomes "YWJj\n" and is sent as "YWJj%0A".
     */
    public static RequestBody consultaUsuario(String usuario, String senha) {

        String Senhabase64 = Base64.encodeToString(senha.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        String funcao = "funcao=consulta_usuario&usuario=" + Uri.encode(usuario) + "&senha=" + Uri.encode(Senhabase64);

        // OkHttp encodes the string with the charset named in the media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

    /**
     * Same layout as consultaUsuario under a different funcao, again with the credentials passed
     * in.
     */
    public static RequestBody confirmaAtuCaixinha(String usuario, String senha) {

        String Senhabase64 = Base64.encodeToString(senha.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        String funcao = "funcao=atualiza_atu_caixinha&usuario=" + Uri.encode(usuario) + "&senha=" + Uri.encode(Senhabase64);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }


    public static RequestBody consultaFormaPG(Context context) {

        String funcao = "funcao=consulta_formas_pagamentos" ;

        // Credentials come from the usuarioWS and senhaWS preferences rather than from arguments.
        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        // cod_empresa is appended without Uri.encode, so any &, = or space in it would change how
        // the form splits.
        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }


    /**
     * Same fields as consultaFormaPG; only the funcao name differs.
     */
    public static RequestBody consultaDuplicatas(Context context) {

        String funcao = "funcao=consulta_duplicatas" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

    /**
     * Same fields as consultaFormaPG; only the funcao name differs.
     */
    public static RequestBody consultaRotas(Context context) {

        String funcao = "funcao=consulta_rotas" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }


    public static RequestBody consultaProdutosfull(Context context, String gpr_cod) {

        String funcao = "funcao=consulta_produtos_gpr" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        // Only the literal text "null" skips the grupo filter. A Java null gpr_cod throws a
        // NullPointerException at equals, and the group code is appended without encoding.
        if (!gpr_cod.equals("null")){
            funcao = funcao + "&grupo=" + gpr_cod;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

    /**
     * Same fields as consultaFormaPG; only the funcao name differs.
     */
    public static RequestBody consultaGruposProdutos(Context context) {

        String funcao = "funcao=consulta_produtos_grupos";

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS", context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS", context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa", context);


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

    public static RequestBody consultaClientes(Context context) {

        // Reads the vendor number from the local user table before the body is built; it is "0"
        // when no user is stored.
        UsuarioSQL usuarioSQL = new UsuarioSQL(context);

        Usuario usuario = new Usuario();

        usuario.setNumero_vendedor(usuarioSQL.consultaNRvendedor());

        String funcao = "funcao=consulta_clientes" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        funcao = funcao + "&vendedor=" + usuario.getNumero_vendedor();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

    public static RequestBody enviaPedidos(Context context, String Json) {

        String funcao = "funcao=cadastra_pedido3" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        // The order JSON is percent-encoded, so its quotes, & and = stay inside the json field.
        funcao = funcao + "&json=" + Uri.encode(Json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }


    public static RequestBody atulizaUltimoPedidoWEB(Context context, String Json) {
        String funcao = "funcao=atualiza_ultimo_pedido" ;

        funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

        String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

        funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

        // Json is appended as given, so any & or = inside it would start new form fields when the
        // server parses the body.
        funcao = funcao + "&json=" + Json;

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }


    /**
     * Sends only funcao and json, with no usuario, senha or cod_empresa.
     */
    public static RequestBody cadastraPedidoFalta(Saldo saldo){

        String funcao = "funcao=cadastra_pedido_falta";

        funcao = funcao + "&json=";

        // The JSON is built by concatenation, with QTD left unquoted and the other values quoted.
        // For codigo A1, saldo 5, contado 3 and custo 2.5 it reads
        // {"pedidofalta":[{"CODIGO":"A1","SALDOATUAL":"5","QTD":3,"CUSTO":"2.5"}]}. The values are
        // neither JSON-escaped nor URL-encoded.
        funcao = funcao + "{\"pedidofalta\":[{\"CODIGO\":\""+ saldo.getCodigo()+
                 "\",\"SALDOATUAL\":\""+ saldo.getSaldoAtual() +
                 "\",\"QTD\":" + saldo.getSaldoContado() +
                 ",\"CUSTO\":\""+ saldo.getCusto() +
                 "\"}]}";


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;


    }


    /**
     * Uses fixed test credentials and reads no preferences, so it needs no Context.
     */
    public static RequestBody testaServidor() {

        String funcao = "funcao=testa_servidor&usuario=usuario_teste&senha=SENHA_TESTE_PLACEHOLDER";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                funcao);

        return requestBody;
    }

/**
 * Paged order query for the stored vendor. pagina and nrregistro are sent as decimal integers, for
 * example pagina=2&nrregistro=20.
 */
public static RequestBody consultaPedidosProc(Context context, int pagina, int nrregistro) {

    UsuarioSQL usuarioSQL = new UsuarioSQL(context);

    Usuario usuario = new Usuario();

    usuario.setNumero_vendedor(usuarioSQL.consultaNRvendedor());

    String funcao = "funcao=consulta_pedido_proc2" ;

    funcao = funcao + "&usuario=" + Uri.encode(Util.returnPreferences("usuarioWS",context));

    String Senhabase64 = Base64.encodeToString(Util.returnPreferences("senhaWS",context).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

    funcao = funcao + "&senha=" + Uri.encode(Senhabase64);

    funcao = funcao + "&cod_empresa=" + Util.returnPreferences("cod_empresa",context);

    funcao = funcao + "&vendedor=" + usuario.getNumero_vendedor();

    funcao = funcao + "&pagina=" + pagina;

    funcao = funcao + "&nrregistro=" + nrregistro;

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
            funcao);

    return requestBody;
}

}
