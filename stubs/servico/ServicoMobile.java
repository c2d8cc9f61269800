/*
 * Stand-in for the app's web service (POST /ws/mobile/), for tests and local runs. It is not the
 * real service: it answers each function the app calls from one plain data file (stubs/dados.json,
 * kept in the JSON keys of the app's Classes) and keeps what the app sends in memory only.
 *
 * Start: java -cp <gson-2.11.0.jar> stubs/servico/ServicoMobile.java [port] [data file]
 * (defaults 8080 and stubs/dados.json); tests call ServicoMobile.inicia(0, path) in-process.
 *
 * The form body is read as application/x-www-form-urlencoded: fields split on '&' and the first
 * '=', each value url-decoded. "senha" is the Base64 of the password (android Base64.DEFAULT,
 * ending in a newline).
 */
package servico;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ServicoMobile {

    // Neither refusal holds "cn" (TelaLogin takes any reply with it as a login) nor "ok".
    static final String RECUSA = "erro: usuario ou senha invalidos";
    static final String INVALIDA = "erro: requisicao invalida";

    private final JsonObject dados;

    private ServicoMobile(JsonObject dados) {
        this.dados = dados;
        if (!dados.has("pedidos")) {
            dados.add("pedidos", new JsonArray());
        }
    }

    public static HttpServer inicia(int porta, Path dados) {
        try {
            ServicoMobile servico = new ServicoMobile(JsonParser.parseString(
                    new String(Files.readAllBytes(dados), StandardCharsets.UTF_8)).getAsJsonObject());
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
            server.createContext("/ws/mobile/", servico::atende);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dados = Paths.get(args.length > 1 ? args[1] : "stubs/dados.json");
        HttpServer server = inicia(porta, dados);
        System.out.println("ServicoMobile em http://127.0.0.1:" + server.getAddress().getPort() + "/ws/mobile/");
    }

    private void atende(HttpExchange troca) throws IOException {
        String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String resposta;
        synchronized (this) {
            try {
                resposta = responde(campos(corpo));
            } catch (RuntimeException e) {
                resposta = INVALIDA;
            }
        }
        byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        troca.sendResponseHeaders(200, bytes.length);
        troca.getResponseBody().write(bytes);
        troca.close();
    }

    static Map<String, String> campos(String corpo) {
        Map<String, String> campos = new HashMap<>();
        for (String par : corpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    private String responde(Map<String, String> campos) {
        JsonObject usuario = usuario(campos.get("usuario"), campos.get("senha"));
        if (usuario == null) {
            return RECUSA;
        }
        String vendedor = campos.getOrDefault("vendedor", texto(usuario, "nv"));
        switch (campos.getOrDefault("funcao", "")) {
            case "consulta_usuario":
                // "se" goes back as the plain password: the app keeps it and sends it again in Base64.
                return usuario.toString();
            case "atualiza_atu_caixinha":
                usuario.addProperty("atucx", "N");
                usuario.add("cx", usuario.get("cxnovo"));
                return "ok";
            case "consulta_grupos":
                return rotulos("grupos", dados.getAsJsonArray("grupos"));
            case "consulta_subgrupos":
                return rotulos("subgrupos", dados.getAsJsonArray("subgrupos"));
            case "consulta_formas_pagamentos":
                return lista("formas_pagamentos", dados.getAsJsonArray("formas_pagamentos"));
            case "consulta_rotas":
                return lista("rotas", dados.getAsJsonArray("rotas"));
            case "consulta_clientes":
                JsonArray clientes = dados.getAsJsonObject("clientes").getAsJsonArray(vendedor);
                return lista("clientes", clientes == null ? new JsonArray() : clientes);
            case "consulta_duplicatas":
                return lista("duplicatas", vencidas(texto(usuario, "nv")));
            case "consulta_produtos_grupos":
                return gruposDeProdutos();
            case "consulta_produtos_gpr":
                return lista("produtos", produtos(campos.get("grupo")));
            case "cadastra_pedido3":
                return guardaPedidos(campos.get("json"), texto(usuario, "nv"));
            case "atualiza_ultimo_pedido":
                JsonElement numero = JsonParser.parseString(campos.get("json")).getAsJsonObject().get("ultimopedido");
                if (numero != null && !numero.isJsonNull()) {
                    usuario.addProperty("ultped", String.valueOf(Integer.parseInt(numero.getAsString().trim())));
                }
                return "ok";
            case "consulta_pedido_proc2":
                return pagina(vendedor, Integer.parseInt(campos.get("pagina")),
                        Integer.parseInt(campos.get("nrregistro")));
            default:
                return "erro: funcao desconhecida";
        }
    }

    private JsonObject usuario(String login, String senhaBase64) {
        if (login == null || senhaBase64 == null) {
            return null;
        }
        String senha;
        try {
            senha = new String(Base64.getMimeDecoder().decode(senhaBase64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (JsonElement elemento : dados.getAsJsonArray("usuarios")) {
            JsonObject usuario = elemento.getAsJsonObject();
            if (texto(usuario, "lo").equals(login) && texto(usuario, "se").equals(senha)) {
                return usuario;
            }
        }
        return null;
    }

    // {"grupos":[{"D":"10-BEBIDAS"},..]}: MenuPrincipal splits "D" on '-' into code and description.
    private static String rotulos(String chave, JsonArray itens) {
        JsonArray rotulos = new JsonArray();
        for (JsonElement item : itens) {
            JsonObject rotulo = new JsonObject();
            rotulo.addProperty("D", texto(item, "cod") + "-" + texto(item, "desc"));
            rotulos.add(rotulo);
        }
        return lista(chave, rotulos);
    }

    private static String lista(String chave, JsonArray itens) {
        JsonObject resposta = new JsonObject();
        resposta.add(chave, itens);
        return resposta.toString();
    }

    // The app shows every duplicata it receives as overdue ("Dup. Vencidas"), so only those are sent.
    private JsonArray vencidas(String vendedor) {
        String hoje = LocalDate.now().toString();
        JsonArray vencidas = new JsonArray();
        for (JsonElement duplicata : dados.getAsJsonArray("duplicatas")) {
            if (texto(duplicata, "vend").equals(vendedor) && texto(duplicata, "venc").compareTo(hoje) < 0) {
                vencidas.add(duplicata);
            }
        }
        return vencidas;
    }

    private JsonArray produtos(String grupo) {
        JsonArray produtos = new JsonArray();
        for (JsonElement produto : dados.getAsJsonArray("produtos")) {
            if (grupo == null || texto(produto, "gr").equals(grupo)) {
                produtos.add(produto);
            }
        }
        return produtos;
    }

    // The groups that have products, as Grupo reads them: id_grupo, desc and the product count.
    private String gruposDeProdutos() {
        JsonArray grupos = new JsonArray();
        for (JsonElement grupo : dados.getAsJsonArray("grupos")) {
            int quantidade = produtos(texto(grupo, "cod")).size();
            if (quantidade > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("id_grupo", texto(grupo, "cod"));
                item.addProperty("desc", texto(grupo, "desc"));
                item.addProperty("contador", String.valueOf(quantidade));
                grupos.add(item);
            }
        }
        return lista("pro_grupo", grupos);
    }

    // Keeps each order of {"pedidos":[..]} with its items; an order sent again replaces the stored one.
    private String guardaPedidos(String json, String vendedor) {
        JsonArray guardados = dados.getAsJsonArray("pedidos");
        for (JsonElement elemento : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("pedidos")) {
            JsonObject pedido = elemento.getAsJsonObject();
            if (texto(pedido, "ven").isEmpty()) {
                pedido.addProperty("ven", vendedor);
            }
            if (!pedido.has("itens") || pedido.get("itens").isJsonNull()) {
                pedido.add("itens", new JsonArray());
            }
            // The app keeps dd/MM/yyyy; the service answers emissions as yyyy-MM-dd HH:mm:ss.
            String[] data = texto(pedido, "emi").split("/");
            if (data.length == 3) {
                pedido.addProperty("emi", data[2] + "-" + data[1] + "-" + data[0] + " 00:00:00");
            }
            for (int i = guardados.size() - 1; i >= 0; i--) {
                if (texto(guardados.get(i), "id").equals(texto(pedido, "id"))
                        && texto(guardados.get(i), "ven").equals(texto(pedido, "ven"))) {
                    guardados.remove(i);
                }
            }
            guardados.add(pedido);
        }
        return "ok";
    }

    // Page `pagina` (from 0) of `tamanho` orders of the seller; {"pedidos":[]} once none are left.
    private String pagina(String vendedor, int pagina, int tamanho) {
        JsonArray doVendedor = new JsonArray();
        for (JsonElement pedido : dados.getAsJsonArray("pedidos")) {
            if (texto(pedido, "ven").equals(vendedor)) {
                doVendedor.add(pedido);
            }
        }
        JsonArray itens = new JsonArray();
        int fim = Math.min(doVendedor.size(), (pagina + 1) * tamanho);
        for (int i = Math.max(pagina, 0) * tamanho; i < fim; i++) {
            itens.add(doVendedor.get(i));
        }
        return lista("pedidos", itens);
    }

    private static String texto(JsonElement objeto, String chave) {
        JsonElement valor = objeto.getAsJsonObject().get(chave);
        return valor == null || valor.isJsonNull() ? "" : valor.getAsString();
    }
}
