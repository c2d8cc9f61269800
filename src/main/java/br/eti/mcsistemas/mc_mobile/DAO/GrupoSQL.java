package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.Grupo;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe de acesso ao SQLite para a tabela Grupo de Produtos
 */
public class GrupoSQL {

    // instância da tabela
    private SQLiteDatabase database;
    GrupoDB grupoDB = new GrupoDB();

    private BancoDados dbHelper;

    public GrupoSQL(Context context) {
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
     * Metodo que retorna uma listagem de Grupos no BD SQLite
     *
     * @return Lista de Grupos
     */
    public List<String> listaTodosGrupos() {
        List<String> listaGrupos = new ArrayList<String>();
        abrirBanco();
        // Rows are ordered by code and each entry is "code-description". An empty table gives an
        // empty list, because isAfterLast is true on an empty cursor.
        Cursor cursor = database.query(grupoDB.getTabelaGrupo(), GrupoDB.TBL_GRUPO_COLUNAS, null, null, null, null, grupoDB.getColunaCod());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            listaGrupos.add(cursor.getString(0) + "-" + cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
        fecharBanco();
        return listaGrupos;
    }

    /**
     * Metodo que adiciona Grupos na tabela tb_grupos
     */
    public void addGrupo(Grupo grupo) {
        abrirBanco();
        ContentValues values = new ContentValues();
        values.put(grupoDB.getColunaCod(), grupo.getCodigo());
        values.put(grupoDB.getColunaDesc(), grupo.getDesc());
        database.insert(grupoDB.getTabelaGrupo(), null, values);
        database.close();
        fecharBanco();
    }
}
