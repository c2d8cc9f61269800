/*
 * Reports menu screen. It fills a RecyclerView with two fixed entries and, when one is tapped,
 * uses the entry's title to pick which report activity to start. Long presses do nothing.
 */
package br.eti.mcsistemas.mc_mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterMenuRelatorios;
import br.eti.mcsistemas.mc_mobile.Classes.MnRelatorios;
import br.eti.mcsistemas.mc_mobile.RelatoriosControlers.Movimentacao_Produtos;
import br.eti.mcsistemas.mc_mobile.RelatoriosControlers.RelatorioPedidos;

import java.util.ArrayList;

public class Relatorios extends AppCompatActivity {

    private ListaAdapterMenuRelatorios adapterMn;
    private ArrayList<MnRelatorios> listaMenus;
    private RecyclerView recyclerViewRelatorio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatorios);

        listaMenus = new ArrayList<>();
        recyclerViewRelatorio = (RecyclerView) findViewById(R.id.tRel_rv_relatorios); //resgata a lista



        adapterMn = new ListaAdapterMenuRelatorios(this,listaMenus);
        recyclerViewRelatorio.setAdapter(adapterMn);
        recyclerViewRelatorio.setHasFixedSize(true);
        recyclerViewRelatorio.setLayoutManager(new LinearLayoutManager(this));

        // The order of these adds fixes the positions the click handler uses: 0 for products and 1
        // for orders.
        MnRelatorios mn = new MnRelatorios("Movimentação Produtos");
        listaMenus.add(mn);
        mn = new MnRelatorios("Movimentação Pedidos");
        listaMenus.add(mn);

        adapterMn.setOnItemClickListener(new ListaAdapterMenuRelatorios.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The adapter position indexes the same listaMenus, which is filled in the order
                // above.
                AbreRelatorio(listaMenus.get(position));
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        }); //pega o click em cada item da lista


    }

    /**
     * Chooses the screen by substring match on the title. A title matching neither text starts
     * nothing.
     */
    public void AbreRelatorio(MnRelatorios menu){

        if (menu.getTitulo().contains("Movimentação Produtos")){
            Intent intent = new Intent(this,Movimentacao_Produtos.class);
            startActivity(intent);
        }else if (menu.getTitulo().contains("Movimentação Pedidos")){
            Intent intent = new Intent(this,RelatorioPedidos.class);
            startActivity(intent);
        }

    }

}
