/*
 * Stores and reads the signed-in user's record in a local SQLite table, using UsuarioDB for table
 * and column names and BancoDados to open the database. addUsuario first deletes rows of other
 * logins and then inserts or updates the given one. The consulta readers take the first row of the
 * table and fall back to a default when it is empty, while the upd writers change every row. Each
 * public method opens the database itself through abrirBanco, which sets the shared database field
 * that the queries then use, and all but ConsultaUsuario close it through fecharBanco before
 * returning.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import br.eti.mcsistemas.mc_mobile.Classes.Usuario;

public class UsuarioSQL {

    /**
     * Reassigned on every abrirBanco call; each query method reads it only after making that call.
     */
    private SQLiteDatabase database;
    private BancoDados dbHelper;

    /**
     * Supplies table and column names only; the positional getString reads below depend on the
     * table's column order, not on these names.
     */
    UsuarioDB usuarioDB = new UsuarioDB();


    public UsuarioSQL(Context context){
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco(){
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco(){
        dbHelper.close();
    }


    /**
     * Matches the login without regard to case and returns a new Usuario. When no row matches, the
     * result keeps login "xxx", which addUsuario treats as not found. Columns 0 to 13 are read by
     * position, so their order must match the table, and with several matches the last row read
     * wins. The database is left open for the caller.
     */
    public Usuario ConsultaUsuario(Usuario usuarioConsulta){

        Usuario usuario = new Usuario();
        usuario.setLogin("xxx");

        abrirBanco();

        String query = "SELECT * FROM " + usuarioDB.getTabelaUsuario() + " where UPPER( " + usuarioDB.getColunaLogin()
                + ")= UPPER(?)" ;

        // String.valueOf turns a null login into the text "null", so the query then matches only a
        // stored login with that text.
        Cursor c = database.rawQuery(query, new String[]{ String.valueOf(usuarioConsulta.getLogin()) });

        if (c.moveToFirst()) {
            do {

                usuario.setLogin(c.getString(0));
                usuario.setNome(c.getString(1));
                usuario.setCnpj(c.getString(2));
                usuario.setSenha(c.getString(3));
                usuario.setNumero_vendedor(c.getString(4));
                usuario.setLimite_desc_aprazo(c.getString(5));
                usuario.setLimite_desc_avista(c.getString(6));
                usuario.setCaixinha_negativa(c.getString(7));

                usuario.setNome_fantasia_cliente(c.getString(8));
                usuario.setIgnora_vendedor(c.getString(9));
                usuario.setNome_empresa_impressora(c.getString(10));
                usuario.setTelefone_empresa_impressora(c.getString(11));
                usuario.setCaixinha(c.getString(12));
                usuario.setTipo_usuario(c.getString(13));


            } while (c.moveToNext());
        }
        c.close();
        return usuario;

    }


    public void addUsuario(Usuario usu) {

        ContentValues values = new ContentValues();

        abrirBanco();

        // Deletes every row whose login differs from usu's, so an earlier user's data does not
        // stay next to the one being saved.
        database.delete(usuarioDB.getTabelaUsuario(),usuarioDB.getColunaLogin() + " != ?"  ,new String[]{ String.valueOf(usu.getLogin()) });

        values.put(usuarioDB.getColunaCnpj(), usu.getCnpj());
        values.put(usuarioDB.getColunaNome(), usu.getNome());

        values.put(usuarioDB.getColunaLogin(), usu.getLogin());
        values.put(usuarioDB.getColunaSenha(), usu.getSenha());
        values.put(usuarioDB.getColunaNrVendedor(), usu.getNumero_vendedor());
        values.put(usuarioDB.getColunaLimiteDescPrazo(), usu.getLimite_desc_aprazo());
        values.put(usuarioDB.getColunaLimiteDescAvista(), usu.getLimite_desc_avista());
        values.put(usuarioDB.getColunaCxNegativa(), usu.getCaixinha_negativa());

        values.put(usuarioDB.getColunaNomeFanClie(), usu.getNome_fantasia_cliente());
        values.put(usuarioDB.getColunaIgnoraVendedor(), usu.getIgnora_vendedor());
        values.put(usuarioDB.getColunaNomeEmpresaImpressora(), usu.getNome_empresa_impressora());
        values.put(usuarioDB.getColunaTelefoneEmpresaImpressora(), usu.getTelefone_empresa_impressora());
        values.put(usuarioDB.getColunaTpUsuario(), usu.getTipo_usuario());
        // ConsultaUsuario does not read this value back; consultaFatorFrmpg reads it as column 14.
        values.put(usuarioDB.getColunaFatorFrmpg(), usu.getFator_frmpg());


        // Re-queries by login to choose between insert and update. ConsultaUsuario calls
        // abrirBanco again, which reassigns the database field before the write below.
        Usuario usuario = this.ConsultaUsuario(usu);

        String retorno = usuario.getLogin();

        String login_atual = "xxx";

        // Login "xxx" means no row matched, so the record is inserted, and CONFLICT_REPLACE
        // replaces any row that clashes on a unique key. Otherwise the rows with exactly this
        // login are updated.
        if(retorno.equals(login_atual)){

            database.insertWithOnConflict( usuarioDB.getTabelaUsuario(), null, values, SQLiteDatabase.CONFLICT_REPLACE );

        } else {

            database.update(usuarioDB.getTabelaUsuario(), values, usuarioDB.getColunaLogin() + "=?", new String[]{ usu.getLogin() });

        }

        database.close();

        fecharBanco();

    }

    /**
     * Returns column 12 of the first row, or "0" when the table is empty; a NULL stored value
     * comes back as null.
     */
    public String consultaCaixinha (){

        abrirBanco();

        String val;

        String query = "SELECT * FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            val = c.getString(12);
        }else{
            val = "0";
        }

        fecharBanco();
        c.close();
        return val;
    }

    /**
     * Returns column 14 of the first row. An empty table, a NULL value or an empty value all give
     * "N", because TextUtils.isEmpty is true for both null and "".
     */
    public String consultaFatorFrmpg (){

        abrirBanco();

        String val;

        String query = "SELECT * FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            val = c.getString(14);
        }else{
            val = "N";
        }

        if (TextUtils.isEmpty(val) ){
            val = "N";
        }

        fecharBanco();
        c.close();
        return val;
    }

    /**
     * Returns a Usuario that carries only the printer company name and phone, columns 10 and 11 of
     * the first row, or a single space for each when the table is empty.
     */
    public Usuario consultaDadosEmpresa (){

        abrirBanco();

        Usuario usuario = new Usuario();

        String query = "SELECT * FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            usuario.setNome_empresa_impressora(c.getString(10));
            usuario.setTelefone_empresa_impressora(c.getString(11));
        }else{
            usuario.setNome_empresa_impressora(" ");
            usuario.setTelefone_empresa_impressora(" ");
        }
        fecharBanco();
        c.close();
        return usuario;
    }

    /**
     * Returns the cash discount limit, column 6 of the first row, or "0" when the table is empty;
     * the Usuario only holds the value on its way out.
     */
    public String consultaLimiteDesc (){

        abrirBanco();

        Usuario usuario = new Usuario();

        String query = "SELECT * FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            usuario.setLimite_desc_avista(c.getString(6));
        }else{
            usuario.setLimite_desc_avista("0");
        }
        fecharBanco();
        c.close();
        return usuario.getLimite_desc_avista();
    }


    public void updcaixinha(String valor) {

        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(usuarioDB.getColunaCaixinha(), valor);

        // With no where clause, every row in the table gets the new value.
        database.update(usuarioDB.getTabelaUsuario(), values, null, null);

        database.close();

        fecharBanco();

    }

    /**
     * Selects only the vendor number column, so index 0 is that column; the result is "0" when no
     * user is stored. APIRetrofitUtils sends this value as the vendedor field.
     */
    public String consultaNRvendedor() {

        abrirBanco();

        Usuario usuario = new Usuario();

        String query = "SELECT " + usuarioDB.getColunaNrVendedor() + " FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            usuario.setNumero_vendedor(c.getString(0));
        }else{
            usuario.setNumero_vendedor("0");
        }
        fecharBanco();
        c.close();
        return usuario.getNumero_vendedor();

    }


//  Ultimo Pedido


    public String consultaUltimoPed(){
        // Returns the stored last order number from the first row, or "0" when the table is empty.
        abrirBanco();

        Usuario usuario = new Usuario();

        String query = "SELECT "+ usuarioDB.getColunaUltimoPedido() + " FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(query, null);

        if(c.moveToFirst()){
            usuario.setUltimo_pedido(c.getString(0));
        }else{
            usuario.setUltimo_pedido("0");
        }
        fecharBanco();
        c.close();
        return usuario.getUltimo_pedido();

    }


    public void updUltimoPedido(String valor) {

        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(usuarioDB.getColunaUltimoPedido(), valor);

        // With no where clause, every row gets the new last order number, as in updcaixinha.
        database.update(usuarioDB.getTabelaUsuario(), values, null, null);

        database.close();

        fecharBanco();
    }


    public String ultimoped(){

     abrirBanco();

     String ultimoped = "";

        // MAX plus 1 gives the next order number: a stored 41 yields "42". An aggregate without
        // GROUP BY always returns one row, so with an empty table MAX is NULL, NULL + 1 stays
        // NULL, and the method returns null rather than the initial empty string.
        String selectQuery = "SELECT MAX(" + usuarioDB.getColunaUltimoPedido() + ") + 1 FROM " + usuarioDB.getTabelaUsuario();

        Cursor c = database.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {

                ultimoped = c.getString(0);

            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return ultimoped;

    }



}
