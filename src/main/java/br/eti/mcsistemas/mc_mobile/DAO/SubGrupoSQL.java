/*
 * Reads and inserts subgroups in the local SQLite subgroup table. The writable database is opened
 * through the BancoDados helper on each call and closed before returning.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.SubGrupo;

import java.util.ArrayList;
import java.util.List;

public class SubGrupoSQL {

    private SQLiteDatabase database;
    private BancoDados dbHelper;

    SubGrupoDB subgrupoDB = new SubGrupoDB();

    public SubGrupoSQL(Context context) {
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco() {
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco() {
        dbHelper.close();
    }

    /**
     * Returns every subgroup as "COD-DESC", sorted by the COD column. If codes are stored as text,
     * they sort as text, so "10" comes before "9".
     */
    public List<String> listaTodosSubGrupos() {

        abrirBanco();
        List<String> listaSubGrupos = new ArrayList<>();

        Cursor cursor = database.query(subgrupoDB.getTabelaSubGrupo(), SubGrupoDB.TBL_SUBGRUPO_COLUNAS, null,
                null, null, null, subgrupoDB.getColunaCod());
        // On an empty table moveToFirst fails and isAfterLast is already true, so the result is an
        // empty list.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            listaSubGrupos.add(cursor.getString(0) + "-" + cursor.getString(1));
            cursor.moveToNext();
        }

        cursor.close();
        fecharBanco();

        return listaSubGrupos;
    }

    /**
     * Inserts one subgroup row. SQLiteDatabase.insert returns -1 on failure instead of throwing,
     * and nothing is returned to the caller either way.
     */
    public void addSubGrupo(SubGrupo subgrupo){
        abrirBanco();
        ContentValues values = new ContentValues();

        values.put(subgrupoDB.getColunaCod(),  subgrupo.getCodigo());
        values.put(subgrupoDB.getColunaDesc(), subgrupo.getDesc());

        database.insert(subgrupoDB.getTabelaSubGrupo(), null, values);
        database.close();
        fecharBanco();

    }
}
