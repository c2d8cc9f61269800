package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the tests that talk to the web service stand-in. */
public abstract class TesteServico extends TesteApp {

    /** Waits until the latest dialog shows the text and returns it. */
    protected static Dialog aguardaDialogo(String texto) {
        aguarda(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textos(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(texto));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until no loading dialog (layout load) shows. */
    protected static void aguardaCarga() {
        aguarda(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.edtload) != null));
    }

    /** Clicks a button of the latest dialog once it shows the text. */
    protected static void responde(String texto, int botao) {
        ((AlertDialog) aguardaDialogo(texto)).getButton(botao).performClick();
        aguarda(() -> true);
    }

    protected static void confirma(String texto) {
        responde(texto, DialogInterface.BUTTON_POSITIVE);
    }

    /** Points the app's "servidor" setting at a port of this machine where nothing listens. */
    protected void desligaServico() throws Exception {
        int porta;
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        Util.savePreferences("servidor", "http://127.0.0.1:" + porta + "/", contexto);
    }

    private HttpServer falha;
    protected volatile int falhas;

    @After
    public void paraFalha() {
        if (falha != null) {
            falha.stop(0);
        }
    }

    /** Points "servidor" at a server of this machine that answers HTTP 500 to the function and
     *  hands every other request on to the stand-in. */
    protected void falhaFuncao(String funcao) throws IOException {
        paraFalha();
        String destino = "http://127.0.0.1:" + servico.getAddress().getPort() + "/ws/mobile/";
        falha = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        falha.createContext("/ws/mobile/", troca -> {
            byte[] corpo = troca.getRequestBody().readAllBytes();
            if (new String(corpo, StandardCharsets.UTF_8).startsWith("funcao=" + funcao + "&")) {
                troca.sendResponseHeaders(500, -1);
                falhas++;
            } else {
                HttpURLConnection conexao = (HttpURLConnection) new URL(destino).openConnection();
                conexao.setDoOutput(true);
                conexao.getOutputStream().write(corpo);
                byte[] resposta = conexao.getInputStream().readAllBytes();
                troca.sendResponseHeaders(200, resposta.length);
                troca.getResponseBody().write(resposta);
            }
            troca.close();
        });
        falha.start();
        Util.savePreferences("servidor", "http://127.0.0.1:" + falha.getAddress().getPort() + "/", contexto);
    }

    /** What the stand-in answers VEND1 for a function (the fields after it as a form). */
    protected String servicoResponde(String campos) {
        try {
            HttpURLConnection conexao = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + servico.getAddress().getPort() + "/ws/mobile/").openConnection();
            conexao.setDoOutput(true);
            try (OutputStream saida = conexao.getOutputStream()) {
                saida.write(("usuario=VEND1&senha=" + Base64.getEncoder().encodeToString("123".getBytes())
                        + "&cod_empresa=1&" + campos).getBytes(StandardCharsets.UTF_8));
            }
            return new String(conexao.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The orders the stand-in keeps for seller 1, by number. */
    protected Map<String, JsonObject> pedidosNoServico() {
        Map<String, JsonObject> pedidos = new TreeMap<>();
        for (JsonElement pedido : JsonParser.parseString(servicoResponde(
                "funcao=consulta_pedido_proc2&vendedor=1&pagina=0&nrregistro=100")).getAsJsonObject().getAsJsonArray("pedidos")) {
            pedidos.put(pedido.getAsJsonObject().get("id").getAsString(), pedido.getAsJsonObject());
        }
        return pedidos;
    }
}
