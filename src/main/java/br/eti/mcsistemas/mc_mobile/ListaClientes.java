/*
 * Client list screen that fills a RecyclerView from a local query filtered by the search text and
 * the selected route. It queries again on each text edit, on an editor action, on a route
 * selection and on a button click. Tapping a client opens a detail dialog whose layout depends on
 * the saved "acao" preference. In "venda" mode the dialog can also select the client, which writes
 * an order header through PedidoSQL and closes the screen. Both modes show the client's overdue
 * duplicate count and total, and save "CLIID" for ListaDuplicatas. The loading dialog d is shown
 * before each query and cancelled when SolicitaDadosClientes finishes.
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterCliente;
import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.DuplicatasTotal;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Rota;
import br.eti.mcsistemas.mc_mobile.Classes.Usuario;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.DuplicataSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.RotaSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListaClientes extends AppCompatActivity {

    private RecyclerView recyclerViewClientes;
    /**
     * SolicitaDadosClientes clears and refills this same list and then calls notifyDataSetChanged,
     * rather than assigning a new list to the field.
     */
    private ArrayList<Cliente> listaCLientes;
    private ListaAdapterCliente adapterCliente;
    ClienteSQL clienteSQL;
    Spinner spinnerRota;
    RotaSQL rotaSQL;
    ImageButton btnConsultar;
    /**
     * Loading dialog shared by onCreate, the consult button and SolicitaDadosClientes, which
     * cancels it.
     */
    Dialog d;
    /**
     * Rebuilt on every query from the spinner's current label.
     */
    Rota rotaFilto;

    private List<String> rotas = new ArrayList<String>();
    ImageButton btnLimpar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_clientes);

        clienteSQL = new ClienteSQL(this);
        clienteSQL.abrirBanco();

        rotaSQL = new RotaSQL(this);
        rotaSQL.abrirBanco();

        recyclerViewClientes = (RecyclerView) findViewById(R.id.tc_rv_ListaClientes);
        listaCLientes = new ArrayList<>();
        adapterCliente = new ListaAdapterCliente(this, listaCLientes);
        recyclerViewClientes.setAdapter(adapterCliente);
        recyclerViewClientes.setHasFixedSize(true);
        recyclerViewClientes.setLayoutManager(new LinearLayoutManager(this));

        btnConsultar = (ImageButton) findViewById(R.id.tc_btnConsultar);
        btnConsultar.requestFocus();
        btnLimpar = (ImageButton) findViewById(R.id.tc_btnLimpar);

        spinnerRota = (Spinner) findViewById(R.id.tc_spinRota);
        // The "Rotas" placeholder goes in first so that index 0 means no route filter;
        // SolicitaDadosClientes checks for this exact text.
        rotas.add("Rotas");
        ArrayAdapter<String> adapterSpinnerGrupo = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, rotas);

        adapterSpinnerGrupo.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinnerRota.setAdapter(adapterSpinnerGrupo);
        // Route labels are expected in a "code-name" form, since SolicitaDadosClientes keeps only
        // the text before the first "-".
        rotas.addAll(rotaSQL.listaTodasRotas());


        final EditText editConsulta = (EditText) findViewById(R.id.tManuped_cliente);
        editConsulta.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the default editor-action handling in place after the
                // query runs.
                btnConsultar.callOnClick();
                return false;
            }
        });

        // The loading dialog is shown before the first query and cannot be dismissed by touching
        // outside it.
        d = new Dialog(ListaClientes.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.load);
        d.setCanceledOnTouchOutside(false);
        d.show();

        //monitora textbox
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnConsultar.callOnClick();

            }
        };

        editConsulta.addTextChangedListener(watcher);
        // Called directly because the consult button's click listener is not attached until the
        // next statement. Android also normally fires onItemSelected when the spinner is first
        // laid out, which runs a second query.
        SolicitaDadosClientes();

        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.show();
                SolicitaDadosClientes();
            }
        });

        spinnerRota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                btnConsultar.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

    }

    /**
     * Reads the search text and route label, builds the route filter, reloads listaCLientes from
     * ClienteSQL, refreshes the adapter and closes the loading dialog.
     */
    public void SolicitaDadosClientes() {
        ClienteSQL clienteSQL = new ClienteSQL(this);

        EditText editConsulta = (EditText) findViewById(R.id.tManuped_cliente);
        String filtro = editConsulta.getText().toString();
        // Never null, because the "Rotas" placeholder is always present.
        final String rotaCod = spinnerRota.getSelectedItem().toString();

        rotaFilto = new Rota();

        // The placeholder becomes the literal value "rota" rather than a route code.
        if (rotaCod.equals("Rotas")) {
            rotaFilto.setRota("rota");
        } else {
            // Example: "12-CENTRO" gives "12". A label with no "-" is kept whole as element 0.
            String[] codRotas = rotaCod.split("-");

            rotaFilto.setRota(codRotas[0]);
        }

        listaCLientes.clear();

        if (!filtro.isEmpty()) {
            listaCLientes.addAll(clienteSQL.listaTodosClientes(filtro, this, rotaFilto));
        } else {
            listaCLientes.addAll(clienteSQL.listaTodosClientes(filtro, this, rotaFilto));
        }

        // The listener is attached again on each query. It reads listaCLientes at click time, so
        // the position matches the list that is currently shown.
        adapterCliente.setOnItemClickListener(new ListaAdapterCliente.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                SolicitaDadosClientesDetalhe(listaCLientes.get(position));
            }

            @Override
            public void onItemLongClick(int position, View v) {
            }
        });

        adapterCliente.notifyDataSetChanged();
        // Ends the loading state started by the caller or by onCreate.
        d.cancel();

    }

    /**
     * Loads the full client record and shows it in a dialog. The dialog's layout and buttons
     * depend on whether the "acao" preference is "venda".
     */
    public void SolicitaDadosClientesDetalhe(Cliente ClienteCodigo) {
        ClienteSQL clienteSQL = new ClienteSQL(this);


        final Cliente clienteDetalhe = clienteSQL.ClienteDetalhe(ClienteCodigo, this);
        final Dialog dialog = new Dialog(ListaClientes.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both layouts must contain every view ID looked up below except the select button, or the
        // setText calls would fail on null.
        if (Util.returnPreferences("acao", ListaClientes.this).equals("venda")) {
            dialog.setContentView(R.layout.detalhe_cliente_venda);
        } else {
            dialog.setContentView(R.layout.detalhe_cliente_consulta);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown first and filled in afterwards; findViewById works once the content
        // view is set.
        dialog.show();

        TextView txtcabecario = dialog.findViewById(R.id.dc_txtDetCabecario);
        TextView txtcodigo = dialog.findViewById(R.id.dc_txtDetCodigo);
        TextView txtnome = dialog.findViewById(R.id.dc_txtDetNome);
        TextView txtfantasia = dialog.findViewById(R.id.dc_txtDetFantasia);
        TextView txtcnpj = dialog.findViewById(R.id.dc_txtDetCNPJ);
        TextView txtendereco = dialog.findViewById(R.id.dc_txtDetEndereco);
        TextView txtnumendereco = dialog.findViewById(R.id.dc_txtnuEndereco);
        TextView txttelefone = dialog.findViewById(R.id.dc_txtDetTelefone);
        TextView txtduplicatasqtd = dialog.findViewById(R.id.dc_txtNrDupVenc);
        ImageButton btnconsultaDuplicata = dialog.findViewById(R.id.dc_btnConsultaDuplicatas);
        TextView txtduplicatasvalor = dialog.findViewById(R.id.dc_txtValDup);

        txtcabecario.setText(clienteDetalhe.getNome());
        txtcodigo.setText("Código:" + clienteDetalhe.getCodigo());
        txtnome.setText("Nome:" + clienteDetalhe.getNome());
        txtfantasia.setText("Fantasia:" + clienteDetalhe.getFantasia());
        txtcnpj.setText("Cnpj/CPF:" + clienteDetalhe.getCpf());
        txtendereco.setText("Endereço:" + clienteDetalhe.getEndereco());
        txtnumendereco.setText("N° Endereço: " + clienteDetalhe.getNumero());
        txttelefone.setText("Telefone:" + clienteDetalhe.getTelefone());

        if (Util.returnPreferences("acao", ListaClientes.this).equals("venda")) {

            DuplicatasTotal duplicatasTotal = new DuplicatasTotal();
            duplicatasTotal.setCliente(clienteDetalhe.getCodigo());

            DuplicataSQL duplicataSQL = new DuplicataSQL(ListaClientes.this);
            // The returned object replaces the one built above; the count and value shown come
            // from it.
            duplicatasTotal = duplicataSQL.consultaDuplicatas(duplicatasTotal, clienteDetalhe.getCodigo());

            txtduplicatasqtd.setText("Dup. Vencidas:" + duplicatasTotal.getQuantidade());

            Double valorDuplicatas = duplicatasTotal.getValor();

            // With a null total, the text keeps the layout's default. String.format uses the
            // default locale, so 1234.5 shows as "1234,50" under a Brazilian locale and "1234.50"
            // under an English one.
            if (valorDuplicatas != null) {
                txtduplicatasvalor.setText("Dup. Total: $" + String.format("%.2f", duplicatasTotal.getValor()));
            }

            // ListaDuplicatas reads this key, so it has to be saved before that screen can be
            // started from the button below.
            Util.savePreferences("CLIID", clienteDetalhe.getCodigo().toString(), ListaClientes.this);

            // The count becomes text so the click handler can compare it: 0 shows a toast, and any
            // other value opens the duplicate list.
            final String nrDuplicatas = Integer.toString(duplicatasTotal.getQuantidade());

            btnconsultaDuplicata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (nrDuplicatas.equals("0")) {
                        Toast.makeText(ListaClientes.this, "Nao foram encontradas Duplicatas vencidas", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ListaClientes.this, ListaDuplicatas.class);
                        startActivity(intent);
                    }

                }
            });


            Button btnSelecionarCliente = (Button) dialog.findViewById(R.id.tdet_cliente_venda_btnaddclie);

            btnSelecionarCliente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The order date is today formatted as two-digit day, two-digit month and
                    // four-digit year.
                    SimpleDateFormat formataData = new SimpleDateFormat("dd/MM/yyyy");
                    Date data = new Date();
                    String dataFormatada = formataData.format(data);

                    UsuarioSQL usuarioSQL = new UsuarioSQL(ListaClientes.this);
                    Usuario usuario = new Usuario();

                    usuario.setLogin(Util.returnPreferences("user", ListaClientes.this));
                    // The seller number comes from the user record found by the login saved under
                    // "user".
                    usuario = usuarioSQL.ConsultaUsuario(usuario);

                    Pedido pedido = new Pedido();
                    PedidoSQL pedidoSQL = new PedidoSQL(ListaClientes.this);


                    // The order header takes its code from the "NRPEDTEMP" preference; this screen
                    // does not create that code.
                    pedido.setCodigo(Util.returnPreferences("NRPEDTEMP", ListaClientes.this));
                    pedido.setEmissao(dataFormatada);
                    pedido.setCliente(clienteDetalhe.getCodigo());
                    pedido.setVendedor(usuario.getNumero_vendedor());
                    // The selected client is also saved under "CLIPEDTEMPO" before the header is
                    // written.
                    Util.savePreferences("CLIPEDTEMPO", clienteDetalhe.getCodigo().toString(), ListaClientes.this);
                    pedidoSQL.addOrUpdatePedido(pedido);
                    dialog.cancel();
                    // Closes this list after the client is chosen, returning to the screen that
                    // opened it.
                    finish();

                }
            });


        } else {

            // Consult mode shows the same duplicate summary and button but has no client
            // selection.
            DuplicatasTotal duplicatasTotal = new DuplicatasTotal();
            duplicatasTotal.setCliente(clienteDetalhe.getCodigo());

            DuplicataSQL duplicataSQL = new DuplicataSQL(ListaClientes.this);
            duplicatasTotal = duplicataSQL.consultaDuplicatas(duplicatasTotal, clienteDetalhe.getCodigo());

            txtduplicatasqtd.setText("Dup. Vencidas:" + duplicatasTotal.getQuantidade());

            Double valorDuplicatas = duplicatasTotal.getValor();

            if (valorDuplicatas != null) {
                txtduplicatasvalor.setText("Dup. Total: $" + String.format("%.2f", duplicatasTotal.getValor()));
            }

            Util.savePreferences("CLIID", clienteDetalhe.getCodigo().toString(), ListaClientes.this);

            final String nrDuplicatas = Integer.toString(duplicatasTotal.getQuantidade());

            btnconsultaDuplicata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (nrDuplicatas.equals("0")) {
                        Toast.makeText(ListaClientes.this, "Nao foram encontradas Duplicatas vencidas", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ListaClientes.this, ListaDuplicatas.class);
                        startActivity(intent);
                    }

                }
            });


        }
    }
}
