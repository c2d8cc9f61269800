/*
 * Shows the products stored on the device, filtered by code, description and a group or subgroup
 * spinner, and opens a detail dialog for a tapped product. In sale mode that dialog lets the user
 * edit quantity and price and adds an item to the temporary order. onCreate fills the spinner
 * entries and runs the first search. Each search through SolicitaDadosProdutosOFF reads the fields
 * and spinner, queries ProdutoSQL and refills the list handed to the adapter in place. The spinner
 * entries and tpFiltro must be set before the spinner adapter and the first query, since the query
 * reads the current selection.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterProduto;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.DAO.GrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.SubGrupoSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields below are shared between onCreate, the click listeners and the search method, so their
 * setup order in onCreate matters.
 */
public class ListaProdutos extends AppCompatActivity {

    GrupoSQL grupoSQL;
    /**
     * Loading dialog built in onCreate and shown before each search; SolicitaDadosProdutosOFF
     * cancels it when the list is ready.
     */
    Dialog d;
    TextView txtLoad;
    Spinner spinnerFiltro;
    ImageButton btnConsultar;
    ImageButton btnLimpar;
    Button btn_ajustasaldo;
    /**
     * Holds "SUB" or "GPR", chosen once in onCreate from the "filtro" preference; it decides
     * whether the spinner code filters by subgroup or by group.
     */
    String tpFiltro = "";
    /**
     * Spinner entries: index 0 is the raw "filtro" preference value, followed by every group or
     * subgroup returned by the DAO.
     */
    private List<String> filtro = new ArrayList<String>();
    private ArrayList<Produto> listaProdutos;
    private ListaAdapterProduto adapter;
    private RecyclerView recyclerViewProdutos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_produtos);
        grupoSQL = new GrupoSQL(this);
        grupoSQL.abrirBanco();
        //Criando o recycler view e atribuindo ao arraylist
        recyclerViewProdutos = (RecyclerView) findViewById(R.id.rv_ListaProdutos);
        // Created once and passed to the adapter; later searches clear and refill this same
        // instance instead of replacing it.
        listaProdutos = new ArrayList<>();
        //Define o adapter
        adapter = new ListaAdapterProduto(this, listaProdutos);
        recyclerViewProdutos.setAdapter(adapter);
        recyclerViewProdutos.setHasFixedSize(true);
        //Adiciona o layoutmanager
        recyclerViewProdutos.setLayoutManager(new LinearLayoutManager(this));
        //Atribui o botão consultar ao objeto.
        btnConsultar = (ImageButton) findViewById(R.id.btnConsultar);
        btnConsultar.requestFocus();
        //Atribui o botão Limpar ao objeto.
        btnLimpar = (ImageButton) findViewById(R.id.btnLimpar);
        //preenche o array com o filtro e depois inclui os sub grupos ou grupos
        filtro.add(Util.returnPreferences("filtro", this));
        //Cria o objeto do spinnerFiltro para popular
        spinnerFiltro = (Spinner) findViewById(R.id.spincfgfiltro);
        //Seta o valor de fator de forma de pagamento para o valor padrão 1
        Util.savePreferences("fatorFrmPG", "1", this);
        //********formatando o edittext dos códigos********
        EditText editcodigo = (EditText) findViewById(R.id.edtCodigo);
        // Mask of two positions, a dot and four positions, so typing 123456 is shown as 12.3456,
        // and the filter code is sent with the dot.
        SimpleMaskFormatter smf = new SimpleMaskFormatter("NN.NNNN");
        MaskTextWatcher mtw = new MaskTextWatcher(editcodigo, smf);
        editcodigo.addTextChangedListener(mtw);
        // The keyboard action key runs the same search as the consult button.
        editcodigo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnConsultar.callOnClick();

                // Returning false leaves the default keyboard handling for the action in place.
                return false;
            }

        });

        EditText EditDesc = (EditText) findViewById(R.id.lped_edtcliente);
        // The description field's action key also runs the search.
        EditDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnConsultar.callOnClick();

                return false;
            }

        });
        //carrega mensagem de carregando produtos.
        d = new Dialog(this);
        // Loading dialog without a title and with a transparent background, so only the load
        // layout is visible; touching outside does not close it.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.load);
        d.setCanceledOnTouchOutside(false);
        txtLoad = (TextView) d.findViewById(R.id.edtload);
        txtLoad.setText("Carregando Produtos...");
        d.show();

        // Any preference value containing "SUB" switches to subgroups; every other value,
        // including an empty one, uses groups.
        if (Util.returnPreferences("filtro", this).contains("SUB")){
            tpFiltro = "SUB";
            // Subgroups are appended to filtro after the preference entry.
            SolicitaDadosSubGruposOFF();
        } else {
            tpFiltro = "GPR";
            SolicitaDadosGruposOFF();
        }
        //popula o spinner de filtro e carrega os produtos.
        ArrayAdapter<String> adapterSpinnerGrupo = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_dropdown_item, filtro);
        // The adapter must be attached before the first search, because SolicitaDadosProdutosOFF
        // calls getSelectedItem on the spinner.
        adapterSpinnerGrupo.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinnerFiltro.setAdapter(adapterSpinnerGrupo);
        // First search with empty fields and spinner position 0, so only the empty defaults of the
        // product filter are sent.
        SolicitaDadosProdutosOFF();
        spinnerFiltro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                // Changing the spinner entry reruns the search through the consult button.
                btnConsultar.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // The loading dialog is closed once the first list has been loaded.
        d.cancel();

        //botão consultar.
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading dialog; the search closes it when it finishes.
                d.show();
                SolicitaDadosProdutosOFF();

            }
        });

        //botão limpar campos.
        btnLimpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editcodigo = (EditText) findViewById(R.id.edtCodigo);
                EditText EditDesc = (EditText) findViewById(R.id.lped_edtcliente);
                editcodigo.setText(null);
                EditDesc.setText(null);
                // Returns to the no-filter entry; if another entry was selected, the change fires
                // the spinner listener and reruns the search, while clearing the text fields alone
                // does not query.
                spinnerFiltro.setSelection(0);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the settings menu for this screen.
        getMenuInflater().inflate(R.menu.menu_config, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item opens the Config screen; other items go to the default handling.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Config.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds a Produto filter from the code field, description field and spinner, queries
     * ProdutoSQL with "0" and "0" as extra arguments, and refreshes the list.
     */
    public void SolicitaDadosProdutosOFF() {
        ProdutoSQL produtoSQL = new ProdutoSQL(this);
        final EditText editcodigo = (EditText) findViewById(R.id.edtCodigo);
        EditText EditDesc = (EditText) findViewById(R.id.lped_edtcliente);
        //captura os valores dos filtros.
        String codigo, descricao;
        codigo = editcodigo.getText().toString();
        descricao = EditDesc.getText().toString();
        // All four constructor values start empty and only criteria the user supplied are
        // overwritten below.
        Produto produtofiltro = new Produto("", "", "", "");
        //captura o subgrupo selecionado no spinner.
        String filtronome = spinnerFiltro.getSelectedItem().toString();
        // Position 0 is skipped in both branches because it holds the preference text, not a group
        // or subgroup.
        if (tpFiltro.equals("SUB")) {
            // The first spinner entry is the "filtro" preference as it was when the screen opened
            // and means no group filter, so the product filter is only narrowed when another
            // entry is selected.
            if (spinnerFiltro.getSelectedItemPosition() != 0) {
                // The code is the text before the first hyphen, so an entry "12-TOOLS" gives "12";
                // an entry without a hyphen is used whole.
                String[] CodFiltro = filtronome.split("-");
                produtofiltro.setSubgrupo(CodFiltro[0]);
            }
        } else {
            // Group mode stores the same leading code in the grupo field instead of subgrupo.
            if (spinnerFiltro.getSelectedItemPosition() != 0) {
                String[] CodFiltro = filtronome.split("-");
                produtofiltro.setGrupo(CodFiltro[0]);
            }
        }
        // Empty fields leave their filter values at the defaults set above.
        if (!codigo.isEmpty()) {
            produtofiltro.setCodigo(codigo);
        }
        if (!descricao.isEmpty()) {
            produtofiltro.setDesc(descricao);
        }

        // Clearing and refilling keeps the list object the adapter was built with.
        listaProdutos.clear();
        listaProdutos.addAll(produtoSQL.listaProdutos(produtofiltro, "0", "0", this));

        // The listener is set again on every search; it reads listaProdutos when tapped, so the
        // position maps to the current results.
        adapter.setOnItemClickListener(new ListaAdapterProduto.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                SolicitaDadosProdutosDet(listaProdutos.get(position));
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });
        // Redraws the rows after the list contents change.
        adapter.notifyDataSetChanged();

        //finaliza o loading
        d.cancel();
    }

    /**
     * Loads the full record for the tapped product and opens a dialog whose layout depends on the
     * "acao" preference: "venda" gives the editable sale form, any other value the read-only view.
     */
    public void SolicitaDadosProdutosDet(Produto produtoCodigo) {
        ProdutoSQL produtoSQL = new ProdutoSQL(this);
        final Produto produtoDetalhe;
        produtoDetalhe = produtoSQL.produtoDetalhe(produtoCodigo);


        // Local dialog that hides the loading dialog field, so that dialog is not touched here.
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The same preference test is used below to pick which views to look up, so the layout
        // chosen here and the branch must match.
        if (Util.returnPreferences("acao", this).equals("venda")) {
            d.setContentView(R.layout.detalhe_produto_venda);
        } else {
            d.setContentView(R.layout.detalhe_produto_consulta);
        }
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Views are looked up after show; they exist once setContentView has run.
        d.show();

        if (Util.returnPreferences("acao", this).equals("venda")) {
            TextView txtnome = (TextView) d.findViewById(R.id.txtDetNome);
            TextView txtcodprod = (TextView) d.findViewById(R.id.txtDetCodigo);
            TextView txtdetRef = (TextView) d.findViewById(R.id.txtDetRerencia);
            TextView txtdetUn = (TextView) d.findViewById(R.id.txtDetUN);
            final TextView txtdetsaldo = (TextView) d.findViewById(R.id.txtDetQtdAta);
            final EditText edtpreco = (EditText) d.findViewById(R.id.tprodven_edtpreco);
            final EditText edtqtd = (EditText) d.findViewById(R.id.tprodven_edtqtd);
            final EditText edttotal = (EditText) d.findViewById(R.id.tprodven_edttotal);
            Button btnqtdadd = (Button) d.findViewById(R.id.tprodven_btnadicionaqtd);
            Button btnqtddim = (Button) d.findViewById(R.id.tprodven_btndiminuiqtd);
            Button btnprecoadd = (Button) d.findViewById(R.id.tprodven_btnadicionavalor);
            Button btnprecodim = (Button) d.findViewById(R.id.tprodven_btndiminuivalor);
            Button btnaddproduto = (Button) d.findViewById(R.id.tdet_produto_venda_btnaddprod);

            txtnome.setText(produtoDetalhe.getDesc());
            txtcodprod.setText("Código:" + produtoDetalhe.getCodigo());
            txtdetRef.setText("Ref.:" + produtoDetalhe.getReferencia());
            txtdetUn.setText("Unidade:" + produtoDetalhe.getUn());
            edtpreco.setText(produtoDetalhe.getPreco());
            // A "mostra_saldo" value containing "S" shows the stock balance; otherwise the label
            // is left blank.
            if (Util.returnPreferences("mostra_saldo", this).contains("S")) {
                txtdetsaldo.setText("Saldo:" + produtoDetalhe.getSaldo());
            } else {
                txtdetsaldo.setText("");
            }
            // Quantity starts at 1, so the first total equals the unit price.
            edtqtd.setText("1");
            String Preco = produtoDetalhe.getPreco();
            // These values are set before the watcher is attached below, so they do not start a
            // recalculation.
            edttotal.setText(Preco);



            // One watcher serves both quantity and price, so editing either field recomputes the
            // total.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Clears any error shown on the quantity field before recalculating.
                    edtqtd.setError(null);
                    String resultado;
                    double nquantidade;
                    double npreco;
                    // campo vazio ou incompleto durante a digitação: mantém o total atual
                    try {
                        nquantidade = Double.parseDouble(edtqtd.getText().toString());
                        npreco = Double.parseDouble(edtpreco.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Rounds to cents: quantity 1.5 and price 2.25 give 3.375, times 100 is 337.5,
                    // Math.round gives 338, so the total is 3.38.
                    double nround = Math.round(nquantidade * npreco * 100d);
                    double finalntotal = nround / 100d;
                    // Two decimals in the device's default locale, so the separator may be a
                    // comma.
                    resultado = String.format("%.2f", finalntotal);
                    edttotal.setText(resultado);
                }
            };

            edtqtd.addTextChangedListener(watcher);
            edtpreco.addTextChangedListener(watcher);


            // Subtracts 1 with no lower bound, so "1" becomes "0.0"; setting the text fires the
            // watcher and updates the total; an empty field is reset to "1".
            btnqtddim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!edtqtd.getText().toString().isEmpty()) {
                        double nquantidade = Double.parseDouble(edtqtd.getText().toString()) - 1;
                        edtqtd.setText(Double.toString(nquantidade));
                    } else {
                        edtqtd.setText("1");
                    }
                }
            });

            // Adds 1 and writes the result with Double.toString, so "1" becomes "2.0"; an empty
            // field is set to "1".
            btnqtdadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!edtqtd.getText().toString().isEmpty()) {
                        double nquantidade = Double.parseDouble(edtqtd.getText().toString()) + 1;
                        edtqtd.setText(Double.toString(nquantidade));
                    } else {
                        edtqtd.setText("1");
                    }
                }
            });

            // Lowers the price by one unit, writing it with Double.toString; an empty price is set
            // to "1".
            btnprecodim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!edtpreco.getText().toString().isEmpty()) {
                        double npreco = Double.parseDouble(edtpreco.getText().toString()) - 1;
                        edtpreco.setText(Double.toString(npreco));
                    } else {
                        edtpreco.setText("1");
                    }
                }
            });

            // Raises the price by one unit; an empty price is set to "1".
            btnprecoadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!edtpreco.getText().toString().isEmpty()) {
                        double npreco = Double.parseDouble(edtpreco.getText().toString()) + 1;
                        edtpreco.setText(Double.toString(npreco));
                    } else {
                        edtpreco.setText("1");
                    }
                }
            });

            // Builds the order item from the price and quantity text as currently shown, with the
            // order number and client taken from the temporary preferences; the computed total is
            // not stored. The dialog closes after the item is added.
            btnaddproduto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemPedido itemPedido = new ItemPedido();

                    itemPedido.setCodigo(produtoDetalhe.getCodigo());
                    itemPedido.setPedido(Util.returnPreferences("NRPEDTEMP", ListaProdutos.this));
                    itemPedido.setPreco(edtpreco.getText().toString());
                    itemPedido.setQuantidade(edtqtd.getText().toString());

                    itemPedido.setCliente(Util.returnPreferences("CLIPEDTEMPO", ListaProdutos.this));

                    ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(ListaProdutos.this);

                    itemPedidoSQL.additem(itemPedido);


                    d.cancel();
                }

            });

        } else {
            // Read-only branch: every detail is shown as a label followed by its value.
            TextView txtnome = (TextView) d.findViewById(R.id.txtDetNome);
            TextView txtcodprod = (TextView) d.findViewById(R.id.txtDetCodigo);
            TextView txtdetRef = (TextView) d.findViewById(R.id.txtDetRerencia);
            TextView txtdetUn = (TextView) d.findViewById(R.id.txtDetUN);
            TextView txtdetpreco = (TextView) d.findViewById(R.id.txtDetPreco);
            TextView txtdetclasse = (TextView) d.findViewById(R.id.txtDetClasse);
            TextView txtdetmarca = (TextView) d.findViewById(R.id.txtDetMarca);
            TextView txtdetforecn = (TextView) d.findViewById(R.id.txtDetFornec);
            TextView txtdetendereco = (TextView) d.findViewById(R.id.txtDetEndereco);
            TextView txtdetcodB = (TextView) d.findViewById(R.id.txtDetCodBarras);
            TextView txtdetsaldo = (TextView) d.findViewById(R.id.txtDetQtdAta);
            TextView txtreffornec = (TextView) d.findViewById(R.id.txtRefFornec);

            txtnome.setText(produtoDetalhe.getDesc());
            txtcodprod.setText("Código:" + produtoDetalhe.getCodigo());
            txtdetRef.setText("Ref.:" + produtoDetalhe.getReferencia());
            txtdetUn.setText("Unidade:" + produtoDetalhe.getUn());
            txtdetpreco.setText("Valor:" + produtoDetalhe.getPreco());
            txtdetclasse.setText("Classe:" + produtoDetalhe.getClasse());
            txtdetmarca.setText("Marca:" + produtoDetalhe.getMarca());
            txtdetforecn.setText("Fornecedor:" + produtoDetalhe.getNome_fornecedor());
            txtdetendereco.setText("Endereço:" + produtoDetalhe.getEndereco());
            txtdetcodB.setText("Cod. Bar:" + produtoDetalhe.getCodBarras());
            txtreffornec.setText("Ref.Forn:" + produtoDetalhe.getReferencia_fabricante());
            if (Util.returnPreferences("mostra_saldo", this).contains("S")) {
                // The balance string is parsed and shown with two decimals, so "7.5" is shown as
                // "Saldo: 7.50".
                Float fsaldo = Float.valueOf(produtoDetalhe.getSaldo());
                txtdetsaldo.setText("Saldo: " + String.format("%.02f", fsaldo));
            } else {
                // When the balance is hidden, the label stays without a value.
                txtdetsaldo.setText("Saldo:");
            }

        }
    }

    /**
     * Appends every group after the preference entry, using its own GrupoSQL instance rather than
     * the grupoSQL field.
     */
    public void SolicitaDadosGruposOFF() {
        GrupoSQL grupoSQL = new GrupoSQL(this);
        filtro.addAll(grupoSQL.listaTodosGrupos());
    }

    /**
     * Appends every subgroup after the preference entry; onCreate calls it only when tpFiltro is
     * "SUB".
     */
    public void SolicitaDadosSubGruposOFF() {
        SubGrupoSQL subGrupoSQL = new SubGrupoSQL(this);
        filtro.addAll(subGrupoSQL.listaTodosSubGrupos());
    }
}
