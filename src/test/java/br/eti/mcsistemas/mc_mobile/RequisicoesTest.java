/*
 * Checks the form-encoded UTF-8 body that each request builder in APIRetrofitUtils produces, by
 * writing it into an okio Buffer and comparing text. Every body starts with "funcao". The builders
 * that take a context then add the user, password and company code from the login made first,
 * followed by their own fields.
 */
package br.eti.mcsistemas.mc_mobile;

import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitUtils;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The request builders of APIRetrofitUtils, from the user stored by the login. */
public class RequisicoesTest extends TesteApp {

    /**
     * Asserts the content type before reading, so a builder that used another encoding fails here.
     */
    private static String corpo(RequestBody corpo) throws IOException {
        assertEquals("application/x-www-form-urlencoded; charset=utf-8", corpo.contentType().toString());
        Buffer buffer = new Buffer();
        corpo.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void cadaFuncaoMontaSeuCorpoDoUsuarioGuardado() throws IOException {
        loga("VEND1", "123", false);
        // The password appears in its Base64 form followed by an encoded line break (%0A).
        String usuario = "&usuario=VEND1&senha=MTIz%0A&cod_empresa=1";

        // Builders given the user and password directly send no cod_empresa.
        assertEquals("funcao=consulta_usuario&usuario=VEND1&senha=MTIz%0A", corpo(APIRetrofitUtils.consultaUsuario("VEND1", "123")));
        // "&" in the user and "+" in the Base64 of the password ("fn5+") go url-encoded.
        assertEquals("funcao=consulta_usuario&usuario=VEND%261&senha=fn5%2B%0A", corpo(APIRetrofitUtils.consultaUsuario("VEND&1", "~~~")));
        assertEquals("funcao=atualiza_atu_caixinha&usuario=VEND1&senha=MTIz%0A", corpo(APIRetrofitUtils.confirmaAtuCaixinha("VEND1", "123")));
        assertEquals("funcao=consulta_formas_pagamentos" + usuario, corpo(APIRetrofitUtils.consultaFormaPG(contexto)));
        assertEquals("funcao=consulta_duplicatas" + usuario, corpo(APIRetrofitUtils.consultaDuplicatas(contexto)));
        assertEquals("funcao=consulta_rotas" + usuario, corpo(APIRetrofitUtils.consultaRotas(contexto)));
        assertEquals("funcao=consulta_produtos_grupos" + usuario, corpo(APIRetrofitUtils.consultaGruposProdutos(contexto)));
        assertEquals("funcao=consulta_produtos_gpr" + usuario + "&grupo=20", corpo(APIRetrofitUtils.consultaProdutosfull(contexto, "20")));
        // The text "null" as the group leaves out the grupo field entirely.
        assertEquals("funcao=consulta_produtos_gpr" + usuario, corpo(APIRetrofitUtils.consultaProdutosfull(contexto, "null")));
        // vendedor=1 comes from the logged-in user.
        assertEquals("funcao=consulta_clientes" + usuario + "&vendedor=1", corpo(APIRetrofitUtils.consultaClientes(contexto)));
        // The order json is URL-encoded like any other field.
        assertEquals("funcao=cadastra_pedido3" + usuario + "&json=%7B%22pedidos%22%3A%5B%5D%7D", corpo(APIRetrofitUtils.enviaPedidos(contexto, "{\"pedidos\":[]}")));
        assertEquals("funcao=atualiza_ultimo_pedido" + usuario + "&json={\"ultimopedido\":\"4\"}",
                corpo(APIRetrofitUtils.atulizaUltimoPedidoWEB(contexto, "{\"ultimopedido\":\"4\"}")));
        // pagina and nrregistro come from the two int arguments and follow vendedor.
        assertEquals("funcao=consulta_pedido_proc2" + usuario + "&vendedor=1&pagina=2&nrregistro=100",
                corpo(APIRetrofitUtils.consultaPedidosProc(contexto, 2, 100)));
    }
}
