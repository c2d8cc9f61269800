/*
 * Reads and writes the local product table in the app's SQLite database. Each method opens the
 * writable database through the BancoDados helper, runs its statement and closes the helper before
 * returning, so callers never handle the connection; the shared database field holds only the
 * handle from the latest open. Table and column names come from ProdutoDB and ItemPedidoDB
 * instances. The two list queries build their SQL text piece by piece and keep the value for each
 * ? placeholder in a list, in the same order. Both join products against order items, either to
 * mark what a client already has in an order or to find what the client ordered before.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProdutoSQL {

    /**
     * Set by abrirBanco and used by the query methods; it is only usable between abrirBanco and
     * fecharBanco.
     */
    private SQLiteDatabase database;
    private BancoDados dbHelper;
    /**
     * These objects only supply table and column name strings for the SQL built below.
     */
    ProdutoDB produtoDB = new ProdutoDB();
    ItemPedidoDB itemPedidoDB = new ItemPedidoDB();

    public ProdutoSQL(Context context) {
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco() {
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco() {
        dbHelper.close();
    }

    /**
     * Looks up the product whose code equals produto's code, copies all eighteen columns into that
     * same object and returns it; if no row matches, produto comes back unchanged. Columns are
     * read by position, so the table's column order must match the order of the setters, from code
     * at 0 to the Unidade_atacado field at 17.
     */
    public Produto produtoDetalhe(Produto produto) {
        abrirBanco();
            String query = "SELECT * FROM "+produtoDB.getTabelaProduto()+" where "+produtoDB.getColunaCod()+"=?";
            Cursor c = database.rawQuery(query, new String[]{String.valueOf(produto.getCodigo())});
            // If several rows share the code, each row overwrites the fields in turn and the last
            // row read wins.
            if(c.moveToFirst()){
                 do {
                    produto.setCodigo(c.getString(0));
                    produto.setDesc(c.getString(1));
                    produto.setReferencia(c.getString(2));
                    produto.setUn(c.getString(3));
                    produto.setPreco(c.getString(4));
                    produto.setCodBarras(c.getString(5));
                    produto.setClasse(c.getString(6));
                    produto.setMarca(c.getString(7));
                    produto.setNome_fornecedor(c.getString(8));
                    produto.setSaldo(c.getString(9));
                    produto.setGrupo(c.getString(10));
                    produto.setSubgrupo(c.getString(11));
                    produto.setEndereco(c.getString(12));
                    produto.setLiberado(c.getString(13));
                    produto.setReferencia_fabricante(c.getString(14));
                    produto.setPreco_atacado(c.getString(15));
                    produto.setQuantidade_atacado(c.getString(16));
                    produto.setUnidade_atacado(c.getString(17));
                } while(c.moveToNext());
            }
        fecharBanco();
        c.close();
        return produto;
    }

    /**
     * Lists products that match the filters in produto, and tags each one with whether it is
     * already in order numPed for the given client. An empty code, description, subgroup or group
     * string means no filter on that field; isEmpty is called on all four getters, so none of them
     * may return null. The context is used only to read the ordering preference.
     */
    public List<Produto> listaProdutos(Produto produto, String numPed, String cliente, Context context){
        Boolean temAND = false;
        List<Produto> listaProdutos = new ArrayList<Produto>();
        // Bound values for the "?" placeholders, in query order
        List<String> args = new ArrayList<>();
        // The LEFT JOIN keeps every product. The order-item code in the seventh column equals the
        // product code when order numPed has an item for it with a matching client, and is null
        // otherwise.
        String query = "SELECT DISTINCT( "+produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaCod() +")," +
                ""+produtoDB.getTabelaProduto() + "." +produtoDB.getColunaDesc()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaRef()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaUn()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaPreco()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaSaldo()+","
                +itemPedidoDB.getTabelaItempedido()+ "." +itemPedidoDB.getColunaCod()
                +" FROM "+ produtoDB.getTabelaProduto() +
                " LEFT JOIN " + itemPedidoDB.getTabelaItempedido() +
                " ON " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod() + "=" + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaCod() +
                " AND " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPedido() + "=" + numPed +
                " AND " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCliente() + " like ?";
        // The client is the first bound value. It is used as a like pattern with no wildcards
        // added, so it matches the stored client text as is unless it contains % or _.
        args.add(String.valueOf(cliente));

        // The where keyword is added only when at least one filter is set, so the query never ends
        // in an empty where.
        if (!produto.getCodigo().isEmpty() || !produto.getDesc().isEmpty() || !produto.getGrupo().isEmpty() || !produto.getSubgrupo().isEmpty()){
            query = query + " where";
        }

        // The code filter is a prefix match: code "12" becomes the pattern "12%", which matches
        // 12, 120 and 1234.
        if (!produto.getCodigo().isEmpty()){
            query += " "+produtoDB.getTabelaProduto()+"." + produtoDB.getColunaCod()+" like ?";
            args.add(produto.getCodigo()+"%");
            temAND = true;
        }

        // temAND records whether an earlier condition was written, so AND is placed only between
        // conditions. The description text is searched as a substring in four columns at once:
        // Desc, Ref, RefFornecedor and Codbarras.
        if (!produto.getDesc().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += "( "+produtoDB.getTabelaProduto()+"." + produtoDB.getColunaDesc()+" like ? or ";
            query += " " +produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaRef()+" like ? or ";
            query += " " +produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaRefFornecedor()+" like ? or ";
            query += " " +produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaCodbarras()+" like ? )";
            // Each ? in the group above needs one bound value, so the count of four must match the
            // four like clauses. Example: code "12" and description "cab" give args [cliente,
            // "12%", "%cab%", "%cab%", "%cab%", "%cab%"].
            for (int i = 0; i < 4; i++) {
                args.add("%"+produto.getDesc()+"%");
            }
            temAND = true;
        }

        if (!produto.getSubgrupo().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += " " +produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaSubGrupo()+" like ?";
            args.add("%"+produto.getSubgrupo()+"%");
            temAND = true;
        }

        // Group is the last filter, so temAND is not needed after it.
        if (!produto.getGrupo().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += " " +produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaGrupo() + " like ?";
            args.add("%"+produto.getGrupo()+"%");

        }


        // When the ordem_alfabetica preference contains S, rows are sorted by group and then by
        // description; otherwise SQLite returns them in no guaranteed order.
        if (Util.returnPreferences("ordem_alfabetica",context).contains("S"))
            query += " ORDER BY "+ produtoDB.getTabelaProduto() + "." +produtoDB.getColunaGrupo()+","+produtoDB.getTabelaProduto()+"." +produtoDB.getColunaDesc();

        abrirBanco();
        // args must line up with the ? markers in the order they were added. toArray with an empty
        // array returns a String[] of the right size.
        Cursor c =  database.rawQuery(query, args.toArray(new String[0]));
        if(c.moveToFirst()){
            do {
                Produto produtoresult = new Produto();


                produtoresult.setCodigo(c.getString(0));
                produtoresult.setDesc(c.getString(1));
                produtoresult.setReferencia(c.getString(2));
                produtoresult.setUn(c.getString(3));
                produtoresult.setPreco(c.getString(4));
                produtoresult.setSaldo(c.getString(5));
                // Column 6 is the order-item code from the join; null means the product is not yet
                // in order numPed.
                produtoresult.setCodigo_pedido(c.getString(6));

                listaProdutos.add(produtoresult);
            } while(c.moveToNext());
        }
        fecharBanco();
        c.close();
        return listaProdutos;

    }

    /**
     * Inserts each product as a new row, mapping every field to its column. One ContentValues
     * object is reused, which works because every pass puts the same eighteen keys and replaces
     * the previous product's values. SQLiteDatabase.insert returns -1 on failure instead of
     * throwing, so a row that cannot be inserted is skipped and the loop goes on. Each insert is
     * its own statement.
     */
    public void addProdutofull(ArrayList<Produto> produtos){
        ContentValues values = new ContentValues();
        abrirBanco();
        Iterator<Produto> itr = produtos.iterator();
        while (itr.hasNext()){
            Produto prod = itr.next();
            values.put(produtoDB.getColunaCod(),prod.getCodigo());
            values.put(produtoDB.getColunaDesc(), prod.getDesc());
            values.put(produtoDB.getColunaRef(), prod.getReferencia());
            values.put(produtoDB.getColunaUn(), prod.getUn());
            values.put(produtoDB.getColunaPreco(), prod.getPreco());
            values.put(produtoDB.getColunaCodbarras(), prod.getCodBarras());
            values.put(produtoDB.getColunaClasse(), prod.getClasse());
            values.put(produtoDB.getColunaMarca(), prod.getMarca());
            values.put(produtoDB.getColunaFornecedor(), prod.getNome_fornecedor());
            values.put(produtoDB.getColunaSaldo(), prod.getSaldo());
            values.put(produtoDB.getColunaGrupo(), prod.getGrupo());
            values.put(produtoDB.getColunaSubGrupo(), prod.getSubgrupo());
            values.put(produtoDB.getColunaEndereco(), prod.getEndereco());
            values.put(produtoDB.getColunaLiberado(), prod.getLiberado());
            values.put(produtoDB.getColunaRefFornecedor(), prod.getReferencia_fabricante());
            values.put(produtoDB.getColunaPrecoAtacado(), prod.getPreco_atacado());
            values.put(produtoDB.getColunaQuantidadeAtacado(), prod.getQuantidade_atacado());
            values.put(produtoDB.getColunaUnidadeAtacado(), prod.getUnidade_atacado());
            database.insert(produtoDB.getTabelaProduto(), null, values);
        }
        // Both the handle and the helper are closed, so the next call must open the database again
        // through abrirBanco.
        database.close();
        fecharBanco();
    }

    /**
     * Lists products that match the same filters as listaProdutos, that the client has in orders
     * other than numPed, and that are not yet in numPed itself. Only the first six columns are
     * read; the client column selected seventh is not copied into the result.
     */
    public List<Produto> listaProdutosVendidos(Produto produto, String numPed,  String cliente, Context context){
        Boolean temAND = false;
        List<Produto> listaProdutos = new ArrayList<Produto>();
        // Bound values for the "?" placeholders, in query order
        List<String> args = new ArrayList<>();
        // The INNER JOIN keeps only products that have at least one item for a matching client in
        // another order. DISTINCT merges the repeated rows when the product appears in several
        // such orders, because those rows are equal whenever a single client matches.
        String query ="SELECT DISTINCT( "+produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaCod() +")," +
                ""+produtoDB.getTabelaProduto() + "." +produtoDB.getColunaDesc()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaRef()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaUn()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaPreco()+","
                +produtoDB.getTabelaProduto() + "." +produtoDB.getColunaSaldo()+","
                +itemPedidoDB.getTabelaItempedido()+ "." +itemPedidoDB.getColunaCliente()+" FROM "+ produtoDB.getTabelaProduto() +
                " INNER JOIN " + itemPedidoDB.getTabelaItempedido() +
                " ON " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod()+"="+produtoDB.getTabelaProduto()+"."+produtoDB.getColunaCod()+
                " AND " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPedido()+"!="+numPed+
                " AND " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCliente()+" like ?";
        // Bound first, matching the like ? at the end of the join condition. Filter values follow
        // in the same order as listaProdutos.
        args.add(String.valueOf(cliente));

        if (!produto.getCodigo().isEmpty() || !produto.getDesc().isEmpty() || !produto.getGrupo().isEmpty() || !produto.getSubgrupo().isEmpty()){
            query = query + " where";
        }

        if (!produto.getCodigo().isEmpty()){
            query += " "+ produtoDB.getTabelaProduto()+"."+ produtoDB.getColunaCod()+" like ?";
            args.add(produto.getCodigo()+"%");
            temAND = true;
        }

        if (!produto.getDesc().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += "( "+ produtoDB.getColunaDesc()+" like ? or ";
            query += " "+ produtoDB.getColunaRef()+" like ? or ";
            query += " "+ produtoDB.getColunaRefFornecedor()+" like ? or ";
            query += " "+ produtoDB.getColunaCodbarras()+" like ? )";
            for (int i = 0; i < 4; i++) {
                args.add("%"+produto.getDesc()+"%");
            }
            temAND = true;
        }

        if (!produto.getSubgrupo().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += " "+ produtoDB.getColunaSubGrupo()+" like ?";
            args.add("%"+produto.getSubgrupo()+"%");
            temAND = true;
        }

        if (!produto.getGrupo().isEmpty()){
            if (temAND){
                query = query + " AND";
            }
            query += " "+ produtoDB.getColunaGrupo() + " like ?";
            args.add("%"+produto.getGrupo()+"%");

        }

        // Drops products already in order numPed. With no filter there is no where clause, so this
        // AND extends the join's ON condition; with filters it extends the where. For an inner
        // join both forms remove the same rows.
        query +=" AND "+produtoDB.getTabelaProduto()+"."+produtoDB.getColunaCod()+" NOT IN (SELECT "+itemPedidoDB.getTabelaItempedido()+"."+itemPedidoDB.getColunaCod()+" FROM "+itemPedidoDB.getTabelaItempedido()+" WHERE "+itemPedidoDB.getTabelaItempedido()+"."+itemPedidoDB.getColunaPedido()+"="+numPed+")";

        // Same preference check as listaProdutos: sorts by group and then by description.
        if (Util.returnPreferences("ordem_alfabetica",context).contains("S"))
            query += " ORDER BY "+ produtoDB.getColunaGrupo()+","+produtoDB.getColunaDesc();
        abrirBanco();
        Cursor c =  database.rawQuery(query, args.toArray(new String[0]));
        if(c.moveToFirst()){
            do {
                Produto produtoresult = new Produto();
                produtoresult.setCodigo(c.getString(0));
                produtoresult.setDesc(c.getString(1));
                produtoresult.setReferencia(c.getString(2));
                produtoresult.setUn(c.getString(3));
                produtoresult.setPreco(c.getString(4));
                produtoresult.setSaldo(c.getString(5));
                listaProdutos.add(produtoresult);
            } while(c.moveToNext());
        }
        fecharBanco();
        c.close();
        return listaProdutos;
    }

}
