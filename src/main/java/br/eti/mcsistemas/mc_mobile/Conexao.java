package br.eti.mcsistemas.mc_mobile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain form POST used by MenuPrincipal's AsyncTasks. It runs on the calling thread, so it must
 * not be called from the main thread.
 */
public class Conexao {

    /**
     * Posts parametros as an application/x-www-form-urlencoded body and returns the reply text.
     * On any connection or HTTP error it returns "", which the callers' JSON parsing rejects with
     * a JSONException that they catch.
     */
    public static String postDados(String url, String parametros) {
        HttpURLConnection conexao = null;
        try {
            conexao = (HttpURLConnection) new URL(url).openConnection();
            conexao.setRequestMethod("POST");
            conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conexao.setDoOutput(true);

            OutputStream saida = conexao.getOutputStream();
            saida.write(parametros.getBytes(StandardCharsets.UTF_8));
            saida.close();

            InputStream entrada = conexao.getInputStream();
            ByteArrayOutputStream resposta = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int lidos;
            while ((lidos = entrada.read(buffer)) != -1) {
                resposta.write(buffer, 0, lidos);
            }
            entrada.close();
            return new String(resposta.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conexao != null) {
                conexao.disconnect();
            }
        }
    }
}
