/*
 * Report screen that fills the group and subgroup spinners from GrupoSQL and SubGrupoSQL, each
 * with a leading "all" entry, masks the code field and attaches the two date fields through
 * CampoData. Every change goes through a click on btnconsulta: the editor action, a spinner
 * selection, a picked date and the clear button. That click runs SolicitaDadosMovimentacao, which
 * turns the selections into codes, asks ItemPedidoSQL.listaMovimentacaoProdutos for rows, and
 * refills the single ArrayList that the adapter holds.
 */
package br.eti.mcsistemas.mc_mobile.RelatoriosControlers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterRelMovProdutos;
import br.eti.mcsistemas.mc_mobile.Classes.ProdutoVendido;
import br.eti.mcsistemas.mc_mobile.DAO.GrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.SubGrupoSQL;
import br.eti.mcsistemas.mc_mobile.R;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Report of the quantity and value sold per product, filtered by code, group, subgroup and
 * emission dates picked in the calendar dialog.
 */
public class Movimentacao_Produtos extends AppCompatActivity {

    EditText edtCodigo, edtdataini, edtdatafim;
    Spinner spnGrupo, spnSubgrupo;
    ImageButton btnconsulta, btnlimpa;
    private RecyclerView rcProdutos;
    private ArrayList<ProdutoVendido> listaProdutos;
    private ListaAdapterRelMovProdutos adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movimentacao_produtos);

        edtCodigo = findViewById(R.id.rmp_edtcodigo);
        edtdataini = findViewById(R.id.rmp_edtdataini);
        edtdatafim = findViewById(R.id.rmp_edtdatafim);
        spnGrupo = findViewById(R.id.rmp_spn_grupo);
        spnSubgrupo = findViewById(R.id.rmp_spn_subgrupo);
        btnconsulta = findViewById(R.id.rmp_btnconsultar);
        btnlimpa = findViewById(R.id.rmp_btnlimpar);
        rcProdutos = findViewById(R.id.rmp_rv_produtos);

        listaProdutos = new ArrayList<>();
        adapter = new ListaAdapterRelMovProdutos(this, listaProdutos);
        // Rows do nothing when tapped; the listener only gives the adapter a handler to call.
        adapter.setOnItemClickListener(new ListaAdapterRelMovProdutos.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }

            @Override
            public void onItemLongClick(int position, View view) {
            }
        });
        rcProdutos.setAdapter(adapter);
        rcProdutos.setHasFixedSize(true);
        rcProdutos.setLayoutManager(new LinearLayoutManager(this));

        // Entries are "code-description"; the first one means no filter.
        List<String> grupos = new ArrayList<>();
        // Position 0 is this label, and SolicitaDadosMovimentacao treats position 0 as no group
        // filter.
        grupos.add("Todos os Grupos");
        grupos.addAll(new GrupoSQL(this).listaTodosGrupos());
        spnGrupo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, grupos));
        List<String> subgrupos = new ArrayList<>();
        subgrupos.add("Todos os Sub-Grupos");
        subgrupos.addAll(new SubGrupoSQL(this).listaTodosSubGrupos());
        spnSubgrupo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, subgrupos));

        // Code mask: two characters, a dot and four more.
        edtCodigo.addTextChangedListener(new MaskTextWatcher(edtCodigo, new SimpleMaskFormatter("NN.NNNN")));
        edtCodigo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnconsulta.callOnClick();
                // Returning false leaves the keyboard's own handling of the action in place after
                // the consult.
                return false;
            }
        });

        btnconsulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SolicitaDadosMovimentacao();
            }
        });
        btnlimpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtCodigo.setText("");
                edtdataini.setText("");
                edtdatafim.setText("");
                spnGrupo.setSelection(0);
                spnSubgrupo.setSelection(0);
                // After resetting, a consult runs so the unfiltered list shows. A spinner that was
                // not already at 0 also fires its selection listener, so the list may reload more
                // than once.
                btnconsulta.callOnClick();
            }
        });

        // Spinners report their initial selection after layout, so this listener can reload the
        // list again after the call at the end of onCreate.
        AdapterView.OnItemSelectedListener consultaAoSelecionar = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                btnconsulta.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spnGrupo.setOnItemSelectedListener(consultaAoSelecionar);
        spnSubgrupo.setOnItemSelectedListener(consultaAoSelecionar);

        // Picking a date in either field triggers a consult through btnconsulta.
        CampoData.liga(this, edtdataini, btnconsulta);
        CampoData.liga(this, edtdatafim, btnconsulta);

        // The first load runs with every filter empty.
        SolicitaDadosMovimentacao();
    }

    /**
     * Each spinner entry is "code-description", and the code is the text before the first "-":
     * "01-Example" gives "01". Position 0 leaves it "". The code is passed as typed, which may be
     * "" or partly masked, and the dates are passed as the d/M/yyyy text CampoData wrote, or ""
     * when cleared.
     */
    public void SolicitaDadosMovimentacao() {
        String grupo = "";
        if (spnGrupo.getSelectedItemPosition() > 0) {
            grupo = spnGrupo.getSelectedItem().toString().split("-")[0];
        }
        String subgrupo = "";
        if (spnSubgrupo.getSelectedItemPosition() > 0) {
            subgrupo = spnSubgrupo.getSelectedItem().toString().split("-")[0];
        }
        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(this);
        // clear and addAll change the same list object the adapter holds; assigning a new list
        // would leave the adapter showing the old one.
        listaProdutos.clear();
        listaProdutos.addAll(itemPedidoSQL.listaMovimentacaoProdutos(this, edtCodigo.getText().toString(),
                grupo, subgrupo, edtdataini.getText().toString(), edtdatafim.getText().toString()));
        // Redraws all rows, since the whole content may have changed.
        adapter.notifyDataSetChanged();
    }
}
