/*
 * Reads and fills the local route table. Each method opens the writable database through the
 * BancoDados helper and closes it before returning. Routes are read back as display strings, not
 * as Rota objects.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.Rota;

import java.util.ArrayList;
import java.util.List;

public class RotaSQL {


    private SQLiteDatabase database;
    private BancoDados dbHelper;
    RotaDB rotaDB = new RotaDB();

    public RotaSQL(Context context) {
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco() {
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco() {
        dbHelper.close();
    }

    /**
     * Returns every route as "ROTA-DESC", sorted by the ROTA column and read in the projection
     * order set by TBL_ROTAS_COLUNAS.
     */
    public List<String> listaTodasRotas() {

        List<String> listaRotas = new ArrayList<>();

        abrirBanco();

        Cursor cursor = database.query(rotaDB.getTabelaRota(), RotaDB.TBL_ROTAS_COLUNAS, null,
                null, null, null, rotaDB.getColunaRota());
        // On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Example: route 3 with description Centro gives "3-Centro"; a null column shows as
            // "null".
            listaRotas.add(cursor.getString(0) + "-" + cursor.getString(1));

            cursor.moveToNext();
        }

        cursor.close();
        fecharBanco();

        return listaRotas;
    }

    public void addRotas(ArrayList<Rota> rotas){
        abrirBanco();
        ContentValues values = new ContentValues();

        // One ContentValues object is reused, since both keys are overwritten for each route. Each
        // insert is its own statement.
        for (Rota rotaln : rotas){
            values.put(rotaDB.getColunaRota(),  rotaln.getRota());
            values.put(rotaDB.getColunaDesc(), rotaln.getDescricao());
            database.insert(rotaDB.getTabelaRota(), null, values);
        }
        database.close();
        fecharBanco();

    }
}
