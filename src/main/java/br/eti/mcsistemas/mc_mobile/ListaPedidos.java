package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterPedidos;
import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.Classes.Usuario;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitService;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitUtils;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaPedidos extends AppCompatActivity {

    Button btnaddpedido;
    EditText edtCliente;
    private RecyclerView rcPedidos;
    Dialog calendarioini, denvia;
    TextView txtLoad;
    private EditText edtdataini, edtdatafim;
    private ArrayList<Pedido> listapedidos;
    private ListaAdapterPedidos adapterpedidos;
    ImageButton btnconsulta, btnlimpa;
    Spinner spn_filtro;
    TextView totaldepedidos, numerodepedidos;
    Double ValorPedidos;
    Boolean enviaped;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    boolean stopWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_pedidos);

        btnaddpedido = findViewById(R.id.lped_btn_addpedido);
        edtCliente = findViewById(R.id.lped_edtcliente);
        rcPedidos = findViewById(R.id.lped_rv_listaPedidos);
        edtdataini = findViewById(R.id.lped_edtdataini);
        edtdatafim = findViewById(R.id.lped_edtdatafim);
        totaldepedidos = findViewById(R.id.lped_txtTotaldepedidos);
        numerodepedidos = findViewById(R.id.lped_txtnumpedidos);
        btnconsulta = findViewById(R.id.lped_btnConsultar);
        btnlimpa = findViewById(R.id.lped_btnLimpar);
        spn_filtro = findViewById(R.id.lped_spn_filtro);

        edtCliente.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                btnconsulta.callOnClick();
                return false;
            }
        });
        btnlimpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtCliente.setText("");
                edtdataini.setText("");
                edtdatafim.setText("");
                btnconsulta.callOnClick();

            }
        });

        btnconsulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String statusTemp = "";
                //Status conforme o filtro do spinner
                if (spn_filtro.getSelectedItem().toString().equals("Enviados")) {
                    statusTemp = "E";
                } else if (spn_filtro.getSelectedItem().toString().equals("Não Enviados")) {
                    statusTemp = "N";
                } else {
                    statusTemp = "";
                }

                String tempcliente = edtCliente.getText().toString();
                String tempdataini = edtdataini.getText().toString();
                String tempdatafim = edtdatafim.getText().toString();

                SolicitaDadosPedidos(tempcliente, statusTemp, tempdataini, tempdatafim);
            }
        });
        spn_filtro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                btnconsulta.callOnClick();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnaddpedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UsuarioSQL usuarioSQL = new UsuarioSQL(ListaPedidos.this);
                String ultimoPedido = usuarioSQL.ultimoped();
                if (ultimoPedido == null) {
                    ultimoPedido = "1";
                }
                Util.savePreferences("acao", "venda", ListaPedidos.this);
                Util.savePreferences("NRPEDTEMP", ultimoPedido, ListaPedidos.this);
                usuarioSQL.updUltimoPedido(ultimoPedido);
                Intent I = new Intent(ListaPedidos.this, ManuPedidos.class);
                startActivity(I);
                I = new Intent(ListaPedidos.this, ListaClientes.class);
                startActivity(I);
            }
        });
        edtdataini.setKeyListener(null);
        edtdataini.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus)
                {
                    calendarioini = new Dialog(ListaPedidos.this);
                    calendarioini.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    calendarioini.setContentView(R.layout.calendario);
                    calendarioini.show();

                    MaterialCalendarView calendarView = calendarioini.findViewById(R.id.cv_calendario);
                    calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                            Integer mesint = date.getMonth();
                            mesint = mesint + 1;
                            edtdataini.setText(date.getDay() + "/" + mesint.toString() + "/" + date.getYear());
                            calendarioini.cancel();
                            edtdataini.clearFocus();
                            btnconsulta.callOnClick();
                        }
                    });
                }
            }
        });
        edtdatafim.setKeyListener(null);
        edtdatafim.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus)
                {
                    calendarioini = new Dialog(ListaPedidos.this);
                    calendarioini.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    calendarioini.setContentView(R.layout.calendario);
                    calendarioini.show();

                    MaterialCalendarView calendarView = calendarioini.findViewById(R.id.cv_calendario);
                    calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                            Integer mesint = date.getMonth();
                            mesint = mesint + 1;
                            edtdatafim.setText(date.getDay() + "/" + mesint.toString() + "/" + date.getYear());
                            calendarioini.cancel();
                            edtdatafim.clearFocus();
                            btnconsulta.callOnClick();
                        }
                    });
                }
            }
        });
        //Metodo para que todo texto setado no editText acione o botao filtrar
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                btnconsulta.callOnClick();

            }
        };
        edtCliente.addTextChangedListener(watcher);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        btnconsulta.callOnClick();
    }

    public void SolicitaDadosPedidos(final String filtro, final String status, final String dtini, final String dtfim) {
        final PedidoSQL pedidoSQL = new PedidoSQL(this);

        listapedidos = new ArrayList<Pedido>();

        adapterpedidos = new ListaAdapterPedidos(this, listapedidos);
        rcPedidos.setAdapter(adapterpedidos);

        rcPedidos.setHasFixedSize(true);
        rcPedidos.setLayoutManager(new LinearLayoutManager(this));

        listapedidos.clear();
        listapedidos.addAll(pedidoSQL.listaTodosPedidos(filtro, status, dtini, dtfim));

        ValorPedidos = 0.0;

        int qtdpedidos = 0;
        for (int i = 0; i < listapedidos.size(); i++) {
            qtdpedidos = qtdpedidos + 1;
            try {
                ValorPedidos = ValorPedidos + Double.parseDouble(listapedidos.get(i).getTotal().replace(",", "."));
            } catch (NullPointerException e) {

            }

        }
        String textsaldo = String.format("%.2f", ValorPedidos);
        totaldepedidos.setText (" Valor total:" + textsaldo );
        numerodepedidos.setText (" Pedidos:" + qtdpedidos);

        adapterpedidos.setOnItemClickListener(new ListaAdapterPedidos.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Util.savePreferences("NRPEDTEMP", listapedidos.get(position).getCodigo(), ListaPedidos.this);
                Util.savePreferences("CLIPEDTEMPO", listapedidos.get(position).getCliente(), ListaPedidos.this);
                Intent I = new Intent(ListaPedidos.this, ManuPedidos.class);
                startActivity(I);
            }

            @Override
            public void onItemLongClick(int position, View v) {

                final Dialog d = new Dialog(ListaPedidos.this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.setContentView(R.layout.opcoespedidos);

                d.show();

                TextView txtnumero = d.findViewById(R.id.top_pedidos_numero);
                TextView txtemissao = d.findViewById(R.id.top_pedidos_emissao);
                TextView txtcliente = d.findViewById(R.id.top_pedidos_cliente);

                Button btn_excluir = d.findViewById(R.id.top_pedidos_btn_excluir);
                Button btn_enviapedido = d.findViewById(R.id.top_pedidos_btn_envia);
                Button btn_duplicar = d.findViewById(R.id.top_pedidos_btn_duplicar);
                Button btn_imprimir = d.findViewById(R.id.top_pedidos_btn_imprimir);
                Button btn_encaminhaPDF = d.findViewById(R.id.top_pedidos_btn_EncaminharPDF);
                final String numPed;

                ClienteSQL clienteSQL = new ClienteSQL(ListaPedidos.this);
                Cliente cliente = new Cliente();
                cliente.setCodigo(listapedidos.get(position).getCliente());
                cliente = clienteSQL.ClienteDetalhe(cliente, ListaPedidos.this);

                numPed = listapedidos.get(position).getCodigo();

                txtnumero.setText("Numero:" + listapedidos.get(position).getCodigo());
                txtemissao.setText("Emissao:" + listapedidos.get(position).getEmissao());
                txtcliente.setText(cliente.getNome());

                btn_excluir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pedidoSQL.verificaEnviado(numPed)) {
                            Toast.makeText(ListaPedidos.this, "pedido ja enviado", Toast.LENGTH_SHORT).show();

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedidos.this);
                            builder.setTitle("Remover Pedido");
                            builder.setMessage("Tem certeza que deseja remover o Pedido Numero: " + numPed + "?");
                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Pedido pedido = new Pedido();
                                    pedido.setCodigo(numPed);
                                    pedido = pedidoSQL.pedidoDetalhe(pedido);

                                    pedidoSQL.excluiPedido(numPed);

                                    UsuarioSQL usuarioSQL = new UsuarioSQL(ListaPedidos.this);

                                    double caixinhaTempUsu = 0;
                                    try {
                                        caixinhaTempUsu = Double.parseDouble(usuarioSQL.consultaCaixinha().replace(",", "."));

                                    } catch (Exception E) {

                                    }

                                    String caixinhaTempUsuString = String.format("%.2f", caixinhaTempUsu - pedido.getCaixinhapedido());

                                    usuarioSQL.updcaixinha(caixinhaTempUsuString);

                                    dialog.dismiss();
                                    onResume();
                                }
                            });

                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                            d.cancel();
                        }
                    }
                });

                btn_enviapedido.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!Util.returnPreferences("offline", ListaPedidos.this).equals("S")) {

                            Pedido peddet = new Pedido();
                            peddet.setCodigo(numPed);
                            peddet = pedidoSQL.pedidoDetalhe(peddet);

                            if (peddet.getFrmpg() == null){
                                AlertDialog alertDialog = new AlertDialog.Builder(ListaPedidos.this).create();

                                alertDialog.setTitle("Atenção");
                                alertDialog.setMessage("O Pedido não pode ser enviado sem antes escolher uma forma de pagamento.");

                                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            }

                            else if (pedidoSQL.verificaEnviado(numPed)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedidos.this);
                                builder.setTitle("Pedido já enviado");
                                builder.setMessage("Tem certeza que deseja reenviar o pedido de número " + numPed + "?");
                                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Pedido pedidoFinalizado = new Pedido();
                                        pedidoFinalizado.setCodigo(numPed);
                                        pedidoFinalizado.setEnviado("F");
                                        pedidoSQL.updatesatus(pedidoFinalizado);
                                        EnviaPedido(numPed);
                                        dialog.dismiss();
                                        d.cancel();
                                        onResume();
                                    }
                                });

                                builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        enviaped = false;
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (peddet.getEnviado().equals("F")) {
                                Pedido pedidoFinalizado = new Pedido();
                                pedidoFinalizado.setCodigo(numPed);
                                pedidoFinalizado.setEnviado("F");
                                pedidoSQL.updatesatus(pedidoFinalizado);
                                EnviaPedido(numPed);
                                d.cancel();
                                onResume();
                            } else {
                                AlertDialog alertDialog = new AlertDialog.Builder(ListaPedidos.this).create();

                                alertDialog.setTitle("Atenção");
                                alertDialog.setMessage("O Pedido não pode ser enviado sem estar Finalizado.");

                                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(ListaPedidos.this, "Para receber dados é preciso sair do modo OFFLINE ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                btn_duplicar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedidos.this);

                        UsuarioSQL usuarioSQL = new UsuarioSQL(ListaPedidos.this);
                        final String ultimoPedido = usuarioSQL.ultimoped();
                        Util.savePreferences("acao", "venda", ListaPedidos.this);
                        Util.savePreferences("NRPEDTEMP", ultimoPedido, ListaPedidos.this);

                        builder.setTitle("Duplicar pedido");
                        builder.setMessage("Tem certeza que deseja DUPLICAR o pedido de número " + numPed + "?\nEsse processo irá gerar um novo pedido de número " + ultimoPedido + " com os mesmos itens do pedido selecionado");
                        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Pedido pedduplicar;
                                PedidoSQL pedidoSQL = new PedidoSQL(ListaPedidos.this);
                                pedduplicar = new Pedido();
                                pedduplicar.setCodigo(numPed);
                                pedduplicar = pedidoSQL.pedidoDetalhe(pedduplicar);

                                ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(ListaPedidos.this);
                                ArrayList<ItemPedido> listaItemPedido = new ArrayList<ItemPedido>();
                                listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(pedduplicar.getCodigo(), ListaPedidos.this));
                                for (ItemPedido itempedlin : listaItemPedido) {
                                    itempedlin.setPedido(ultimoPedido);
                                    itempedlin.setIditem(null);

                                    Produto produto = new Produto();
                                    final ProdutoSQL produtoSQLcx = new ProdutoSQL(ListaPedidos.this);

                                    //ajusta a caixinha pela diferenca entre o preco de tabela e o preco do item
                                    final UsuarioSQL usuarioSQL = new UsuarioSQL(ListaPedidos.this);

                                    produto.setCodigo(itempedlin.getCodigo());
                                    produto = produtoSQLcx.produtoDetalhe(produto);
                                    double caixinhatemp = Double.parseDouble(usuarioSQL.consultaCaixinha().replace(",", "."));
                                    double valitemtemp = Double.parseDouble(produto.getPreco().replace(",", "."));
                                    double qtditemtempo = Double.parseDouble(itempedlin.getQuantidade().replace(",", "."));
                                    double diferencaitem = (qtditemtempo * valitemtemp) - (Double.parseDouble(itempedlin.getPreco()) * qtditemtempo);
                                    String resultado = String.format("%.2f", caixinhatemp - diferencaitem);
                                    usuarioSQL.updcaixinha(resultado);

                                    itemPedidoSQL.additem(itempedlin);
                                }
                                pedduplicar.setCodigo(ultimoPedido);
                                SimpleDateFormat formataData = new SimpleDateFormat("dd/MM/yyyy");
                                Date data = new Date();
                                String dataFormatada = formataData.format(data);

                                pedduplicar.setDtalteracao(dataFormatada);
                                pedduplicar.setEmissao(dataFormatada);
                                usuarioSQL.updUltimoPedido(ultimoPedido);
                                pedidoSQL.addOrUpdatePedido(pedduplicar);
                                dialog.dismiss();
                                d.cancel();
                                onResume();
                            }
                        });
                        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                enviaped = false;
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });

                btn_imprimir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(ListaPedidos.this);
                        builder.setTitle("Deseja Imprimir o Pedido");
                        builder.setMessage("Tem certeza que deseja Imprmir o pedido numero: " + numPed + "?");
                        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {

                                    findBT();
                                    openBT();
                                } catch (IOException ex) {
                                    Toast.makeText(ListaPedidos.this, "erro1", Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                }

                                try {
                                    sendData(numPed);
                                } catch (IOException ex) {
                                    Toast.makeText(ListaPedidos.this, "erro2", Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                }

                                try {
                                    closeBT();
                                } catch (IOException ex) {
                                    Toast.makeText(ListaPedidos.this, "erro2", Toast.LENGTH_SHORT).show();
                                    ex.printStackTrace();
                                }

                                dialog.dismiss();
                                d.cancel();
                                onResume();
                            }
                        });
                        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                enviaped = false;
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });

                btn_encaminhaPDF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ListaPedidos.this, "pedido a ser encaminhado: " + numPed, Toast.LENGTH_SHORT).show();
                        EncaminhapedidoPDF(numPed);
                        d.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SolicitaDadosPedidos("","N","","");
    }

    private void EnviaPedido(String nrPed) {

        ArrayList<Pedido> listafinal = new ArrayList<Pedido>();
        ArrayList<Pedido> listapedidos = new ArrayList<Pedido>();


        PedidoSQL pedidoSQL = new PedidoSQL(this);
        listapedidos.addAll(pedidoSQL.listaPedidosEnvio(nrPed));

        for (Pedido pedlin : listapedidos) {
            ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(this);
            ArrayList<ItemPedido> listaItemPedido = new ArrayList<ItemPedido>();
            listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(pedlin.getCodigo(), this));
            pedlin.setItens(listaItemPedido);
            String[] Fmrtmp = pedlin.getFrmpg().split("-");
            pedlin.setFrmpg(Fmrtmp[0]);
            listafinal.add(pedlin);
        }

        //instanciando um Gson para que possamos criar nosso json
        Gson gson = new Gson();
        String json = "{\"pedidos\":" + gson.toJson(listafinal) + "}";

        denvia = new Dialog(this);
        denvia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        denvia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        denvia.setContentView(R.layout.load);
        denvia.setCanceledOnTouchOutside(false);
        denvia.show();
        txtLoad = denvia.findViewById(R.id.edtload);
        txtLoad.setText("Enviando Pedido...");

        final Retrofit retrofitEnvia = APIRetrofitUtils.retornaRetrofit(this);
        APIRetrofitService apiRetrofitEnvia = retrofitEnvia.create(APIRetrofitService.class);
        apiRetrofitEnvia.enviaPost(APIRetrofitUtils.enviaPedidos(this, json)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    PedidoSQL pedidoSQLupd = new PedidoSQL(ListaPedidos.this);
                    response.body().string();
                    pedidoSQLupd.UpdatePedidosEnviados(listafinal);
                    denvia.cancel();
                    onResume();
                    AlertDialog alertDialog = new AlertDialog.Builder(ListaPedidos.this).create();

                    alertDialog.setTitle("Pedido Enviado");
                    alertDialog.setMessage("O Pedido foi enviado com Sucesso");

                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.show();

                    UsuarioSQL usuarioSQL = new UsuarioSQL(ListaPedidos.this);

                    Gson gsonUltimoPed = new Gson();

                    String jsonUltimoPed = "{\"ultimopedido\":" + gsonUltimoPed.toJson(usuarioSQL.consultaUltimoPed()) + "}";

                    final Retrofit retrofitEnviaUltimoNRPedido = APIRetrofitUtils.retornaRetrofit(ListaPedidos.this);
                    APIRetrofitService apiRetrofitEnviaUltimoNRPedido = retrofitEnviaUltimoNRPedido.create(APIRetrofitService.class);
                    apiRetrofitEnviaUltimoNRPedido.enviaPost(APIRetrofitUtils.atulizaUltimoPedidoWEB(ListaPedidos.this, jsonUltimoPed)).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                response.body().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    denvia.cancel();
                    onResume();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                denvia.cancel();

                AlertDialog alertDialog = new AlertDialog.Builder(ListaPedidos.this).create();
                alertDialog.setTitle("Pedido não foi Enviado");
                alertDialog.setMessage("O Pedido não pode ser enviado");
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

            }
        });

    }

    //----------------------------------------------------
    void findBT() {

        try {

            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "No bluetooth adapter available", Toast.LENGTH_SHORT).show();

            }

            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);

            }
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {

                    mmDevice = device;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "erro3", Toast.LENGTH_SHORT).show();
        }

    }

    void openBT() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); //Standard
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();
            beginListenForData();
        } catch (Exception e) {
            Toast.makeText(this, "erro4", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }





    void beginListenForData() {
        try {

            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {

                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                Toast.makeText(ListaPedidos.this, data, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            handler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(ListaPedidos.this, "erro5", Toast.LENGTH_SHORT).show();
                                }
                            });
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    void sendData(String NRPed) throws IOException {
        try {

            Pedido pedido = new Pedido();
            pedido.setCodigo(NRPed);
            PedidoSQL pedidoSQL = new PedidoSQL(this);
            pedido = pedidoSQL.pedidoDetalhe(pedido);

            Produto produto = new Produto();
            ProdutoSQL produtoSQL = new ProdutoSQL(this);

            ClienteSQL clienteSQL = new ClienteSQL(this);
            Cliente cliente = new Cliente();

            cliente.setCodigo(pedido.getCliente());
            cliente = clienteSQL.ClienteDetalhe(cliente, this);

            UsuarioSQL usuarioSQL = new UsuarioSQL(this);

            Usuario usuario = usuarioSQL.consultaDadosEmpresa();

            ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(this);

            ArrayList<ItemPedido> listaItemPedido = new ArrayList<ItemPedido>();
            listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(NRPed, this));

            String cmdreset = "\u001B" + "@";
            String escBoldOn = "\u001B" + "E" + "\u0001";
            String escBoldOff = "\u001B" + "E" + "\u0000";
            String alignLeft = "\u001B" + "a" + "0";
            String alignCenter = "\u001B" + "a" + "1";
            String alignRight = "\u001B" + "a" + "2";
            String escBigFont = "\u001B" + "!" + " ";
            String fonte2xon = "\u001D" +"!" + "\u0010";
            String fonte2xoff = "\u001D" +"!" + "\u0000";
            //abaixo comando pre selecionado para fonte A (normal)
            String fonteAnormal = "\u001B" +"M" + "0";
            //abaixo comando pre selecionado para fonte pequena
            String fonteBpequena = "\u001B" +"M" + "1";
            String msg = "";
            // reseta configurações
            msg += cmdreset;

            msg += "\n\n";
            msg += escBoldOn + escBigFont + alignCenter;

            msg += "MC Venda Facil";
            msg += "\n----------------\n";
            // volta a fonte ao tamanho normal
            msg += fonteAnormal + fonte2xoff;
            msg += usuario.getNome_empresa_impressora() + "\n";
            msg += usuario.getTelefone_empresa_impressora() + "\n";
            msg += "---------------------\n";
            // ajusta alinhamento a esquerda
            msg += alignLeft;


            msg += "Pedido:" + pedido.getCodigo() + "\n";
            msg += "cli.:" + cliente.getNome() + "\n";
            msg += "Fr pag.:" + pedido.getFrmpg() + "\n";
            msg += "Obs:" + pedido.getObs() + "\n";

            // desabilita negrito
            msg += escBoldOff + fonteAnormal + alignCenter;
            msg += "----- Itens do Pedido -----\n";

            for (ItemPedido itempedlin : listaItemPedido) {

                produto.setCodigo(itempedlin.getCodigo());
                produto = produtoSQL.produtoDetalhe(produto);

                msg += alignLeft;
                msg += itempedlin.getCodigo() + " - " + produto.getDesc() + "\n";

                msg += alignRight;

                msg += "Qtde:" + itempedlin.getQuantidade();

                msg += " $:" + itempedlin.getPreco();

                double totalItem = Double.parseDouble(itempedlin.getPreco().replace(",", ""));
                totalItem = totalItem * Double.parseDouble(itempedlin.getQuantidade());

                String temp = String.format("%.2f", totalItem);

                msg += "  tot:" + temp + "\n";

                msg += alignCenter + "---------------------\n";
            }

            msg += alignRight;
            msg += "Total:" + pedido.getTotal() + "\n\n";

            Date dataatual = Calendar.getInstance().getTime();

            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataFormatada = formato.format(dataatual);

            msg += "---" + dataFormatada + "---";

            //Setando a fonte pequena novamente.
            msg += fonteBpequena + fonte2xon;

            // avança papel
            msg += "\nwww.empresa.example\n\n\n";
            mmOutputStream.write(msg.getBytes());
        } catch (Exception e) {
            Toast.makeText(this, "erro6", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    void closeBT() throws IOException {
        try {
            stopWorker = true;
            mmSocket.close();
            mmOutputStream.close();
            mmInputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void EncaminhapedidoPDF (String NRPed){
        Pedido pedido = new Pedido();
        pedido.setCodigo(NRPed);
        PedidoSQL pedidoSQL = new PedidoSQL(this);
        pedido = pedidoSQL.pedidoDetalhe(pedido);

        Produto produto = new Produto();
        ProdutoSQL produtoSQL = new ProdutoSQL(this);

        ClienteSQL clienteSQL = new ClienteSQL(this);
        Cliente cliente = new Cliente();

        cliente.setCodigo(pedido.getCliente());
        cliente = clienteSQL.ClienteDetalhe(cliente, this);

        UsuarioSQL usuarioSQL = new UsuarioSQL(this);

        Usuario usuario = usuarioSQL.consultaDadosEmpresa();

        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(this);

        ArrayList<ItemPedido> listaItemPedido = new ArrayList<ItemPedido>();
        listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(NRPed, this));

        Context context = getApplicationContext();
        File outputFile = new File(context.getFilesDir(), "pedido.pdf");
        Uri uri = Uri.fromFile(outputFile);
        Document document = new Document();
        try {
            PdfWriter.getInstance(document, new FileOutputStream(uri.getPath()));
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("Empresa Exemplo");
            document.addCreator("MC Mobile");
            document.open();
            //fonte titulo
            Font fontTitulo = new Font(Font.FontFamily.HELVETICA, 18,Font.NORMAL, BaseColor.BLACK);
            Paragraph paragraf1 = new Paragraph("Empresa: " + usuario.getNome_empresa_impressora(),fontTitulo);
            paragraf1.setAlignment(Element.ALIGN_LEFT);
            document.add(paragraf1);

            //fonte do telefone
            Font fontp = new Font(Font.FontFamily.HELVETICA, 10,Font.NORMAL, BaseColor.BLACK);
            Paragraph paragraf2 = new Paragraph("Telefone: " + usuario.getTelefone_empresa_impressora(),fontp);
            paragraf2.setAlignment(Element.ALIGN_LEFT);
            document.add(paragraf2);

            Font fontcab = new Font(Font.FontFamily.HELVETICA, 12,Font.NORMAL, BaseColor.BLACK);
            Paragraph paragraf3 = new Paragraph("Pedido Venda Fácil: " + pedido.getCodigo() + "\n" +
                    "Emissão:" + pedido.getEmissao() + "\n" +
                    "Cliente: " + cliente.getNome() + "\n" +
                    "Forma pagamento: " + pedido.getFrmpg() + "\n" +
                    "Vendedor: "+ usuarioSQL.consultaNRvendedor()+ "\n" +
                    "Obs: " + pedido.getObs() + "\n ",fontcab);
            paragraf3.setAlignment(Element.ALIGN_LEFT);
            document.add(paragraf3);



            PdfPTable table = new PdfPTable(new float[]{70, 320, 90, 70,70});
            table.setWidthPercentage(100);


            PdfPCell celulaCodigoProduto  = new PdfPCell(new Phrase("Código"));
            celulaCodigoProduto.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell celulaDescProd  = new PdfPCell(new Phrase("Nome Produto"));
            celulaDescProd.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell celulaQuantidade = new PdfPCell(new Phrase("Quantidade"));
            celulaQuantidade.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell celulapreco = new PdfPCell(new Phrase("Preço"));
            celulapreco.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell celulatotal = new PdfPCell(new Phrase(" Total"));
            celulatotal.setHorizontalAlignment(Element.ALIGN_CENTER);

            //o addCell do table adiciona a cela criada acima ao layout do pdf
            table.addCell(celulaCodigoProduto);
            table.addCell(celulaDescProd);
            table.addCell(celulaQuantidade);
            table.addCell(celulapreco);
            table.addCell(celulatotal);
            //fonte item
            Font fontitem = new Font(Font.FontFamily.HELVETICA, 12,Font.NORMAL, BaseColor.BLACK);
            for (ItemPedido itempedlin : listaItemPedido){
                produto.setCodigo(itempedlin.getCodigo());
                produto = produtoSQL.produtoDetalhe(produto);
                double totalItem = Double.parseDouble(itempedlin.getPreco().replace(",", ""));
                totalItem = totalItem *  Double.parseDouble(itempedlin.getQuantidade());
                String temp = String.format("%.2f", totalItem);

                PdfPCell celula1 = new PdfPCell(new Phrase(itempedlin.getCodigo(),fontitem));
                celula1.setBorder(Rectangle.NO_BORDER);
                PdfPCell celula2  = new PdfPCell(new Phrase(produto.getDesc(),fontitem));
                celula2.setBorder(Rectangle.NO_BORDER);
                PdfPCell celula3 = new PdfPCell(new Phrase(itempedlin.getQuantidade(),fontitem));
                celula3.setBorder(Rectangle.NO_BORDER);
                celula3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                PdfPCell celula4 = new PdfPCell(new Phrase(itempedlin.getPreco(),fontitem));
                celula4.setBorder(Rectangle.NO_BORDER);
                celula4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                PdfPCell celula5 = new PdfPCell(new Phrase(temp,fontitem));
                celula5.setBorder(Rectangle.NO_BORDER);
                celula5.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(celula1);
                table.addCell(celula2);
                table.addCell(celula3);
                table.addCell(celula4);
                table.addCell(celula5);
            }

            document.add(table);
            LineSeparator separator = new LineSeparator();
            Chunk c = new Chunk(separator);
            document.add(c);

            Paragraph paragr6 = new Paragraph("\n Total:"+pedido.getTotal());
            paragr6.setAlignment(Element.ALIGN_RIGHT);
            document.add(paragr6);

            Date dataatual = Calendar.getInstance().getTime();

            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dataFormatada = formato.format(dataatual);

            Paragraph paragrfinal = new Paragraph("---" + dataFormatada + "--- \n " +
                    "www.empresa.example\n\n\n");
            paragrfinal.setAlignment(Element.ALIGN_CENTER);
            document.add(paragrfinal);

            document.close();
        } catch (DocumentException e) {
            e.printStackTrace();
            Log.d("doc exept: ", e.getMessage());
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("doc file not found: ", e.getMessage());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri data = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "br.eti.mcsistemas.mc_mobile.provider", outputFile);
        context.grantUriPermission(context.getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, data);
        startActivity(Intent.createChooser(intent, "Escolha aplicativo"));
    }
}
