package br.eti.mcsistemas.mc_mobile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterProduto;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.DAO.GrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.SubGrupoSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list of the order in "NRPEDTEMP" for the client in "CLIPEDTEMPO": the filters of
 * ListaProdutos, products already on the order in red, and a tap opens Util.AdicionaAlteraitem.
 * Started with the extras "prod" and "id" it opens that item of the order for editing at once.
 */
public class ListaProdutosVenda extends AppCompatActivity {

    Spinner spinnerFiltro;
    ImageButton btnConsultar;
    ImageButton btnLimpar;
    EditText editcodigo, EditDesc;
    CheckBox chkVendidos;
    TextView txttotal, txtqtd;
    String tpFiltro = "";
    String nrPed, cliente;
    private List<String> filtro = new ArrayList<String>();
    private ArrayList<Produto> listaProdutos;
    private ListaAdapterProduto adapter;
    private RecyclerView recyclerViewProdutos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_produtos_venda);
        nrPed = Util.returnPreferences("NRPEDTEMP", this);
        cliente = Util.returnPreferences("CLIPEDTEMPO", this);

        txttotal = (TextView) findViewById(R.id.lpv_txttotal);
        txtqtd = (TextView) findViewById(R.id.lpv_txtqtd);
        // Util.AdicionaAlteraitem adds 1 to "qtditens" for each new item, so it starts from the
        // order's item count.
        int qtdItens = new ItemPedidoSQL(this).retornaQtdItens(nrPed);
        Util.savePreferences("qtditens", Integer.toString(qtdItens), this);
        Pedido pedido = new Pedido();
        pedido.setCodigo(nrPed);
        pedido = new PedidoSQL(this).pedidoDetalhe(pedido);
        double total = 0;
        try {
            total = Double.parseDouble(pedido.getTotal().replace(",", "."));
        } catch (NullPointerException | NumberFormatException e) {
        }
        txttotal.setText("Total :" + String.format("%.2f", total));
        txtqtd.setText("Itens:" + qtdItens);

        recyclerViewProdutos = (RecyclerView) findViewById(R.id.lpv_rv_produtos);
        listaProdutos = new ArrayList<>();
        adapter = new ListaAdapterProduto(this, listaProdutos);
        recyclerViewProdutos.setAdapter(adapter);
        recyclerViewProdutos.setHasFixedSize(true);
        recyclerViewProdutos.setLayoutManager(new LinearLayoutManager(this));

        btnConsultar = (ImageButton) findViewById(R.id.lpv_btnconsultar);
        btnLimpar = (ImageButton) findViewById(R.id.lpv_btnlimpar);
        chkVendidos = (CheckBox) findViewById(R.id.lpv_chk_vendidos);
        spinnerFiltro = (Spinner) findViewById(R.id.lpv_spinfiltro);
        editcodigo = (EditText) findViewById(R.id.lpv_edtcodigo);
        EditDesc = (EditText) findViewById(R.id.lpv_edtdesc);

        // Same mask as ListaProdutos: two characters, a dot and four more.
        editcodigo.addTextChangedListener(new MaskTextWatcher(editcodigo, new SimpleMaskFormatter("NN.NNNN")));
        TextView.OnEditorActionListener consultaAoConfirmar = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnConsultar.callOnClick();
                return false;
            }
        };
        editcodigo.setOnEditorActionListener(consultaAoConfirmar);
        EditDesc.setOnEditorActionListener(consultaAoConfirmar);

        // The first entry is the "filtro" preference itself and means no group filter.
        filtro.add(Util.returnPreferences("filtro", this));
        if (Util.returnPreferences("filtro", this).contains("SUB")) {
            tpFiltro = "SUB";
            filtro.addAll(new SubGrupoSQL(this).listaTodosSubGrupos());
        } else {
            tpFiltro = "GPR";
            filtro.addAll(new GrupoSQL(this).listaTodosGrupos());
        }
        ArrayAdapter<String> adapterSpinnerGrupo = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_dropdown_item, filtro);
        adapterSpinnerGrupo.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinnerFiltro.setAdapter(adapterSpinnerGrupo);

        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SolicitaDadosProdutosOFF();
            }
        });

        btnLimpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editcodigo.setText(null);
                EditDesc.setText(null);
                spinnerFiltro.setSelection(0);
            }
        });

        spinnerFiltro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                btnConsultar.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Second way to list: the products this client bought on other orders.
        chkVendidos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnConsultar.callOnClick();
            }
        });

        SolicitaDadosProdutosOFF();

        // Util.AdicionaAlteraitem writes the item count only after an item was saved: then the
        // search fields are cleared when "apaga_pesquisa" is on, and the list is reloaded so the
        // product shows red.
        txtqtd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Util.returnPreferences("apaga_pesquisa", ListaProdutosVenda.this).contains("S")) {
                    editcodigo.setText(null);
                    EditDesc.setText(null);
                }
                SolicitaDadosProdutosOFF();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("prod") != null) {
            Produto produto = new Produto();
            produto.setCodigo(extras.getString("prod"));
            AbreItem(produto, "S", extras.getString("id"));
        }
    }

    /**
     * Builds the product filter from the code, the description and the spinner entry, as
     * ListaProdutos does, and reloads the list from the order's products or, with the box
     * ticked, from the products this client bought on other orders.
     */
    public void SolicitaDadosProdutosOFF() {
        ProdutoSQL produtoSQL = new ProdutoSQL(this);
        String codigo = editcodigo.getText().toString();
        String descricao = EditDesc.getText().toString();
        Produto produtofiltro = new Produto("", "", "", "");
        String filtronome = spinnerFiltro.getSelectedItem().toString();
        if (!filtronome.equals(Util.returnPreferences("filtro", this))) {
            String[] CodFiltro = filtronome.split("-");
            if (tpFiltro.equals("SUB")) {
                produtofiltro.setSubgrupo(CodFiltro[0]);
            } else {
                produtofiltro.setGrupo(CodFiltro[0]);
            }
        }
        if (!codigo.isEmpty()) {
            produtofiltro.setCodigo(codigo);
        }
        if (!descricao.isEmpty()) {
            produtofiltro.setDesc(descricao);
        }

        listaProdutos.clear();
        if (chkVendidos.isChecked()) {
            listaProdutos.addAll(produtoSQL.listaProdutosVendidos(produtofiltro, nrPed, cliente, this));
        } else {
            listaProdutos.addAll(produtoSQL.listaProdutos(produtofiltro, nrPed, cliente, this));
        }

        adapter.setOnItemClickListener(new ListaAdapterProduto.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                AbreItem(listaProdutos.get(position), "N", null);
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the item dialog. A new item of a product already on the order is refused unless the
     * "repeteItem" setting is on.
     */
    public void AbreItem(Produto produto, String editar, String iditemped) {
        if (editar.equals("N") && !Util.returnPreferences("repeteItem", this).contains("S")) {
            ItemPedido itemPedido = new ItemPedido();
            itemPedido.setCodigo(produto.getCodigo());
            itemPedido.setPedido(nrPed);
            if (new ItemPedidoSQL(this).procuraItem(itemPedido) > 0) {
                Toast.makeText(this, "Produto já adicionado neste pedido!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // tp_preco is not read by AdicionaAlteraitem; the price is chosen in its own dialog.
        Util.AdicionaAlteraitem(produto, this, txttotal, txtqtd, editar, nrPed, "", iditemped);
    }
}
