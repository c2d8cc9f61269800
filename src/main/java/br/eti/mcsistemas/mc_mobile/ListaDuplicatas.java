/*
 * Lists the duplicates of the client whose code was saved under "CLIID" by ListaClientes. The list
 * is loaded once in onCreate into a RecyclerView whose adapter holds the same list instance.
 */
package br.eti.mcsistemas.mc_mobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterDuplicatas;
import br.eti.mcsistemas.mc_mobile.Classes.Duplicata;
import br.eti.mcsistemas.mc_mobile.DAO.DuplicataSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;

public class ListaDuplicatas extends AppCompatActivity {

    private RecyclerView recyclerViewDuplicatas;
    private ArrayList<Duplicata> listaDuplicatas;
    private ListaAdapterDuplicatas adapterDuplicatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_duplicatas);

        listaDuplicatas = new ArrayList<>();

        adapterDuplicatas = new ListaAdapterDuplicatas(this, listaDuplicatas);

        recyclerViewDuplicatas = (RecyclerView) findViewById(R.id.tdup_rv_ListaDuplicatas);
        recyclerViewDuplicatas.setAdapter(adapterDuplicatas);
        recyclerViewDuplicatas.setHasFixedSize(true);
        recyclerViewDuplicatas.setLayoutManager(new LinearLayoutManager(this));

        // The data is loaded after the adapter is attached but before the first layout, so no
        // change notification is issued.
        SolicitaDadosDuplicatas();
    }
    /**
     * Clears the list and refills it from DuplicataSQL for the saved client code.
     */
    public void SolicitaDadosDuplicatas() {

        DuplicataSQL duplicataSQL = new DuplicataSQL(this);
        listaDuplicatas.clear();

        // The code is whatever ListaClientes last saved, so the list follows the most recently
        // opened client detail.
        String codCliente = Util.returnPreferences("CLIID", ListaDuplicatas.this);

        listaDuplicatas.addAll(duplicataSQL.listaTodasDuplicatas(codCliente));
    }

}
