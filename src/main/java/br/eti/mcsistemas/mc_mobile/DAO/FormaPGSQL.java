package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.FormaPG;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de acesso ao SQLite para a tabela Forma de Pagamento
 */
public class FormaPGSQL {

    // instância da tabela
    private SQLiteDatabase database;
    FormaPGDB formaPGDB = new FormaPGDB();

    private BancoDados dbHelper;

    /**
     * Each DAO holds its own BancoDados helper, and every method opens the database and closes it
     * again before returning.
     */
    public FormaPGSQL(Context context) {
        dbHelper = new BancoDados(context);
    }

    // abre o banco
    public void abrirBanco() {
        database = dbHelper.getWritableDatabase();
    }

    // fecha o banco
    public void fecharBanco() {
        dbHelper.close();
    }

    /**
     * Metodo que retorna uma listagem de Forma De Pagamentos no BD SQLite
     *
     * @return Lista de Forma de Pagamentos
     */
    public List<String> listaTodasFormasPG() {
        List<String> listafrmPG = new ArrayList<String>();

        abrirBanco();
        // Rows come back ordered by code, and each entry joins the first two requested columns
        // with a hyphen. For example, code "3" and description "Cash" give "3-Cash".
        Cursor cursor = database.query(formaPGDB.getTabelaFormaPG(), FormaPGDB.TBL_FORMAPAG_COLUNAS, null, null, null, null, formaPGDB.getColunaCod());
        // On an empty table isAfterLast is already true, so the loop is skipped and an empty list
        // is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            listafrmPG.add(cursor.getString(0) + "-" + cursor.getString(1));
            cursor.moveToNext();
        }
        fecharBanco();
        cursor.close();
        return listafrmPG;
    }

    /**
     * Metodo que adiciona Formas de Pagamento na tabela de Forma de Pagamento
     */
    public void addFormaPG(ArrayList<FormaPG> formaPGS) {
        // One ContentValues is reused for every item, and each pass overwrites the same three
        // keys, so no value carries over between rows.
        ContentValues values = new ContentValues();

        abrirBanco();
        for (FormaPG Forpg : formaPGS) {
            values.put(formaPGDB.getColunaCod(), Forpg.getCodigo());
            values.put(formaPGDB.getColunaDesc(), Forpg.getDesc());
            values.put(formaPGDB.getColunaFator(), Forpg.getFator());
            database.insert(formaPGDB.getTabelaFormaPG(), null, values);
        }
        database.close();
        fecharBanco();
    }

    /**
     * Pega Valores da Forma de PG por codigo no SQLite
     */
    public FormaPG FormaPGDetalhe(FormaPG formaPG) {
        String TempQuery = "SELECT * FROM " + formaPGDB.getTabelaFormaPG() + " where " + formaPGDB.getColunaCod() + " = ?";
        abrirBanco();
        Cursor c = database.rawQuery(TempQuery, new String[]{formaPG.getCodigo()});
        if (c.moveToFirst()) {
            do {
                formaPG.setCodigo(c.getString(0));
                formaPG.setDesc(c.getString(1));
                formaPG.setFator(c.getString(2));
            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return formaPG;
    }


}
