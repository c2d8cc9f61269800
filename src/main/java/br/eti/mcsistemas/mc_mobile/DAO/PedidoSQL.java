/*
 * Reads and writes the order table of the app's SQLite database, and deletes from the item table,
 * through a BancoDados helper created per instance. Most methods call abrirBanco on entry and
 * fecharBanco before returning, sharing the single database field, so PedidosProcessados reopens
 * it after calling addOrUpdatePedido and UpdatePedidoEnvi. Rows come from SELECT * and are read by
 * column position. ENVIADO is written as N on save and S once sent; F marks the orders
 * listaPedidosEnvio picks up, and A counts among the unsent ones in the list filter.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PedidoSQL {

    /**
     * Null until abrirBanco first runs; each method refreshes it with abrirBanco before using it.
     */
    private SQLiteDatabase database;
    private BancoDados dbHelper;
    PedidoDB pedidoDB = new PedidoDB();
    ItemPedidoDB itempedidoDB = new ItemPedidoDB();

    /**
     * Only creates the helper; no database is opened until a method calls abrirBanco.
     */
    public PedidoSQL (Context contexto) {
        dbHelper = new BancoDados(contexto);
    }

    public void abrirBanco(){
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco(){
        dbHelper.close();
    }

    //==================================================
    //  Funcao para Listar todos os pedidos            ||
    //  ================================================

    public List<Pedido> listaTodosPedidos(String filtro, String status, String dtini, String dtfim){

        // Builds one WHERE clause from up to three optional filters, where an empty string
        // switches that filter off and a null argument throws on isEmpty. Status goes into the SQL
        // as fixed literals, while client and dates go in as ? parameters in the order they are
        // added.
        List<Pedido> listaPedidos = new ArrayList<Pedido>();
        List<String> argumentos = new ArrayList<String>();
        boolean temAnd = false;


        String dtinispili[];
        // Turns d/M/yyyy into zero-padded yyyy-MM-dd, so 5/3/YYYY becomes YYYY-03-05. The padding
        // is needed because the bounds are compared as text against the output of DATE(). Input
        // without three slash-separated parts throws ArrayIndexOutOfBoundsException.
        if(!dtini.isEmpty()) {
            dtinispili = dtini.split("/");
            if (dtinispili[0].length() == 1) {
                dtinispili[0] = "0" + dtinispili[0];
            }
            if (dtinispili[1].length() == 1) {
                dtinispili[1] = "0" + dtinispili[1];
            }
            dtini = dtinispili[2] + "-" + dtinispili[1] + "-" + dtinispili[0];
        }

        String dtfimspili[];
        // Same conversion for the end date; the year part is never padded.
        if(!dtfim.isEmpty()) {
            dtfimspili = dtfim.split("/");
            if (dtfimspili[0].length() == 1) {
                dtfimspili[0] = "0" + dtfimspili[0];
            }
            if (dtfimspili[1].length() == 1) {
                dtfimspili[1] = "0" + dtfimspili[1];
            }
            dtfim = dtfimspili[2] + "-" + dtfimspili[1] + "-" + dtfimspili[0];
        }

        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido();

        // WHERE is added only when a filter follows, so the unfiltered query stays valid with just
        // ORDER BY.
        if(!status.isEmpty() || !filtro.isEmpty() || !dtini.isEmpty() || !dtfim.isEmpty())
        {
            query = query + " where ";
        }

        if(!status.isEmpty()) {
            // E selects sent orders; any other non-empty status, such as P, selects N, F or A.
            if (status.equals("E") ) {
                query = query + pedidoDB.getColunaEnviado() + " ='S' ";
            } else {
                query = query + "(" + pedidoDB.getColunaEnviado() + " ='N' OR "
                        + pedidoDB.getColunaEnviado() + " ='F' OR "
                        + pedidoDB.getColunaEnviado() + " ='A' ) ";
            }
            temAnd = true;
        }

        if(!filtro.isEmpty()) {

            if (temAnd) {
                query = query + " AND ";
            }

            query = query + pedidoDB.getColunaCliente() + " like ?";
            // Wrapping the text in % makes this a substring match, and any % or _ typed in the
            // filter also act as wildcards.
            argumentos.add("%" + filtro + "%");

            temAnd = true;
        }


        if(!dtini.isEmpty() || !dtfim.isEmpty()) {
            // If only one bound is given, the other gets a fixed far bound so BETWEEN still works
            // as an open range.
            if (dtini.isEmpty())
                dtini = "2000-01-01";

            if (dtfim.isEmpty())
                dtfim = "2199-12-31";


            if (temAnd) {
                query = query + " AND ";
            }

            // EMISSAO e gravada como dd/MM/yyyy; convertida para yyyy-MM-dd para comparar
            query = query + " DATE(substr(EMISSAO,7,4)||'-'||substr(EMISSAO,4,2)||'-'||substr(EMISSAO,1,2)) BETWEEN ? AND ? ";
            // These are added after the client pattern, which matches the order of the ? marks in
            // the query.
            argumentos.add(dtini);
            argumentos.add(dtfim);
        }

        query = query + " ORDER BY " + pedidoDB.getColunaCod() + " DESC";
        abrirBanco();
        Cursor c = database.rawQuery(query, argumentos.toArray(new String[0]));

        // Maps columns 0 to 9 by position; CAIXINHAPEDIDO at index 10 is not read, so the listed
        // orders do not get it.
        if (c.moveToFirst()) {

            do {
                Pedido pedidoResult = new Pedido();
                pedidoResult.setCodigo(c.getString(0));
                pedidoResult.setFrmpg(c.getString(1));
                pedidoResult.setEmissao(c.getString(2));
                pedidoResult.setTotal(c.getString(3));
                pedidoResult.setEnviado(c.getString(4));
                pedidoResult.setVendedor(c.getString(5));
                pedidoResult.setDtalteracao(c.getString(6));
                pedidoResult.setObs(c.getString(7));
                pedidoResult.setCliente(c.getString(8));
                pedidoResult.setQtditens(c.getString(9));
                listaPedidos.add(pedidoResult);

            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();

        return listaPedidos;


    }

    //==========================================
    //  Funcao para inserir/atualizar pedidos  ||
    //  ========================================
    public void addOrUpdatePedido(Pedido pedido){

        // Upserts by COD: it looks the code up, then inserts when the code is absent or updates
        // that row when it is present. ENVIADO is written as N in both cases, so re-saving a sent
        // order makes it unsent again until a status update runs.
        abrirBanco();
        ContentValues values = new ContentValues();
        int tempedido = 0;

        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()
                + " where " + pedidoDB.getColunaCod()
                + "=?";
        Cursor c = database.rawQuery(query, new String[]{pedido.getCodigo()});
        if (c.moveToFirst()) {
            tempedido =1;
        }
        c.close();

        values.put(pedidoDB.getColunaCod(), pedido.getCodigo());
        values.put(pedidoDB.getColunaFrmpg(), pedido.getFrmpg());
        values.put(pedidoDB.getColunaEmissao(), pedido.getEmissao());
        values.put(pedidoDB.getColunaTotal(), pedido.getTotal());
        values.put(pedidoDB.getColunaEnviado(), "N"); //Sempre começa N; depois de enviado é atualizado para S
        values.put(pedidoDB.getColunaVendedor(), pedido.getVendedor());
        values.put(pedidoDB.getColunaDtalteracao(), pedido.getDtalteracao());
        values.put(pedidoDB.getColunaOBS(), pedido.getObs());
        values.put(pedidoDB.getColunaCliente(), pedido.getCliente());
        values.put(pedidoDB.getColunaQtditens(), pedido.getQtditens());
        // Stored as a number here, while UpdateCaixinhaPedido stores two-decimal text;
        // pedidoDetalhe reads either one by parsing its string form.
        values.put(pedidoDB.getColunaCaixinhapedido(), pedido.getCaixinhapedido());

        if (tempedido == 0) {
            database.insert(pedidoDB.getTabelaPedido(), null, values);
        } else {
            database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});
        }
        database.close();

        fecharBanco();

    }


    /**
     * Fills the given Pedido in place from the row with its COD and returns the same object. With
     * no matching row the object comes back unchanged, and if several rows matched, the last one
     * would win.
     */
    public Pedido pedidoDetalhe(Pedido pedido){
        abrirBanco();


        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()
                + " where " + pedidoDB.getColunaCod()
                + "=?";

        Cursor c = database.rawQuery(query, new String[]{pedido.getCodigo()});
        if (c.moveToFirst()) {

            do {
                pedido.setCodigo(c.getString(0));
                pedido.setFrmpg(c.getString(1));
                pedido.setEmissao(c.getString(2));
                pedido.setTotal(c.getString(3));
                pedido.setEnviado(c.getString(4));
                pedido.setVendedor(c.getString(5));
                pedido.setDtalteracao(c.getString(6));
                pedido.setObs(c.getString(7));
                pedido.setCliente(c.getString(8));
                pedido.setQtditens(c.getString(9));
                // Falls back to 0 when the value is null or cannot be parsed, because the
                // exception is swallowed. A comma decimal is accepted, so 12,50 becomes 12.5.
                double caixinhaDouble = 0 ;
                try {
                    caixinhaDouble = Double.parseDouble(c.getString(10).replace(",", "."));
                }catch (Exception e){

                }

                pedido.setCaixinhapedido(caixinhaDouble);


            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return pedido;

    }

    /**
     * Changes only FRMPG and OBS; COD is rewritten with its own value, and ENVIADO, the total and
     * the items are left alone.
     */
    public void UpdateFRM(Pedido pedido){

        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(pedidoDB.getColunaCod(), pedido.getCodigo());
        values.put(pedidoDB.getColunaFrmpg(), pedido.getFrmpg());
        values.put(pedidoDB.getColunaOBS(), pedido.getObs());

        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});

        database.close();

        fecharBanco();

    }

    /**
     * Writes whatever status the Pedido carries, without checking it against N, F, A or S.
     */
    public void UpdateStatus(Pedido pedido){

        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(pedidoDB.getColunaEnviado(), pedido.getEnviado());

        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});

        database.close();

        fecharBanco();

    }

    /**
     * Writes the total and the item count exactly as the strings held by the Pedido.
     */
    public void UpdateTOTQTD(Pedido pedido){

        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(pedidoDB.getColunaCod(), pedido.getCodigo());
        values.put(pedidoDB.getColunaTotal(), pedido.getTotal());
        values.put(pedidoDB.getColunaQtditens(), pedido.getQtditens());

        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});

        database.close();

        fecharBanco();

    }

    /**
     * Subtracts the entered amount from the value already held in the Pedido, not from the stored
     * row, so load it with pedidoDetalhe first; the object itself is changed too. For 10.0 minus
     * 2.5 it stores 7.50, or 7,50 under a comma-decimal locale, which pedidoDetalhe still parses.
     * A result below zero is stored as it is.
     */
    public void UpdateCaixinhaPedido(Pedido pedido, double caixinhaDigitado){

        abrirBanco();
        ContentValues values = new ContentValues();

        double caixinhapedido = pedido.getCaixinhapedido();

        caixinhapedido -= caixinhaDigitado;

        pedido.setCaixinhapedido(caixinhapedido);

        String caixinhaString = String.format("%.2f",pedido.getCaixinhapedido());

        values.put(pedidoDB.getColunaCaixinhapedido(), caixinhaString);

        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});

        database.close();

        fecharBanco();

    }

    /**
     * Marks each listed order S in a single open session. The ContentValues is reused because each
     * put overwrites the same two keys. An empty list performs no update.
     */
    public void UpdatePedidosEnviados(ArrayList<Pedido> pedidos){
        abrirBanco();
        ContentValues values = new ContentValues();
        for (Pedido ped: pedidos) {
            values.put(pedidoDB.getColunaCod(), ped.getCodigo());
            values.put(pedidoDB.getColunaEnviado(), "S");
            database.update(pedidoDB.getTabelaPedido(), values, pedidoDB.getColunaCod() + "=?", new String[]{ped.getCodigo()});
        }
        database.close();
        fecharBanco();
    }


    /**
     * Single-order form of UpdatePedidosEnviados, setting ENVIADO to S for this code.
     */
    public void UpdatePedidoEnvi(Pedido ped){
        abrirBanco();
        ContentValues values = new ContentValues();
           values.put(pedidoDB.getColunaCod(), ped.getCodigo());
            values.put(pedidoDB.getColunaEnviado(), "S");
            database.update(pedidoDB.getTabelaPedido(), values, pedidoDB.getColunaCod() + "=?", new String[]{ped.getCodigo()});

        database.close();
        fecharBanco();
    }


    /**
     * Stores each given order whose code is not yet in the table, and skips orders already
     * present. For a new order it saves the items, reformats the emission date, then saves the
     * order and marks it S. That order of steps matters: addOrUpdatePedido writes N, and only the
     * UpdatePedidoEnvi call that follows turns it into S.
     */
    public void PedidosProcessados(ArrayList<Pedido> pedidos, Context contexto){

        for (Pedido ped: pedidos) {

            // Reopened on each pass, since the calls at the end of the previous pass closed the
            // helper.
            abrirBanco();
            String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()
                    + " where " + pedidoDB.getColunaCod()
                    + "=?";
            Cursor c = database.rawQuery(query, new String[]{ped.getCodigo()});
            if (!c.moveToFirst()) {

                for (ItemPedido item : ped.getItens()) {

                    // The item count comes from the list size; with no items the loop never runs
                    // and the received count is kept.
                    ped.setQtditens(String.valueOf(ped.getItens().size()));
                    ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(contexto);
                    item.setPedido(ped.getCodigo());
                    item.setCliente(ped.getCliente());
                    // When this check is true, the incoming item id is cleared before saving, so
                    // the item is added without it; otherwise it is added as received.
                    if (itemPedidoSQL.procuraItemporidunicoPedDifer(item) )
                    {
                         item.setIditem(null);
                         itemPedidoSQL.additem(item);
                         continue;
                    }
                      itemPedidoSQL.additem(item);

                }

                // Formatar a Emissao do pedido
                Date emissao;
                try {
                    // Converts yyyy-MM-dd HH:mm:ss to the dd/MM/yyyy form that the list date
                    // filter slices with substr. On a parse error the stack trace is printed and
                    // the received text is kept.
                    emissao = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ped.getEmissao());
                    ped.setEmissao(new SimpleDateFormat("dd/MM/yyyy").format(emissao));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Closed here because addOrUpdatePedido and UpdatePedidoEnvi each open and close
                // the database themselves.
                fecharBanco();

                addOrUpdatePedido(ped);

               UpdatePedidoEnvi(ped);

            }
            c.close();

        }

    }

    //================================================
    //  Funcao para Listar todos os pedidos a envia  ||
    //  =============================================

    public List<Pedido> listaPedidosEnvio(String codigo){

        // Returns orders ready to send, meaning a payment form is present and ENVIADO equals F.
        // When codigo is not empty, the result is narrowed to that one code.
        List<Pedido> listaPedidos = new ArrayList<Pedido>();
        List<String> argumentos = new ArrayList<String>();

        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()+ " WHERE " + pedidoDB.getColunaFrmpg() + " IS NOT NULL";

        if (!codigo.isEmpty()) {
         query+= " AND "+pedidoDB.getColunaCod()+"= ?";
         argumentos.add(codigo);
        }
                query+= " AND "+pedidoDB.getColunaEnviado() +"= 'F'";
               abrirBanco();

        Cursor c = database.rawQuery(query, argumentos.toArray(new String[0]));

        if (c.moveToFirst()) {

            do {
                Pedido pedidoResult = new Pedido();
                pedidoResult.setCodigo(c.getString(0));
                pedidoResult.setFrmpg(c.getString(1));
                pedidoResult.setEmissao(c.getString(2));
                // The comma in TOTAL is turned into a dot, so 12,50 comes out as 12.50; a null
                // TOTAL on a selected row would throw here.
                pedidoResult.setTotal(c.getString(3).replace(",","."));
                pedidoResult.setEnviado(c.getString(4));
                pedidoResult.setVendedor(c.getString(5));
                pedidoResult.setDtalteracao(c.getString(6));
                pedidoResult.setObs(c.getString(7));
                pedidoResult.setCliente(c.getString(8));
                pedidoResult.setQtditens(c.getString(9));
                listaPedidos.add(pedidoResult);

            } while (c.moveToNext());
        }


        fecharBanco();
        c.close();

        return listaPedidos;


    }

    /**
     * True only when the code exists with ENVIADO S; an unknown code gives false.
     */
    public boolean verificaEnviado(String numPed) {
        abrirBanco();

        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()
                + " where " + pedidoDB.getColunaCod()
                + "=? AND " + pedidoDB.getColunaEnviado()
                +  "='S'";

        Cursor c = database.rawQuery(query, new String[]{numPed});
        if (c.moveToFirst()) {
            fecharBanco();
            c.close();
            return true;
        } else {
            fecharBanco();
            c.close();
            return false;
        }
    }

    /**
     * True when any order has a NULL FRMPG; an empty string does not count as missing.
     */
    public boolean verificafrmpags() {
        abrirBanco();

        String query = "SELECT * FROM " + pedidoDB.getTabelaPedido()
                + " where " + pedidoDB.getColunaFrmpg()
                + " IS NULL";

        Cursor c = database.rawQuery(query, null);
        if (c.moveToFirst()) {
            fecharBanco();
            c.close();
            return true;
        } else {
            fecharBanco();
            c.close();
            return false;
        }
    }

    /**
     * Both DELETEs go through rawQuery, whose cursor runs the statement only when it is stepped,
     * so each moveToFirst is what actually performs the delete. Items are removed whatever the
     * order's status, while the order row is kept when ENVIADO is S or NULL, because NULL != 'S'
     * is not true. Always returns true.
     */
    public boolean excluiPedido(String numPed){
        abrirBanco();

        String queryitem = "DELETE FROM " + itempedidoDB.getTabelaItempedido()
                + " where " + itempedidoDB.getColunaPedido()
                + "=?";
        Cursor c = database.rawQuery(queryitem, new String[]{numPed});
        c.moveToFirst();

        String query = "DELETE FROM " + pedidoDB.getTabelaPedido()
                + " where " + pedidoDB.getColunaCod()
                + "=? AND " + pedidoDB.getColunaEnviado()
                +  "!='S'";

        Cursor c1 = database.rawQuery(query, new String[]{numPed});
        c1.moveToFirst();
        fecharBanco();
        c.close();
        c1.close();
        return true;
    }



    public void updatesatus(Pedido pedido){
        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(pedidoDB.getColunaCod(), pedido.getCodigo());
        values.put(pedidoDB.getColunaEnviado(), pedido.getEnviado());
        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});
        database.close();
        fecharBanco();
    }

    public void updqtdtotal(Pedido pedido){
        abrirBanco();
        ContentValues values = new ContentValues();
        values.put(pedidoDB.getColunaQtditens(), pedido.getQtditens());
        values.put(pedidoDB.getColunaTotal(), pedido.getTotal());
        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});
        database.close();
        fecharBanco();
    }

    /**
     * Only N counts as incomplete; orders in F or A do not make this true.
     */
    public boolean verificaPedidosIncompletos() {

        abrirBanco();

        boolean temPedidosAberto = false;
        String query =
                "SELECT * FROM " + pedidoDB.getTabelaPedido()
                        + " where " + pedidoDB.getColunaEnviado()
                        + "='N'";

        Cursor c = database.rawQuery(query, null);
        if (c.moveToFirst()) {
            temPedidosAberto = true;
        }
        fecharBanco();
        c.close();
        return temPedidosAberto;
    }

    /**
     * Takes the highest COD among this client's orders whose payment form is not the placeholder
     * text, and returns that order's FRMPG, or 0 when none match. Rows with a NULL FRMPG drop out
     * because NOT LIKE on NULL is not true. No wildcards are added to the client name, so it must
     * match as a whole, apart from any % or _ it contains.
     */
    public String consulta_ultima_frm(String cliente){

        abrirBanco();

        String query;

        query = "SELECT " + pedidoDB.getColunaFrmpg()
                +" FROM " + pedidoDB.getTabelaPedido()
                +" where " + pedidoDB.getColunaCod()
                +"=( SELECT MAX(" + pedidoDB.getColunaCod()
                +") FROM " + pedidoDB.getTabelaPedido()
                + " WHERE " + pedidoDB.getColunaFrmpg()
                + " NOT LIKE '0-ESCOLHER FORMA PAGAMENTO' AND "
                + pedidoDB.getColunaCliente()
                + " LIKE(?))";


        Cursor c = database.rawQuery(query, new String[]{cliente});

        if (c.moveToFirst()) {
           String frmpg = c.getString(0);
           fecharBanco();
           c.close();
           return frmpg;
        }
        fecharBanco();
        c.close();
        return "0";
    }

    /**
     * Reprices each item of the order as the product's list price times fator, rounds each item
     * price to two decimals, and writes the order TOTAL as the unrounded sum. For example, price
     * 9.99, factor 1.1 and quantity 2 give an item price of 10.99 but add 21.978 to the total.
     * fator must use a dot decimal or Double.parseDouble throws; with no items the total becomes
     * 0.
     */
    public void multiplicaFatorFrm(Pedido pedido, Context context,String fator){
        abrirBanco();
        ContentValues values = new ContentValues();
        
        ArrayList<ItemPedido> listaItemPedido = new ArrayList<>();
        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(context);
       
        listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(pedido.getCodigo(),context));

       double precolista;
       double qtdped;
       double total =0;
       double fatormult;
       double precotemp;

        for (ItemPedido itemPedidolin: listaItemPedido) {


            ProdutoSQL produtoSQL = new ProdutoSQL(context);
            Produto produto = new Produto();
            produto.setCodigo(itemPedidolin.getCodigo());
            Produto produtoDetalhe = produtoSQL.produtoDetalhe(produto);
            precolista = Double.parseDouble(produtoDetalhe.getPreco());
            qtdped = Double.parseDouble(itemPedidolin.getQuantidade());
            fatormult= Double.parseDouble(fator);
            precotemp = (precolista * fatormult);
            double d = Math.round(precotemp * 100);
            // %.2f follows the default locale and may produce a comma, which is turned back into a
            // dot before saving.
            itemPedidolin.setPreco(String.format("%.2f", d / 100).replace(",","."));
            itemPedidoSQL.updpreco(itemPedidolin);
            total +=  (precolista * fatormult * qtdped);
        }

        values.put(pedidoDB.getColunaTotal(), total);
        database.update(pedidoDB.getTabelaPedido(),values,pedidoDB.getColunaCod() +"=?",new String[]{pedido.getCodigo()});
        database.close();
        fecharBanco();
    }



}
