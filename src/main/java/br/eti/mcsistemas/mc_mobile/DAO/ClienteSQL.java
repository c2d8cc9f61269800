/*
 * Reads and writes rows of the client table through a private BancoDados helper. Each method opens
 * the writable database with abrirBanco, runs a parameterized query or a series of inserts, and
 * calls fecharBanco before it returns, so no connection stays open between calls. Cursor columns
 * are copied into Cliente objects by position, following the column order fixed in
 * BancoDados.onCreate. A "fantasia" preference decides whether the NOME or the FANTASIA column
 * fills Cliente's nome.
 */
package br.eti.mcsistemas.mc_mobile.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.Rota;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;
import java.util.List;

public class ClienteSQL {

    /**
     * Set by abrirBanco and null until it runs. After fecharBanco it points to a closed
     * connection, so every method calls abrirBanco first.
     */
    private SQLiteDatabase database;
    private BancoDados dbHelper;
    ClienteDB clienteDB = new ClienteDB();

    public ClienteSQL(Context context){
        dbHelper = new BancoDados(context);
    }

    public void abrirBanco(){
        database = dbHelper.getWritableDatabase();
    }

    public void fecharBanco(){
        dbHelper.close();
    }

    //retorna lista de todos os clientes
    public List<Cliente> listaTodosClientes(String filtro, Context context,Rota rota) {
        // Builds the query in two parts: an optional text filter matched as a substring of NOME,
        // FANTASIA or CODIGO, then an optional route condition. A route value of "rota" means no
        // route filter. Example: filtro "ab" and route "12" give WHERE (NOME like ? OR FANTASIA
        // like ? OR CODIGO like ?) AND ROTA =? with the args %ab%, %ab%, %ab% and 12. An empty
        // filtro with route "rota" returns every client. Neither filtro nor rota may be null,
        // because isEmpty and getRota are called on them.
        List<Cliente> listaClientes = new ArrayList<Cliente>();
        List<String> args = new ArrayList<String>();
       String query = "SELECT * FROM "+clienteDB.getTabelaCliente();
        if (!filtro.isEmpty()) {
           query += " where (" + clienteDB.getColunaNome() + " like ? OR "+clienteDB.getColunaFantasia()+" like ? OR "
                   +clienteDB.getColunaCodigo()+" like ?)";
           // The pattern is added once for each of the three placeholders, so placeholders and
           // args stay in step. A % or _ typed in filtro is not escaped and also acts as a LIKE
           // wildcard.
           args.add("%"+filtro+"%");
           args.add("%"+filtro+"%");
           args.add("%"+filtro+"%");
        }
        // The route condition must use AND when the filter has already opened the WHERE clause,
        // and must start the WHERE clause itself when it has not.
        if (!filtro.isEmpty()) {
            if (!rota.getRota().equals("rota")){
                query += " AND " +clienteDB.getColunaRota()+" =?";
                args.add(rota.getRota());
            }
        }else {
            if (!rota.getRota().equals("rota")){
                query += " WHERE  " +clienteDB.getColunaRota()+" =?";
                args.add(rota.getRota());
            }

        }
        abrirBanco();

        //Cursor com a query gerada
        Cursor c = database.rawQuery(query, args.toArray(new String[0]));
        // The do/while starts only after moveToFirst succeeds, so an empty result gives an empty
        // list. The indexes run 0 CODIGO, 1 NOME, 2 CPF_CNPJ through 10 CONTATO, 11 FANTASIA, 12
        // ATIVO and 13 ROTA.
        if (c.moveToFirst()) {
            do {
                //Criando um objeto para inserir em um ArrayList
                Cliente clienteResult = new Cliente();
                clienteResult.setCodigo(c.getString(0));
                //Verifica o tipo de nome de fantasia nas preferências
                if (Util.returnPreferences("fantasia",context).equals("S")){
                    // When the preference is "S", the two columns swap roles: index 11 (FANTASIA)
                    // goes into nome and index 1 (NOME) into fantasia. Any other value keeps them
                    // as stored.
                    clienteResult.setNome(c.getString(11));
                    clienteResult.setFantasia(c.getString(1));
                }else {
                    clienteResult.setNome(c.getString(1));
                    clienteResult.setFantasia(c.getString(11));
                }

                clienteResult.setCpf(c.getString(2));
                clienteResult.setTelefone((c.getString(3)));
                clienteResult.setEndereco(c.getString(4));
                clienteResult.setNumero(c.getString(5));
                clienteResult.setBairro(c.getString(6));
                clienteResult.setCidade(c.getString(7));
                clienteResult.setCep(c.getString(8));
                clienteResult.setUf(c.getString(9));
                clienteResult.setContato(c.getString(10));
                clienteResult.setAtivo(c.getString(12));
                clienteResult.setRota(c.getString(13));
                //Inserindo os dados do cursor no ArrayList
                listaClientes.add(clienteResult);
            } while (c.moveToNext()); //Se for encontrado o próximo, repete o processo

        }
        fecharBanco();
        //Fecha o cursor após adicionar todos os dados retornados no ArrayList.
        c.close();
        return listaClientes;
    }


    /**
     * One ContentValues object is reused for every client. That is harmless because every pass
     * puts all fifteen keys and overwrites the previous client's values. A CODIGO already in the
     * table breaks the primary key, so insert returns -1 for that client and the loop moves on.
     * Each row is committed on its own, since no transaction wraps the loop.
     */
    public void addClientes(ArrayList<Cliente> clientes){
        ContentValues values = new ContentValues();
        abrirBanco();
        for (Cliente clie : clientes) {
            values.put(clienteDB.getColunaCodigo(),clie.getCodigo());
            values.put(clienteDB.getColunaNome(),clie.getNome());
            values.put(clienteDB.getColunaCpfCnpj(),clie.getCpf());
            values.put(clienteDB.getColunaTelefone(),clie.getTelefone());
            values.put(clienteDB.getColunaEndereco(),clie.getEndereco());
            values.put(clienteDB.getColunaNumero(),clie.getNumero());
            values.put(clienteDB.getColunaBairro(),clie.getBairro());
            values.put(clienteDB.getColunaCidade(),clie.getCidade());
            values.put(clienteDB.getColunaCep(),clie.getCep());
            values.put(clienteDB.getColunaUf(),clie.getUf());
            values.put(clienteDB.getColunaContato(),clie.getContato());
            values.put(clienteDB.getColunaFantasia(),clie.getFantasia());
            values.put(clienteDB.getColunaAtivo(),clie.getAtivo());
            values.put(clienteDB.getColunaRota(),clie.getRota());
            values.put(clienteDB.getColunaAtacado(),clie.getAtacado());
            database.insert(clienteDB.getTabelaCliente(),null, values);
        }
        database.close(); // Closing database connection
        fecharBanco();
    }


    /**
     * Finds the row whose CODIGO equals the client's codigo and writes its columns into the same
     * Cliente object, which it also returns. CODIGO is the primary key, so the loop runs at most
     * once. When no row matches, the object comes back unchanged. This method also reads ATACADO,
     * at index 14.
     */
    public  Cliente ClienteDetalhe(Cliente cliente,Context context){
        String query = "SELECT * FROM " + clienteDB.getTabelaCliente() + " where " + clienteDB.getColunaCodigo()
                +" = ?";

        abrirBanco();
        //Cursor com a query gerada
        Cursor c = database.rawQuery(query, new String[]{String.valueOf(cliente.getCodigo())});
        if (c.moveToFirst()) {
            do {

                cliente.setCodigo(c.getString(0));
                //Verifica o tipo de nome de fantasia nas preferências
                if (Util.returnPreferences("fantasia",context).equals("S")){
                    cliente.setNome(c.getString(11));
                    cliente.setFantasia(c.getString(1));
                }else {
                    cliente.setNome(c.getString(1));
                    cliente.setFantasia(c.getString(11));
                }

                cliente.setCpf(c.getString(2));
                cliente.setTelefone((c.getString(3)));
                cliente.setEndereco(c.getString(4));
                cliente.setNumero(c.getString(5));
                cliente.setBairro(c.getString(6));
                cliente.setCidade(c.getString(7));
                cliente.setCep(c.getString(8));
                cliente.setUf(c.getString(9));
                cliente.setContato(c.getString(10));
                cliente.setAtivo(c.getString(12));
                cliente.setRota(c.getString(13));
                cliente.setAtacado(c.getString(14));

            } while (c.moveToNext()); //Se for encontrado o próximo, repete o processo

        }
        fecharBanco();
        //Fecha o cursor após ler os dados do cliente.
        c.close();
        return cliente;
    }


}
