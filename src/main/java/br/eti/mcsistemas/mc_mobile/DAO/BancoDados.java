/*
 * Owns the app's single SQLite database through Android's SQLiteOpenHelper: the constructor gives
 * the file name and schema version, onCreate builds the tables, and limpaBanco empties most of
 * them. Every CREATE statement is put together from the names returned by the *DB holder classes,
 * the same names the SQL helper classes (such as ClienteSQL and DuplicataSQL) use in their
 * queries. Renaming a constant in a holder therefore changes the schema and the queries together.
 * Each SQL helper creates its own BancoDados, so all of them work on the same database file.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BancoDados extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper uses this as the database file name in the app's private storage, so a
     * different name opens a new, empty database and does not rename the existing one.
     */
    private static final String BANCO_CONSULTA = "mc_mobile";
    /**
     * onCreate runs only when the database file does not exist yet. A change to the CREATE
     * statements below reaches an installed database only if this number goes up and onUpgrade
     * acts on the change.
     */
    private static final int VERSAO_BANCO = 1;

    /**
     * These holders are read here only for their table and column names. Their getters return
     * static constants, so the instances carry no state.
     */
    ProdutoDB produtoDB = new ProdutoDB();
    GrupoDB grupoDB = new GrupoDB();
    SubGrupoDB subGrupoDB = new SubGrupoDB();
    UsuarioDB usuarioDB = new UsuarioDB();
    FormaPGDB formaPGDB = new FormaPGDB();
    ClienteDB clienteDB = new ClienteDB();
    PedidoDB pedidoDB = new PedidoDB();
    ItemPedidoDB itemPedidoDB = new ItemPedidoDB();
    DuplicataDB duplicataDB = new DuplicataDB();
    RotaDB rotaDB = new RotaDB();


    public BancoDados(Context context) {
        super(context, BANCO_CONSULTA, null, VERSAO_BANCO);
    }


    /**
     * SQLite gives VARCHAR(n) and CHAR(n) columns text affinity and does not enforce the length,
     * so the sizes below put no limit on stored values. Prices, totals and quantities are stored
     * as text as well, so readers must parse them, as DuplicataSQL.consultaDuplicatas does with
     * VALOR.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //GRUPO DO PRODUTO
        String QUERY_CRIATABELA = "CREATE TABLE " + grupoDB.getTabelaGrupo() + "("
                + grupoDB.getColunaCod() + " VARCHAR(7) PRIMARY KEY , "
                + grupoDB.getColunaDesc() + " VARCHAR(35)) ";
        // The statements use no IF NOT EXISTS, so running onCreate against a database that already
        // has these tables throws an SQLException. The framework calls onCreate only once, for a
        // new file.
        db.execSQL(QUERY_CRIATABELA);
        //SUBGRUPO DO PRODUTO
        QUERY_CRIATABELA = "CREATE TABLE " + subGrupoDB.getTabelaSubGrupo() + "("
                + subGrupoDB.getColunaCod() + " VARCHAR(7) PRIMARY KEY , "
                + subGrupoDB.getColunaDesc() + " VARCHAR(35)) ";
        db.execSQL(QUERY_CRIATABELA);
        //FORMA DE PAGAMENTO
        QUERY_CRIATABELA = "CREATE TABLE " + formaPGDB.getTabelaFormaPG() + "("
                + formaPGDB.getColunaCod() + " VARCHAR(7) PRIMARY KEY , "
                + formaPGDB.getColunaDesc() + " VARCHAR(35), "
                + formaPGDB.getColunaFator() + " VARCHAR(20)) ";
        db.execSQL(QUERY_CRIATABELA);
        //PRODUTO
        QUERY_CRIATABELA = "CREATE TABLE " + produtoDB.getTabelaProduto() + "("
                + produtoDB.getColunaCod() + " VARCHAR(7) PRIMARY KEY , "
                + produtoDB.getColunaDesc() + " VARCHAR(35), "
                + produtoDB.getColunaRef() + " VARCHAR(14), "
                + produtoDB.getColunaUn() + " VARCHAR(15), "
                + produtoDB.getColunaPreco() + " VARCHAR(35), "
                + produtoDB.getColunaCodbarras() + " VARCHAR(15), "
                + produtoDB.getColunaClasse() + " VARCHAR(35), "
                + produtoDB.getColunaMarca() + " VARCHAR(35), "
                + produtoDB.getColunaFornecedor() + " VARCHAR(35), "
                + produtoDB.getColunaSaldo() + " VARCHAR(35), "
                + produtoDB.getColunaGrupo() + " VARCHAR(35), "
                + produtoDB.getColunaSubGrupo() + " VARCHAR(35), "
                + produtoDB.getColunaEndereco() + " VARCHAR(35), "
                + produtoDB.getColunaLiberado() + " CHAR(1), "
                + produtoDB.getColunaRefFornecedor() + " VARCHAR(35),"
                + produtoDB.getColunaPrecoAtacado() + " VARCHAR(20),"
                + produtoDB.getColunaQuantidadeAtacado() + " VARCHAR(20),"
                + produtoDB.getColunaUnidadeAtacado() + " VARCHAR(20)) ";
        // In the product table only CODIGO is a key. LIBERADO is a single character, and the three
        // wholesale columns at the end are stored as text like every price.
        db.execSQL(QUERY_CRIATABELA);
        //CLIENTE
        QUERY_CRIATABELA = "CREATE TABLE " + clienteDB.getTabelaCliente() + "("
                + clienteDB.getColunaCodigo() + " VARCHAR(7) PRIMARY KEY , "
                + clienteDB.getColunaNome() + " VARCHAR(35), "
                + clienteDB.getColunaCpfCnpj() + " VARCHAR(14), "
                + clienteDB.getColunaTelefone() + " VARCHAR(15), "
                + clienteDB.getColunaEndereco() + " VARCHAR(35), "
                + clienteDB.getColunaNumero() + " VARCHAR(15), "
                + clienteDB.getColunaBairro() + " VARCHAR(35), "
                + clienteDB.getColunaCidade() + " VARCHAR(35), "
                + clienteDB.getColunaCep() + " VARCHAR(35), "
                + clienteDB.getColunaUf() + " VARCHAR(2), "
                + clienteDB.getColunaContato() + " VARCHAR(35), "
                + clienteDB.getColunaFantasia() + " VARCHAR(35), "
                + clienteDB.getColunaAtivo() + " VARCHAR(35), "
                + clienteDB.getColunaRota() + " CHAR(35),"
                + clienteDB.getColunaAtacado() + " CHAR(1)) ";
        // The column order here sets the indexes that SELECT * returns. ClienteSQL reads CODIGO at
        // 0, NOME at 1, FANTASIA at 11, ATIVO at 12, ROTA at 13 and ATACADO at 14, so inserting or
        // moving a column in this list shifts every one of those reads.
        db.execSQL(QUERY_CRIATABELA);
        //USUARIOS
        QUERY_CRIATABELA = "CREATE TABLE " + usuarioDB.getTabelaUsuario() + "("
                + usuarioDB.getColunaLogin() + " VARCHAR(7) PRIMARY KEY, "
                + usuarioDB.getColunaNome() + " VARCHAR(35), "
                + usuarioDB.getColunaCnpj() + " VARCHAR(14), "
                + usuarioDB.getColunaSenha() + " VARCHAR(15), "
                + usuarioDB.getColunaNrVendedor() + " VARCHAR(35), "
                + usuarioDB.getColunaLimiteDescPrazo() + " VARCHAR(15), "
                + usuarioDB.getColunaLimiteDescAvista() + " VARCHAR(35), "
                + usuarioDB.getColunaCxNegativa() + " VARCHAR(35), "
                + usuarioDB.getColunaNomeFanClie() + " VARCHAR(35), "
                + usuarioDB.getColunaIgnoraVendedor() + " VARCHAR(35), "
                + usuarioDB.getColunaNomeEmpresaImpressora() + " VARCHAR(35), "
                + usuarioDB.getColunaTelefoneEmpresaImpressora() + " VARCHAR(35), "
                + usuarioDB.getColunaCaixinha() + " VARCHAR(14) DEFAULT '0', "
                + usuarioDB.getColunaTpUsuario() + " VARCHAR(5), "
                + usuarioDB.getColunaFatorFrmpg() + " VARCHAR(1), "
                + usuarioDB.getColunaCaixinhaNovo() + " VARCHAR(20), "
                + usuarioDB.getColunaAtualizarCaixinha() + " VARCHAR(1), "
                + usuarioDB.getColunaUltimoPedido() + " VARCHAR(11))";
        // CAIXINHA is the only column in this table with a default. An insert that leaves it out
        // stores the text '0', and any other column left out becomes NULL.
        db.execSQL(QUERY_CRIATABELA);
        //PEDIDO
        QUERY_CRIATABELA = "CREATE TABLE " + pedidoDB.getTabelaPedido() + "("
                + pedidoDB.getColunaCod() + " INTEGER PRIMARY KEY , "
                + pedidoDB.getColunaFrmpg() + " VARCHAR(2), "
                + pedidoDB.getColunaEmissao() + " VARCHAR(10), "
                + pedidoDB.getColunaTotal() + " VARCHAR(20), "
                + pedidoDB.getColunaEnviado() + " VARCHAR(1), "
                + pedidoDB.getColunaVendedor() + " VARCHAR(7), "
                + pedidoDB.getColunaDtalteracao() + " VARCHAR(10),"
                + pedidoDB.getColunaOBS() + " VARCHAR(150),"
                + pedidoDB.getColunaCliente() + " VARCHAR(150), "
                + pedidoDB.getColunaQtditens() + " VARCHAR(3),"
                + pedidoDB.getColunaCaixinhapedido() + " VARCHAR(20))";
        // An INTEGER PRIMARY KEY becomes the row id. An insert that leaves it out or passes null
        // gets the next free integer, usually one more than the largest in the table.
        db.execSQL(QUERY_CRIATABELA);
        //ITEM PEDIDO
        QUERY_CRIATABELA = "CREATE TABLE " + itemPedidoDB.getTabelaItempedido() + "("
                + itemPedidoDB.getColunaIditemped() + " INTEGER PRIMARY KEY  , "
                + itemPedidoDB.getColunaCod() + " VARCHAR(7) , "
                + itemPedidoDB.getColunaPedido() + " VARCHAR(2), "
                + itemPedidoDB.getColunaPreco() + " VARCHAR(10), "
                + itemPedidoDB.getColunaQtd() + " VARCHAR(20), "
                + itemPedidoDB.getColunaCliente() + " VARCHAR(7), "
                + itemPedidoDB.getColunaObs() + " VARCHAR(7) ,"
                + itemPedidoDB.getColunaPrecobase() + " VARCHAR(10))";
        // The item id is also a row id alias and gets a number on insert, so several items can
        // carry the same product code and order value.
        db.execSQL(QUERY_CRIATABELA);
        //DUPLICATA
        QUERY_CRIATABELA = "CREATE TABLE " + duplicataDB.getTabelaDuplicata() + "("
                + duplicataDB.getColunaCliente() + " VARCHAR(11) , "
                + duplicataDB.getColunaDuplicata() + " VARCHAR(12), "
                + duplicataDB.getColunaEmissao() + " VARCHAR(10), "
                + duplicataDB.getColunaFormaPagamento() + " VARCHAR(11), "
                + duplicataDB.getColunaValor() + " VARCHAR(20), "
                + duplicataDB.getColunaVencimento() + " VARCHAR(20),"
                + duplicataDB.getColunaVendedor() + " VARCHAR(11))";
        // This table has no primary key, so an identical row inserted twice is stored twice.
        // Nothing here removes duplicates except the full delete in limpaBanco.
        db.execSQL(QUERY_CRIATABELA);
        //ROTA
        QUERY_CRIATABELA = "CREATE TABLE " + rotaDB.getTabelaRota() + "("
                + rotaDB.getColunaRota() + " VARCHAR(4) PRIMARY KEY , "
                + rotaDB.getColunaDesc() + " VARCHAR(20)) ";
        // ROTA is the primary key, so a second row with the same route code is rejected.
        db.execSQL(QUERY_CRIATABELA);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deletes every row in the group, subgroup, product, payment method, client, duplicata and
     * route tables; a null whereClause means all rows. The user, order and order item tables are
     * left as they are, and all tables keep their structure. The deletes run one at a time with no
     * transaction, so if one fails, the tables already emptied stay empty. The connection is
     * closed at the end, and a later getWritableDatabase call opens a new one.
     */
    public void limpaBanco() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(grupoDB.getTabelaGrupo(), null, null);//all rows
        db.delete(subGrupoDB.getTabelaSubGrupo(), null, null);//all rows
        db.delete(produtoDB.getTabelaProduto(), null, null);//all rows
        db.delete(formaPGDB.getTabelaFormaPG(), null, null);//all rows
        db.delete(clienteDB.getTabelaCliente(), null, null);//all rows
        db.delete(duplicataDB.getTabelaDuplicata(), null, null);//all rows
        db.delete(rotaDB.getTabelaRota(), null, null);//all rows
        db.close(); // Closing database connection
    }

}
