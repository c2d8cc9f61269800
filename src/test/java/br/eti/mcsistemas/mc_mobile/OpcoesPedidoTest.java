/*
 * Each test first builds order 4 of client 100 with one item under catalog through pedidoComItem.
 * It then long-presses the order's row in ListaPedidos and drives one option of the dialog:
 * delete, duplicate, print over Bluetooth or share as PDF. Checks read back orders and items
 * through the DAO classes and the caixinha balance. The balance is stored in cx before the item
 * takes 1.00 from it.
 */
package br.eti.mcsistemas.mc_mobile;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The long-press options of an order in ListaPedidos. */
public class OpcoesPedidoTest extends BasePedidos {

    /**
     * Set by pedidoComItem, which each test calls before using it.
     */
    private ActivityController<ListaPedidos> lista;
    /**
     * Balance read before order 4's item was added.
     */
    private double cx;

    /** Order 4 of client 100 with 2 x 10.0001 at 8.00 (1.00 under the catalog), back in the list. */
    private ListaPedidos pedidoComItem() {
        lista = recebeEAbrePedidos();
        cx = caixinha();
        ActivityController<ManuPedidos> manu = novoPedido(lista, "100");
        adiciona(manu, "REFRIGERANTE COLA 2L", "2", "8.00");
        volta(manu, lista);
        return lista.get();
    }

    /**
     * Long-presses the order's row in the list and returns the options dialog it opens.
     */
    private Dialog opcoes(ListaPedidos l, String numero) {
        linha(lista(l, R.id.lped_rv_listaPedidos), "Numero:" + numero).performLongClick();
        return dialogo();
    }

    /**
     * Answers YES to the dialog now showing.
     */
    private static void sim() {
        clica(dialogo(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void excluiDevolveCaixinhaERecusaPedidoEnviado() {
        ListaPedidos l = pedidoComItem();
        assertEquals(cx - 1.0, caixinha(), 0.001);
        opcoes(l, "4").findViewById(R.id.top_pedidos_btn_excluir).performClick();
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("Pedido Numero: 4?"));
        // Deleting gives the 1.00 back, drops the items and the order, and the list count falls to
        // 0.
        sim();
        assertNull(pedido("4").getCliente());
        assertEquals(0, new ItemPedidoSQL(contexto).listaTodosItensPedido("4", contexto).size());
        assertEquals(cx, caixinha(), 0.001);
        assertTrue(textos(l.findViewById(R.id.lped_txtnumpedidos)).contains("Pedidos:0"));

        // Order 5 is marked sent. Filter 2 lists sent orders too, so its row can be long-pressed,
        // and deletion is refused with the client kept.
        volta(novoPedido(lista, "101"), lista);
        new PedidoSQL(contexto).UpdatePedidoEnvi(pedido("5"));
        ((android.widget.Spinner) l.findViewById(R.id.lped_spn_filtro)).setSelection(2);
        aguarda(() -> true);
        opcoes(l, "5").findViewById(R.id.top_pedidos_btn_excluir).performClick();
        assertEquals("pedido ja enviado", toast());
        assertEquals("101", pedido("5").getCliente());
    }

    @Test
    public void excluiDevolveOQueOsItensAtuaisTomaram() {
        ListaPedidos l = pedidoComItem();
        // The item is repriced from 8.00 to 8.20, which is 2 × 0.30 = 0.60 under catalog. The
        // detergent is added at 2.30 and then removed, so its part comes back and only the 0.60
        // stays taken.
        tocaLinha(lista(l, R.id.lped_rv_listaPedidos), "Numero:4");
        lista.pause();
        ActivityController<ManuPedidos> manu = controle(l, ManuPedidos.class);
        tocaLinha(lista(manu.get(), R.id.tManuPed_rv_ListaItemped), "10.0001");
        manu.pause();
        ActivityController<ListaProdutosVenda> produtos = controle(manu.get(), ListaProdutosVenda.class);
        digita(dialogo(), R.id.tprodven_edtpreco, "8.20");
        dialogo().findViewById(R.id.tdet_produto_venda_btnaddprod).performClick();
        volta(produtos, manu);
        adiciona(manu, "DETERGENTE NEUTRO 500ML", "1", "2.30");
        linha(lista(manu.get(), R.id.tManuPed_rv_ListaItemped), "20.0001").performLongClick();
        sim();
        assertEquals(cx - 0.60, caixinha(), 0.001);
        assertEquals(-0.60, pedido("4").getCaixinhapedido(), 0.001);

        volta(manu, lista);
        // Deletion gives back what the current items took, 0.60, not the 1.00 of the first price.
        opcoes(l, "4").findViewById(R.id.top_pedidos_btn_excluir).performClick();
        sim();
        assertEquals(cx, caixinha(), 0.001);
    }

    @Test
    public void duplicaComoNovoPedido() {
        ListaPedidos l = pedidoComItem();
        opcoes(l, "4").findViewById(R.id.top_pedidos_btn_duplicar).performClick();
        // Duplicating makes order 5 with the same client, item and price, unsent and dated today.
        // It keeps order 4 and takes another 1.00 from the balance.
        assertTrue(textos(dialogo().getWindow().getDecorView()).contains("novo pedido de número 5"));
        sim();
        Pedido novo = pedido("5");
        assertEquals("100", novo.getCliente());
        assertEquals("16.00", novo.getTotal());
        assertEquals("N", novo.getEnviado());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), novo.getEmissao());
        List<ItemPedido> itens = new ItemPedidoSQL(contexto).listaTodosItensPedido("5", contexto);
        assertEquals(1, itens.size());
        assertEquals("10.0001", itens.get(0).getCodigo());
        assertEquals("8.00", itens.get(0).getPreco());
        assertEquals(1, new ItemPedidoSQL(contexto).listaTodosItensPedido("4", contexto).size());
        assertEquals(cx - 2.0, caixinha(), 0.001);
        assertTrue(textos(lista(l, R.id.lped_rv_listaPedidos)).contains("Numero:5"));
    }

    @Test
    public void imprimeNaImpressoraPareada() throws Exception {
        ListaPedidos l = pedidoComItem();
        // The permission, an enabled adapter and one bonded device make up the printer the app
        // finds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice impressora = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adaptador).setBondedDevices(Collections.singleton(impressora));
        // The shadow socket takes a PipedOutputStream. Both write methods are overridden so every
        // byte lands in impresso, with no reader on the pipe.
        BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                impresso.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                impresso.write(b, off, len);
            }
        });

        opcoes(l, "4").findViewById(R.id.top_pedidos_btn_imprimir).performClick();
        sim();
        String texto = new String(impresso.toByteArray(), StandardCharsets.UTF_8);
        // The output must begin with ESC @ and then hold the header, order, client and item lines
        // and the total.
        assertTrue(texto, texto.startsWith("\u001B@"));
        for (String s : new String[]{"DISTRIBUIDORA MODELO\n", "Pedido:4\n", "cli.:", "10.0001 - REFRIGERANTE COLA 2L\n",
                "Qtde:2 $:8.00  tot:16.00\n", "Total:16.00\n"}) {
            assertTrue(s + " em " + texto, texto.contains(s));
        }
    }

    @Test
    public void compartilhaPdfPeloFileProvider() throws Exception {
        ListaPedidos l = pedidoComItem();
        opcoes(l, "4").findViewById(R.id.top_pedidos_btn_EncaminharPDF).performClick();
        assertEquals("pedido a ser encaminhado: 4", toast());
        // The option starts a chooser wrapping an ACTION_SEND of the PDF through the content URI
        // of the app's provider.
        Intent escolha = shadowOf(l).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("application/pdf", envio.getType());
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://br.eti.mcsistemas.mc_mobile.provider/files/pedido.pdf", uri.toString());
        File pdf = new File(contexto.getFilesDir(), "pedido.pdf");
        // Read as ISO-8859-1 so each byte maps to one char and the %PDF header compares exactly.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // the provider hands that file: its name and size
        try (Cursor c = contexto.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("pedido.pdf", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(pdf.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
