/*
 * Reads and writes order items in the local SQLite database, building SQL text from the table and
 * column names held by ItemPedidoDB, PedidoDB and ProdutoDB. Each public method opens the database
 * itself through abrirBanco, runs its statement or query and then releases it, so a caller only
 * has to construct the object with a Context. Results come back as lists of ItemPedido or
 * ProdutoVendido, a count, a flag or a formatted string. Several lookups fill in and return the
 * ItemPedido they were given. Prices and quantities are stored as text that may use a comma as
 * decimal separator, and readers turn it into a point.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.ProdutoVendido;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de acesso ao SQLite para a tabela Itens do Pedido
 */
public class ItemPedidoSQL {
    // instância da tabela ItemPedido
    private SQLiteDatabase database;
    /**
     * These supply only table and column names to the SQL strings built below.
     */
    ItemPedidoDB itemPedidoDB = new ItemPedidoDB();
    PedidoDB pedidoDB = new PedidoDB();
    ProdutoDB produtoDB = new ProdutoDB();

    // Abrir Classe de Banco
    private BancoDados dbHelper;

    /**
     * Only creates the helper; no connection exists until a method calls abrirBanco.
     */
    public ItemPedidoSQL(Context context) {
        dbHelper = new BancoDados(context);
    }

    // abre o banco
    public void abrirBanco() {
        // Reassigns the shared database field on each call, so every method works on the
        // connection it opened itself.
        database = dbHelper.getWritableDatabase();
    }

    // fecha o banco
    public void fecharBanco() {
        // Closes through the helper, which ends the connection held in database; the next query
        // needs abrirBanco again.
        dbHelper.close();
    }

    /**
     * Lista os Itens do pedido
     */
    public List<ItemPedido> listaTodosItensPedido(String nrped, Context context) {
        // Each row becomes a new ItemPedido in this list; an empty list means no row matched.
        List<ItemPedido> listaItens = new ArrayList<ItemPedido>();
        // Left Join com Produtos para permitir ordenar os itens por grupo e descricao
        String selectQuery = "SELECT " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPedido() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPreco() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaQtd() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCliente() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaObs() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPrecobase() + " , "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaIditemped() + " FROM "
                + itemPedidoDB.getTabelaItempedido() + " LEFT JOIN " + produtoDB.getTabelaProduto() + " ON "
                + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaCod() + "=" + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod();
        // Verifica se Nrd pedido existe e monta o query
        String[] argumentos = null;
        // nrped must not be null, since isEmpty is called on it. An empty nrped lists items of
        // every order, and argumentos stays null, so rawQuery gets no bind values.
        if (!(nrped.isEmpty())) {
            selectQuery = selectQuery + " WHERE " + itemPedidoDB.getColunaPedido() + "=?";
            argumentos = new String[]{nrped};
        }
        // Verifica se Listagem alfabetica ativa
        if (Util.returnPreferences("ordem_alfabetica", context).contains("S")) {
            // Applies when the stored preference ordem_alfabetica contains S: items sort by
            // product group, then description. Without it there is no ORDER BY, and row order is
            // left to SQLite. Because of the LEFT JOIN, items with no product row still appear
            // with NULL group and description, which SQLite sorts first in ascending order.
            selectQuery = selectQuery + " ORDER BY " + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaGrupo() + "," + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaDesc();
        }
        abrirBanco();
        // Column positions read below follow the SELECT list above: 0 code, 1 order, 2 price, 3
        // quantity, 4 customer, 5 observation, 6 base price, 7 item id.
        Cursor c = database.rawQuery(selectQuery, argumentos);
        if (c.moveToFirst()) {
            do {
                ItemPedido itpedresult = new ItemPedido();
                itpedresult.setCodigo(c.getString(0));
                itpedresult.setPedido(c.getString(1));
                // Price and quantity turn a comma into a point, e.g. stored "12,50" gives "12.50".
                // The base price at column 6 is kept as stored.
                itpedresult.setPreco(c.getString(2).replace(",", "."));
                itpedresult.setQuantidade(c.getString(3).replace(",", "."));
                itpedresult.setCliente(c.getString(4));
                itpedresult.setObs(c.getString(5));
                itpedresult.setPrecobase(c.getString(6));
                itpedresult.setIditem(c.getInt(7));
                listaItens.add(itpedresult);
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return listaItens;
    }

    /**
     * Adiciona Item na tabela tb_itemPedido
     */
    public void additem(ItemPedido itemPedido) {
        abrirBanco();
        ContentValues values = new ContentValues();
        // The item id is taken from the object as given, so the caller chooses it.
        // procuraItemporid and excluiritem later find the row by this value.
        values.put(itemPedidoDB.getColunaIditemped(), itemPedido.getIditem());
        values.put(itemPedidoDB.getColunaCod(), itemPedido.getCodigo());
        values.put(itemPedidoDB.getColunaPedido(), itemPedido.getPedido());
        values.put(itemPedidoDB.getColunaPreco(), itemPedido.getPreco());
        values.put(itemPedidoDB.getColunaQtd(), itemPedido.getQuantidade());
        values.put(itemPedidoDB.getColunaCliente(), itemPedido.getCliente());
        values.put(itemPedidoDB.getColunaObs(), itemPedido.getObs());
        values.put(itemPedidoDB.getColunaPrecobase(), itemPedido.getPrecobase());
        database.insert(itemPedidoDB.getTabelaItempedido(), null, values);
        database.close();
        fecharBanco();
    }

    /**
     * Verifica se existe o item dentro do pedido atual
     */
    public Integer procuraItem(ItemPedido itemPedido) {
        abrirBanco();
        // Returns 1 when at least one row has the same product code in the same order, otherwise
        // 0. It checks only that a row exists, not how many there are.
        int tempedido = 0;
        String TempQuery = "SELECT * FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getColunaPedido() + "=?";
        Cursor c = database.rawQuery(TempQuery, new String[]{itemPedido.getCodigo(), itemPedido.getPedido()});
        if (c.moveToFirst()) {
            tempedido = 1;
        }
        fecharBanco();
        c.close();
        return tempedido;
    }

    /**
     * Busca Item de Pedido por ID
     */
    public ItemPedido procuraItemporid(ItemPedido itemPedido) {
        abrirBanco();
        String TempQuery = "SELECT * FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaIditemped() + " = " + itemPedido.getIditem() + " ";
        // SELECT * returns columns in the table's stored order. The reads below take that order as
        // id, code, order, price, quantity, customer, observation, which is independent of the
        // order in TBL_ITEMPEDIDO_COLUNAS.
        Cursor c = database.rawQuery(TempQuery, null);
        if (c.moveToFirst()) {
            // If several rows share the id, each one overwrites the same object and the last row
            // read wins. With no row, the passed object comes back unchanged.
            do {
                itemPedido.setIditem(c.getInt(0));
                itemPedido.setCodigo(c.getString(1));
                itemPedido.setPedido(c.getString(2));
                itemPedido.setPreco(c.getString(3));
                itemPedido.setQuantidade(c.getString(4));
                itemPedido.setCliente(c.getString(5));
                itemPedido.setObs(c.getString(6));
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return itemPedido;
    }


    /**
     * Nesse metodo ele ve se o item ja foi cadastrado em algum pedido e se for em algum diferente do atual da true
     */
    public boolean procuraItemporidunicoPedDifer(ItemPedido itemPedido) {
        abrirBanco();
        // Looks for the same item id stored under any order other than the current one. For
        // example, id 7 stored under order 12 while itemPedido.getPedido() is 13 gives true.
        String TempQuery = "SELECT * FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaIditemped() + " = " + itemPedido.getIditem() + "  AND "
                + itemPedidoDB.getColunaPedido() + " != ?";
        Cursor c = database.rawQuery(TempQuery, new String[]{itemPedido.getPedido()});

        ItemPedido itempedtemp = new ItemPedido();
        if (c.moveToFirst()) {
            do {
                itempedtemp.setIditem(c.getInt(0));
                itempedtemp.setCodigo(c.getString(1));
                itempedtemp.setPedido(c.getString(2));
                itempedtemp.setPreco(c.getString(3));
                itempedtemp.setQuantidade(c.getString(4));
                itempedtemp.setCliente(c.getString(5));
                itempedtemp.setObs(c.getString(6));
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        // The answer rests on the temporary object's order staying null when no row was read. A
        // matching row whose order column is NULL also yields false.
        if (itempedtemp.getPedido() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exclui um item de pedido de acordo com o id do item passado
     */
    public void excluiritem(ItemPedido itemPedido) {
        abrirBanco();
        // Removes every row carrying this item id, whatever order it belongs to.
        database.delete(itemPedidoDB.getTabelaItempedido(),
                itemPedidoDB.getColunaIditemped() + "=" + itemPedido.getIditem() + " ", null);
        database.close();
    }

    /**
     * Pega valor pedido feito procurado pelo codigo
     */
    public ItemPedido itemPedidoDetalhe(ItemPedido itemPedido) {
        abrirBanco();
        // Same match as procuraItem (product code plus order), but copies the row into the passed
        // object. It uses the stored column positions described at procuraItemporid. With no match
        // the object is returned unchanged.
        String TempQuery = "SELECT * FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getColunaPedido() + "=?";
        Cursor c = database.rawQuery(TempQuery, new String[]{itemPedido.getCodigo(), itemPedido.getPedido()});
        if (c.moveToFirst()) {
            do {
                itemPedido.setIditem(c.getInt(0));
                itemPedido.setCodigo(c.getString(1));
                itemPedido.setPedido(c.getString(2));
                itemPedido.setPreco(c.getString(3));
                itemPedido.setQuantidade(c.getString(4));
                itemPedido.setCliente(c.getString(5));
                itemPedido.setObs(c.getString(6));
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return itemPedido;
    }

    /**
     * Pegar ultima compra de um cliente/produto
     */
    public String itemPedidoUltimaCompra(ItemPedido itemPedido) {
        abrirBanco();
        String resultado = "";
        // The subquery picks the highest order number for this product and customer, cast to
        // integer so that "10" outranks "9". The outer query returns that order's rows for the
        // same product and customer.
        String TempQuery = "SELECT " + itemPedidoDB.getColunaCod() + "," + itemPedidoDB.getColunaPreco() + ","
                + itemPedidoDB.getColunaQtd() + " FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getColunaCliente() + "=? AND "
                + itemPedidoDB.getColunaPedido() + "=(SELECT MAX(CAST(" + itemPedidoDB.getColunaPedido() + " AS INTEGER)) FROM "
                + itemPedidoDB.getTabelaItempedido() + " where " + itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getColunaCliente() + "=?)";
        // Product code and customer are each bound twice, once for the outer query and once for
        // the subquery, in the order their placeholders appear.
        Cursor c = database.rawQuery(TempQuery, new String[]{itemPedido.getCodigo(), itemPedido.getCliente(),
                itemPedido.getCodigo(), itemPedido.getCliente()});
        if (c.moveToFirst()) {
            do {
                // Example: price "12,5" with quantity "3" gives "$12.50 / Qtd:3". String.format
                // uses the device's default locale, so the output separator can be a comma. If the
                // latest order holds the product more than once, the last row read wins. With no
                // purchase the result stays an empty string.
                double total = Double.parseDouble(c.getString(1).replace(",", "."));
                String tempTotal = String.format("%.2f", total);
                resultado = "$" + tempTotal + " / Qtd:" + c.getString(2);
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return resultado;
    }

    /**
     * Metodo lista as ultimas vendas de 1 determinado Produto em Pedido
     *
     * @return lista de ProdutoVendido
     */
    public List<ProdutoVendido> listaUltimasVendas(ItemPedido itemPedido) {
        abrirBanco();
        List<ProdutoVendido> listaprodutoVendido = new ArrayList<>();
        // Join Inner Between PED para Listagem de Pedidos

        String selectQuery = "SELECT " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod() + ","
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPreco() + ","
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaQtd() + ","
                + pedidoDB.getTabelaPedido() + "." + pedidoDB.getColunaCod() + ","
                + pedidoDB.getTabelaPedido() + "." + pedidoDB.getColunaEmissao() + " FROM "
                + itemPedidoDB.getTabelaItempedido() + " INNER JOIN " + pedidoDB.getTabelaPedido() + " ON "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPedido() + "=" + pedidoDB.getTabelaPedido()
                + "." + pedidoDB.getColunaCod() + " where " + itemPedidoDB.getTabelaItempedido() + "."
                + itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCliente() + "=?"
                + " ORDER BY CAST(" + itemPedidoDB.getTabelaItempedido() + "."
                + itemPedidoDB.getColunaPedido() + " AS INTEGER) DESC ";

        // Binds product code, then customer. The INNER JOIN drops items whose order number has no
        // row in the order table. The integer cast in ORDER BY puts the highest order number
        // first, so 10 comes before 9, unlike text order.
        Cursor c = database.rawQuery(selectQuery, new String[]{itemPedido.getCodigo(), itemPedido.getCliente()});
        if (c.moveToFirst()) {
            do {
                // Each price has its comma replaced, is parsed, and is rounded to two decimals by
                // the format. Quantity (column 2), order code (column 3) and emission date (column
                // 4) are copied as stored.
                double valor = Double.parseDouble(c.getString(1).replace(",", "."));
                String tempValor = String.format("%.2f", valor);

                ProdutoVendido produtoVendido = new ProdutoVendido();
                produtoVendido.setNrPedido(c.getString(3));
                produtoVendido.setData(c.getString(4));
                produtoVendido.setQuantidade(c.getString(2));
                produtoVendido.setValor(tempValor);

                listaprodutoVendido.add(produtoVendido);
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return listaprodutoVendido;
    }

    /**
     * Faz o calculo de valor e quantidade vendida por produto em Determinado Grupo
     *
     * @param grupo filtro de grupo, vazio para todos
     * @return List com Cod-Desc Valor quantidade
     */
    public List<ProdutoVendido> listaMovimentacaoProdutos(Context context,String codigo, String grupo, String subgrupo, String dtini, String dtfim) {
        // Returns one entry per product code, with total value and total quantity over the
        // matching items. All five filter strings must be non-null; an empty string leaves that
        // filter out.
        List<ProdutoVendido> produtosVendidos = new ArrayList<>();
        // Bind values are appended in the same order their placeholders are written into the
        // query, so any new filter must add both in step.
        List<String> argumentos = new ArrayList<>();
        Boolean temAND = false;
        // Each SUM replaces the comma before casting, so the value is the sum of price times
        // quantity per row. Example: rows 2,50 × 4 and 3 × 2 give 16, with quantity 6.
        String selectQuery = "SELECT " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod() + " , "
                + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaDesc() + " ,  SUM( CAST(REPLACE("
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaPreco() + ", ',', '.') as decimal ) * CAST(REPLACE("
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaQtd() + ", ',', '.') as decimal )),  SUM( CAST(REPLACE("
                + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaQtd() + ", ',', '.') as decimal ))  FROM "
                + itemPedidoDB.getTabelaItempedido() + " INNER JOIN " + produtoDB.getTabelaProduto() + " ON "
                + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaCod() + "=" + itemPedidoDB.getTabelaItempedido()
                + "." + itemPedidoDB.getColunaCod()
                + " INNER JOIN " + pedidoDB.getTabelaPedido() + " ON " + itemPedidoDB.getTabelaItempedido() + "."
                + itemPedidoDB.getColunaPedido() + "=" + pedidoDB.getTabelaPedido() + "." + pedidoDB.getColunaCod();


        // WHERE is written once if any filter is present. temAND then records whether a condition
        // has already been written, so the next one is prefixed with AND.
        if ((!codigo.isEmpty())||(!grupo.isEmpty()) || (!subgrupo.isEmpty()) || (!dtfim.isEmpty()) || (!dtini.isEmpty())){
            selectQuery = selectQuery + " where";
        }
        if (!codigo.isEmpty()) {
            selectQuery = selectQuery + " " + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaCod() + " like ? ";
            // The code filter is a prefix match, e.g. "12" matches "123". Group and subgroup below
            // match anywhere in their columns.
            argumentos.add(codigo + "%");
            temAND = true;
        }
        if (!grupo.isEmpty()) {
            if (temAND) {
                selectQuery = selectQuery + " AND";
            }
            selectQuery = selectQuery + " " + produtoDB.getColunaGrupo() + " like ?";
            argumentos.add("%" + grupo + "%");
            temAND = true;
        }
        if (!subgrupo.isEmpty()) {
            if (temAND) {
                selectQuery = selectQuery + " AND";
            }
            selectQuery = selectQuery + " " + produtoDB.getColunaSubGrupo() + " like ?";
            argumentos.add("%" + subgrupo + "%");
            temAND = true;
        }

        //ajusta datas ,pois precisa estar no formaato YYYY-MM-DD
        if(!dtini.isEmpty()){
            // An input date is split on "/" as day, month, year. A one-digit day or month gets a
            // leading zero and the parts are reordered, so day 5 and month 3 become year-03-05,
            // which compares correctly as text. The input must have three parts, or index 2
            // throws.
            String[] dtinispili = dtini.split("/");
            if (dtinispili[0].length() == 1) {
                dtinispili[0] = "0" + dtinispili[0];
            }
            if(dtinispili[1].length() == 1){
                dtinispili[1] = "0" + dtinispili[1];
            }
            dtini = dtinispili[2]+"-"+dtinispili[1]+"-"+dtinispili[0];
        }


        if(!dtfim.isEmpty()){
            String[] dtfimspili = dtfim.split("/");
            if (dtfimspili[0].length() == 1) {
                dtfimspili[0] = "0" + dtfimspili[0];
            }
            if(dtfimspili[1].length() == 1){
                dtfimspili[1] = "0" + dtfimspili[1];
            }
            dtfim = dtfimspili[2]+"-"+dtfimspili[1]+"-"+dtfimspili[0];
        }
        if ((!dtini.isEmpty())||(!dtfim.isEmpty())) {
            if (dtini.isEmpty()) {
                // When only one end is given, the other is filled with a distant fixed bound, so
                // BETWEEN works as an open-ended range.
                dtini = "2000-01-01";
            }
            if (dtfim.isEmpty()) {
                dtfim = "2199-12-31";
            }
            if (temAND) {
                selectQuery = selectQuery + " AND ";
            }

            // EMISSAO is read as day/month/year text: characters 1-2 are the day, 4-5 the month,
            // 7-10 the year. They are rebuilt into the year-month-day form that DATE and BETWEEN
            // need, and both ends are inclusive.
            selectQuery = selectQuery + " DATE(substr(EMISSAO,7,4)||'-'||substr(EMISSAO,4,2)||'-'||substr(EMISSAO,1,2)) BETWEEN ? AND ? ";
            argumentos.add(dtini);
            argumentos.add(dtfim);
        }
        // Grouping by item code yields one total row per product.
        selectQuery = selectQuery + " GROUP BY " + itemPedidoDB.getTabelaItempedido() + "." + itemPedidoDB.getColunaCod();
        //Verifica se Listagem muda pra alfabetica
        if (Util.returnPreferences("ordem_alfabetica", context).contains("S")) {
            // Same preference rule as in listaTodosItensPedido: group, then description, only when
            // ordem_alfabetica contains S.
            selectQuery = selectQuery + " ORDER BY " + produtoDB.getTabelaProduto() + "." + produtoDB.getColunaGrupo()+","+ produtoDB.getTabelaProduto() + "." + produtoDB.getColunaDesc();
        }

        abrirBanco();
        Cursor c = database.rawQuery(selectQuery, argumentos.toArray(new String[0]));
        if (c.moveToFirst()) {
            do {
                ProdutoVendido produtoVendidoResult = new ProdutoVendido();
                produtoVendidoResult.setCod_Desc(c.getString(0) + "-" + c.getString(1));
                // The sums are read back as strings; the replace keeps a point as separator for
                // callers.
                produtoVendidoResult.setValor(c.getString(2).replace(",", "."));
                produtoVendidoResult.setQuantidade(c.getString(3).replace(",", "."));
                produtosVendidos.add(produtoVendidoResult);
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return produtosVendidos;
    }

    /**
     * Retorna quantidade de itens no  pedido atual
     */
    public int retornaQtdItens(String numeroPed) {
        abrirBanco();
        int qtditens = 0;
        // count(*) always returns exactly one row, so an order with no items gives 0.
        String TempQuery = "SELECT count(*) FROM " + itemPedidoDB.getTabelaItempedido() + " where "
                + itemPedidoDB.getColunaPedido() + "=?";
        Cursor c = database.rawQuery(TempQuery, new String[]{numeroPed});
        if (c.moveToFirst()) {
            do {
                qtditens = Integer.parseInt(c.getString(0));
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return qtditens;
    }


    /**
     * Atualiza o preco do item na tabela de Itens do Pedido
     */
    public void updpreco(ItemPedido itemPedido) {
        abrirBanco();
        ContentValues values = new ContentValues();
        values.put(itemPedidoDB.getColunaPreco(), itemPedido.getPreco());
        // Matches by product code and order, not by item id, so every row of that product in the
        // order gets the new price.
        database.update(itemPedidoDB.getTabelaItempedido(), values, itemPedidoDB.getColunaCod() + "=? AND "
                + itemPedidoDB.getColunaPedido() + "=?", new String[]{itemPedido.getCodigo(), itemPedido.getPedido()});
        database.close();
        fecharBanco();
    }


}
