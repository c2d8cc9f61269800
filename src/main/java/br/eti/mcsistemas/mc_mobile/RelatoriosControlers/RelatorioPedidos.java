/*
 * Lists the orders from PedidoSQL that match the client text, a status picked in the spinner and
 * two date fields, and shows their count and summed total. Each way of changing a filter ends in
 * btnconsulta.callOnClick(): a spinner pick, an edit of the client text, the clear button and both
 * date fields. So one click handler owns the query: it turns the spinner label into a status code
 * and calls SolicitaDadosPedidos. That method refills the list the adapter holds and then updates
 * the labels. The activity runs one query when it is created.
 */
package br.eti.mcsistemas.mc_mobile.RelatoriosControlers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterRelPedidos;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.R;


import java.util.ArrayList;

/**
 * Report of the orders filtered by client, status and emission dates, with the count and total
 * line of ListaPedidos.
 */
public class RelatorioPedidos extends AppCompatActivity {

    EditText edtCliente, edtdataini, edtdatafim;
    Spinner spn_filtro;
    ImageButton btnconsulta, btnlimpa;
    TextView totaldepedidos, numerodepedidos;
    private RecyclerView rcPedidos;
    /**
     * The adapter is built over this same instance, so it is cleared and refilled in place and
     * never replaced; a new list would leave the adapter showing the old rows.
     */
    private ArrayList<Pedido> listapedidos;
    private ListaAdapterRelPedidos adapterpedidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatorio_pedidos);

        edtCliente = findViewById(R.id.rped_edtcliente);
        edtdataini = findViewById(R.id.rped_edtdataini);
        edtdatafim = findViewById(R.id.rped_edtdatafim);
        spn_filtro = findViewById(R.id.rped_spn_filtro);
        btnconsulta = findViewById(R.id.rped_btnconsultar);
        btnlimpa = findViewById(R.id.rped_btnlimpar);
        totaldepedidos = findViewById(R.id.rped_txttotal);
        numerodepedidos = findViewById(R.id.rped_txtnumpedidos);
        rcPedidos = findViewById(R.id.rped_rv_pedidos);

        listapedidos = new ArrayList<>();
        adapterpedidos = new ListaAdapterRelPedidos(this, listapedidos);
        adapterpedidos.setOnItemClickListener(new ListaAdapterRelPedidos.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }

            @Override
            public void onItemLongClick(int position, View view) {
            }
        });
        rcPedidos.setAdapter(adapterpedidos);
        rcPedidos.setHasFixedSize(true);
        rcPedidos.setLayoutManager(new LinearLayoutManager(this));

        btnconsulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status as in ListaPedidos: "E" sent, "N" not sent, "" all.
                String status = "";
                // The labels are compared exactly; any other spinner entry leaves status empty.
                if (spn_filtro.getSelectedItem().toString().equals("Enviados")) {
                    status = "E";
                } else if (spn_filtro.getSelectedItem().toString().equals("Não Enviados")) {
                    status = "N";
                }
                SolicitaDadosPedidos(edtCliente.getText().toString(), status,
                        edtdataini.getText().toString(), edtdatafim.getText().toString());
            }
        });
        btnlimpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting edtCliente fires its TextWatcher, which already runs a query, so the
                // explicit call below runs one more with all three fields empty.
                edtCliente.setText("");
                edtdataini.setText("");
                edtdatafim.setText("");
                btnconsulta.callOnClick();
            }
        });
        // Picking another status reruns the query with the current text and dates.
        spn_filtro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                btnconsulta.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        edtCliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnconsulta.callOnClick();
            }
        });

        // Both date fields get the query button, so they take part in the same single entry point
        // as the other filters.
        CampoData.liga(this, edtdataini, btnconsulta);
        CampoData.liga(this, edtdatafim, btnconsulta);

        // First load: empty client and dates, with the status of the spinner's current entry.
        btnconsulta.callOnClick();
    }

    /**
     * The four values go unchanged to listaTodosPedidos; the tests call it with empty strings to
     * mean no filter on that field, e.g. ("", "E", "", "") for all sent orders.
     */
    public void SolicitaDadosPedidos(String filtro, String status, String dtini, String dtfim) {
        PedidoSQL pedidoSQL = new PedidoSQL(this);
        listapedidos.clear();
        listapedidos.addAll(pedidoSQL.listaTodosPedidos(filtro, status, dtini, dtfim));

        double total = 0.0;
        for (Pedido pedido : listapedidos) {
            try {
                // A comma is turned into a point before parsing, e.g. "7,90" adds 7.90; a null
                // total throws in replace and is skipped, so it adds nothing but still counts
                // below.
                total = total + Double.parseDouble(pedido.getTotal().replace(",", "."));
            } catch (NullPointerException e) {
            }
        }
        // String.format uses the default locale, so under a Portuguese locale a total of 10.4
        // shows as "10,40".
        totaldepedidos.setText(" Valor total:" + String.format("%.2f", total));
        numerodepedidos.setText(" Pedidos:" + listapedidos.size());
        // Called after the list is refilled, so the rows match the count and total just shown.
        adapterpedidos.notifyDataSetChanged();
    }
}
