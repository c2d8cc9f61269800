/*
 * Stores and reads duplicata rows through a private BancoDados helper. Each method opens the
 * database with abrirBanco and closes it with fecharBanco before it returns. Rows go in as a batch
 * of Duplicata objects. They come out either as a list or as a count and sum in a DuplicatasTotal,
 * and both reads can be limited to one client code.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.Duplicata;
import br.eti.mcsistemas.mc_mobile.Classes.DuplicatasTotal;

import java.util.ArrayList;
import java.util.List;

public class DuplicataSQL {

    private SQLiteDatabase database;
    private BancoDados dbHelper;
    DuplicataDB duplicataDB = new DuplicataDB();

    public  DuplicataSQL(Context context){
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco(){
        database = dbHelper.getWritableDatabase();

    }

    public void fecharBanco(){ dbHelper.close(); }

    /**
     * One ContentValues is reused, and all seven keys are put on every pass, so no value carries
     * over from the previous duplicata. The table has no primary key, so every insert adds a row,
     * even when an identical row exists.
     */
    public void addduplicata(ArrayList<Duplicata> duplicatas){
        ContentValues values = new ContentValues();
        abrirBanco();
        for (Duplicata duplicataln : duplicatas) {
            values.put(duplicataDB.getColunaCliente(),duplicataln.getCliente());
            values.put(duplicataDB.getColunaDuplicata(),duplicataln.getDuplicata());
            values.put(duplicataDB.getColunaEmissao(),duplicataln.getEmissao());
            values.put(duplicataDB.getColunaFormaPagamento(),duplicataln.getForma_pagamento());
            values.put(duplicataDB.getColunaValor(),duplicataln.getValor());
            values.put(duplicataDB.getColunaVencimento(),duplicataln.getVencimento());
            values.put(duplicataDB.getColunaVendedor(),duplicataln.getVendedor());
            database.insert(duplicataDB.getTabelaDuplicata(),null, values);
        }
        database.close(); // Closing database connection
        fecharBanco();
    }

    /**
     * An empty codCliente leaves args null, which rawQuery accepts when the SQL has no
     * placeholders, and returns every duplicata. Otherwise only rows whose CLIENTE equals
     * codCliente are returned. The indexes 0 to 6 follow the column order in BancoDados.onCreate.
     */
    public List<Duplicata> listaTodasDuplicatas(String codCliente) {
        List<Duplicata> listaDuplicatas = new ArrayList<Duplicata>();

        String query = "SELECT * FROM "+duplicataDB.getTabelaDuplicata();
        String[] args = null;
        if (!codCliente.isEmpty()) {
            query += " where " + duplicataDB.getColunaCliente() + "=?";
            args = new String[]{codCliente};
        }
        abrirBanco();
        //Cursor com a query gerada
        Cursor c = database.rawQuery(query, args);
        if (c.moveToFirst()) {
            do {
                //Criando um objeto para inserir em um ArrayList
                Duplicata duplicataResult = new Duplicata();
                duplicataResult.setCliente(c.getString(0));
                duplicataResult.setDuplicata(c.getString(1));
                duplicataResult.setEmissao(c.getString(2));
                duplicataResult.setForma_pagamento(c.getString(3));
                duplicataResult.setValor(c.getString(4));
                duplicataResult.setVencimento((c.getString(5)));
                duplicataResult.setVendedor((c.getString(6)));
                //Inserindo os dados do cursor no ArrayList
                listaDuplicatas.add(duplicataResult);
            } while (c.moveToNext()); //Se for encontrado o próximo, repete o processo

        }
        fecharBanco();
        //Fecha o cursor após adicionar todos os dados retornados no ArrayList.
        c.close();
        return listaDuplicatas;
    }

    /**
     * Resets the counters of the object passed in, then adds one to quantidade and the row's VALOR
     * to valor for each row. cliente ends up holding the CLIENTE of the last row read, and stays
     * as it was when no row matches.
     */
    public DuplicatasTotal consultaDuplicatas( DuplicatasTotal duplicatasTotal,String codCliente) {

        duplicatasTotal.setQuantidade(0);
        duplicatasTotal.setValor(0.0);

        String query = "SELECT * FROM "+duplicataDB.getTabelaDuplicata();
        String[] args = null;
        if (!codCliente.isEmpty()) {
            query += " where " + duplicataDB.getColunaCliente() + "=?";
            args = new String[]{codCliente};
        }
        abrirBanco();
        //Cursor com a query gerada
        Cursor c = database.rawQuery(query, args);
        if (c.moveToFirst()) {
            do {

                duplicatasTotal.setQuantidade(duplicatasTotal.getQuantidade()+1);
                duplicatasTotal.setCliente(c.getString(0));
                // Commas are removed before parsing, so "1,234.56" becomes 1234.56. A VALOR that
                // is NULL, or that is still not a number after the commas are removed, makes this
                // line throw.
                duplicatasTotal.setValor(duplicatasTotal.getValor()+(Double.parseDouble((c.getString(4)).replace(",",""))));

            } while (c.moveToNext());
        }
        fecharBanco();
        c.close();
        return duplicatasTotal;
    }

}
