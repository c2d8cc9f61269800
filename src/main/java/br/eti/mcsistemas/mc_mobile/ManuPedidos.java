/*
 * Edits one draft sales order on screen. The order number is read from the "NRPEDTEMP" preference,
 * and the order, its client, its items and a payment-method spinner are loaded from the local SQL
 * helpers. onCreate builds the views and listeners, and onResume reloads everything from the
 * database each time the screen comes back. Item edits happen in ListaProdutosVenda, which this
 * activity launches. Every change first checks verificaEnviado, so an order that has already been
 * sent is read-only. onPause writes the chosen payment method and notes back, and may cache the
 * method's price factor in preferences.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.FormaPG;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.FormaPGSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;
import java.util.List;

public class ManuPedidos extends AppCompatActivity {
    Button btnadditem;

    ImageButton btnconf;
    /**
     * Loading dialog shown just before ListaProdutosVenda opens. onResume cancels it on return. It
     * stays null until the add-item button is first used.
     */
    Dialog loadDialog;
    EditText edtCliente;
    TextView edtNrPedido,txtLoad,edtobs;
    Spinner spinnerFRMPAG;
    private ListaAdapterItemPedido adapterItemPedido;
    private RecyclerView rcItemPedido;
    /**
     * Item rows shown by the RecyclerView. The same list object is cleared and refilled from the
     * database on every onResume, so it must not be replaced.
     */
    private ArrayList<ItemPedido> listaItemPedido;
    /**
     * Spinner entries in the form "code-description". The code before the first "-" is what the
     * confirm, restore and factor logic compare. Index 0 is a placeholder whose code is "0".
     */
    private List<String> formaPagamentos = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido);
        btnadditem = (Button) findViewById(R.id.tManuped_btnadditem);
        edtCliente = (EditText) findViewById(R.id.tManuped_cliente);
        edtNrPedido = (TextView) findViewById(R.id.tManuped_txtnrpedr);
        btnconf = (ImageButton) findViewById(R.id.tManuped_btnConfirma);
        edtobs= (TextView) findViewById(R.id.tManuped_obs);

        spinnerFRMPAG = (Spinner) findViewById(R.id.tManuped_spinfrmpag);
        // Stores the current action as a sale in shared preferences for other screens to read.
        Util.savePreferences("acao", "venda", ManuPedidos.this);
        FormaPGSQL formaPGSQL = new FormaPGSQL(this);
        // The placeholder comes first so that a code of "0" means no payment method has been
        // chosen yet.
        formaPagamentos.add("0-ESCOLHER FORMA PAGAMENTO");
        formaPagamentos.addAll(formaPGSQL.listaTodasFormasPG());
        final ArrayAdapter<String> adapterSpinnerfmr = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, formaPagamentos);
        adapterSpinnerfmr.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinnerFRMPAG.setAdapter(adapterSpinnerfmr);
        // Confirming needs three things: the order is not yet sent, a real payment method is
        // selected, and the order has at least one item. Only then are the method and status "F"
        // saved and the screen closed. Each failed check only shows a message.
        btnconf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PedidoSQL pedidoSQL = new PedidoSQL(ManuPedidos.this);
                if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this))) {
                    Toast.makeText(ManuPedidos.this,"pedido já enviado. ",Toast.LENGTH_SHORT).show();
                }else{
                    // Splits the selected entry on "-" to get the method code. For example,
                    // "3-BOLETO" gives the code "3", while the placeholder gives "0".
                    String[] Fmrtmp = spinnerFRMPAG.getSelectedItem().toString().split("-");
                    if (Fmrtmp[0].equals("0")==false) {
                        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(ManuPedidos.this);
                        if (itemPedidoSQL.retornaQtdItens(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this)) > 0) {
                            Pedido pedido = new Pedido();
                            pedido.setFrmpg(spinnerFRMPAG.getSelectedItem().toString());
                            // The order number is taken from the on-screen field, which onResume
                            // fills from the stored order or from the preference.
                            pedido.setCodigo(edtNrPedido.getText().toString());
                            pedido.setEnviado("F");
                            pedidoSQL.UpdateFRM(pedido);
                            pedidoSQL.UpdateStatus(pedido);
                            ManuPedidos.this.finish();
                        } else {
                            final AlertDialog alertDialog = new AlertDialog.Builder(ManuPedidos.this).create();
                            alertDialog.setTitle("Atenção");
                            alertDialog.setMessage("Nao foram encontrado itens nesse pedido!");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }else{
                        final AlertDialog alertDialog = new AlertDialog.Builder(ManuPedidos.this).create();
                        alertDialog.setTitle("Atenção");
                        alertDialog.setMessage("Escolha uma forma de pagamento");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });


        // Adding an item needs a client on screen and an order that is not yet sent. It then opens
        // the product list with no extras, which starts a new item rather than editing one.
        btnadditem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                if (edtCliente.getText().toString().equals("")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(ManuPedidos.this).create();
                    alertDialog.setTitle("Atenção");
                    alertDialog.setMessage("Atenção! É preciso ter um cliente selecionado, Favor voltar e fazer um novo pedido");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    PedidoSQL pedidoSQL = new PedidoSQL(ManuPedidos.this);
                    if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this))) {
                        Toast.makeText(ManuPedidos.this, "Atenção! pedido já enviado, não pode ser adicionado mais itens", Toast.LENGTH_SHORT).show();
                    } else {
                        // A borderless, transparent, non-dismissable "loading" dialog. It stays up
                        // until onResume runs after the product screen returns.
                        loadDialog = new Dialog(ManuPedidos.this);
                        loadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        loadDialog.setContentView(R.layout.load);
                        loadDialog.setCanceledOnTouchOutside(false);
                        loadDialog.show();
                        txtLoad = (TextView) loadDialog.findViewById(R.id.edtload);
                        txtLoad.setText("Carregando Produtos");

                            Intent intent = new Intent(ManuPedidos.this, ListaProdutosVenda.class);
                            ManuPedidos.this.startActivity(intent);
                        }
                    }
                }

            });


        rcItemPedido = (RecyclerView) findViewById(R.id.tManuPed_rv_ListaItemped);
        listaItemPedido = new ArrayList<ItemPedido>();
        PedidoSQL pedidoSQL = new PedidoSQL(this);
        // A sent order's payment method can't be changed, so the spinner is turned off here. The
        // listener below checks again anyway.
        if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this))) {
            spinnerFRMPAG.setEnabled(false);
            spinnerFRMPAG.setClickable(false);
        }

            // Runs on every selection, including ones made in code by setSelection in onResume and
            // in the restore loop below. Nothing here writes to the database unless the
            // price-factor flag is "S" and the new entry differs from the stored one.
            spinnerFRMPAG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    PedidoSQL pedidoSQL = new PedidoSQL(ManuPedidos.this);
                    if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this))) {
                        Toast.makeText(ManuPedidos.this, "pedido já enviado, nao pode ser Alterado forma de pagamento", Toast.LENGTH_SHORT).show();

                    } else {
                        Pedido pedidofrm = new Pedido();
                        pedidofrm.setCodigo(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this));
                        // Reads the stored order before any change. Its payment method is kept as
                        // pedidoNegado so that the "NÃO" answer can put the spinner back.
                        pedidofrm = pedidoSQL.pedidoDetalhe(pedidofrm);
                        final Pedido pedidoNegado = pedidofrm;
                        UsuarioSQL usuarioSQL = new UsuarioSQL(ManuPedidos.this);
                        String ipFatorFMRPG = usuarioSQL.consultaFatorFrmpg();
                        // The user setting from consultaFatorFrmpg decides if payment methods
                        // reprice the items. With any value other than "S", the choice is only
                        // saved later by onPause or confirm.
                        if (ipFatorFMRPG.equals("S")) {
                            try {
                                // Asks only when the selection differs from the stored method.
                                // When the restore loop selects the stored entry again, this
                                // comparison is false, so no second dialog appears.
                                if (pedidofrm.getFrmpg().equals(adapterSpinnerfmr.getItem(pos)) == false) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ManuPedidos.this);
                                    builder.setTitle("Modificar Forma de Pagamento");
                                String Msg = "Atenção, o valor de todos os itens sera alterado de acordo com o Fator da forma de pagamento selecionada baseado no valor original do produto ";
                                builder.setMessage(Msg);
                                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PedidoSQL pedidoSQL = new PedidoSQL(ManuPedidos.this);

                                        Pedido pedidofrm = new Pedido();
                                        pedidofrm.setCodigo(Util.returnPreferences("NRPEDTEMP", ManuPedidos.this));
                                        pedidofrm.setFrmpg(spinnerFRMPAG.getSelectedItem().toString());
                                        pedidoSQL.UpdateFRM(pedidofrm);
                                        // The method code is looked up again in FormaPGSQL to get
                                        // its price factor.
                                        String[] codFrmPG = pedidofrm.getFrmpg().split("-");
                                        FormaPG formaPG = new FormaPG();
                                        formaPG.setCodigo(codFrmPG[0]);
                                        FormaPGSQL formaPGSQL = new FormaPGSQL(ManuPedidos.this);
                                        formaPG = formaPGSQL.FormaPGDetalhe(formaPG);
                                        // When the detail lookup returns the code "0", the items
                                        // are multiplied by "1", which reprices them back to the
                                        // product's original value. Otherwise the method's factor
                                        // is applied and also saved as "fatorVal".
                                        if(formaPG.getCodigo().equals("0")){
                                            pedidoSQL.multiplicaFatorFrm(pedidofrm, ManuPedidos.this,"1");
                                        }else{
                                            pedidoSQL.multiplicaFatorFrm(pedidofrm, ManuPedidos.this,formaPG.getFator());
                                            Util.savePreferences("fatorVal", formaPG.getFator(), ManuPedidos.this);
                                        }
                                        // Calls onResume by hand to reload the totals and item
                                        // list after repricing.
                                        ManuPedidos.this.onResume();

                                    }
                                });

                                builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Restore the previously saved payment method
                                        dialog.dismiss();
                                        // Searches the spinner entries for the text of the
                                        // previously stored method and selects the first match. If
                                        // none matches, the new selection stays on screen.
                                        for (int i = 0; i < spinnerFRMPAG.getAdapter().getCount(); i++) {
                                            if (spinnerFRMPAG.getItemAtPosition(i).toString().equals(pedidoNegado.getFrmpg())) {
                                                spinnerFRMPAG.setSelection(i);
                                                break;
                                            }
                                        }

                                    }
                                });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }catch (NullPointerException e)
                            {
                                // A null value here, such as an order with no stored method, only
                                // prints a message, and the selection is left as is.
                                System.out.print("NullPointerException caught");
                            }

                        }

                    }
                }

                // Shows a short notice when the spinner loses its selection. Nothing is saved.
                public void onNothingSelected(AdapterView<?> arg0) {
                    Toast.makeText(ManuPedidos.this, "Nao Selecionado", Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView total = (TextView) findViewById(R.id.tManuped_txtTotal);
        TextView qtd = (TextView) findViewById(R.id.tManuped_txtQTD);
        TextView caixinha = (TextView) findViewById(R.id.tManuped_lblcaixinha);
        // Resets the "carregotelapedidos" flag to "N" each time this screen comes to the front.
        Util.savePreferences("carregotelapedidos", "N",ManuPedidos.this);
        Pedido pedido = new Pedido();
        PedidoSQL pedidoSQL = new PedidoSQL(this);
        pedido.setCodigo(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this));
        // The order is read by number. The client, the spinner selection and the notes below come
        // from the Pedido passed in, and the total and item count come from the returned one.
        Pedido pedidoresul = pedidoSQL.pedidoDetalhe(pedido);
        Cliente cliente = new Cliente();
        ClienteSQL clienteSQL = new ClienteSQL(this);
        cliente.setCodigo(pedido.getCliente());
        cliente = clienteSQL.ClienteDetalhe(cliente, this);
        String clieTemp = pedidoresul.getCliente()+"-"+cliente.getNome();
        // Joining two nulls gives "null-null", which means neither an order client nor a client
        // name was found. In that case only the order number from the preference is shown.
        if(clieTemp.equals("null-null")==false){
            edtCliente.setText(clieTemp);
            edtNrPedido.setText(pedidoresul.getCodigo());
        }else{
            edtNrPedido.setText(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this));
        }


        // Selects the first entry whose full text equals the order's stored method. If nothing
        // matches, the spinner keeps its current position.
        for (int i = 0; i < spinnerFRMPAG.getAdapter().getCount(); i++) {
            if (spinnerFRMPAG.getItemAtPosition(i).toString().equals(pedido.getFrmpg())) {
                spinnerFRMPAG.setSelection(i);
                break;
            }
        }
        String[] Fmrtmp = spinnerFRMPAG.getSelectedItem().toString().split("-");
        // When no method is chosen and the "sugerir_frm" preference contains "S", the spinner
        // selects the last payment method this client used. That selection fires the listener
        // above.
        if(Fmrtmp[0].equals("0") && Util.returnPreferences("sugerir_frm", ManuPedidos.this).contains("S")) {
            for (int i = 0; i < spinnerFRMPAG.getAdapter().getCount(); i++) {
                if (spinnerFRMPAG.getItemAtPosition(i).toString().equals(pedidoSQL.consulta_ultima_frm(cliente.getCodigo()))) {
                    spinnerFRMPAG.setSelection(i);
                    break;
                }
            }
        }
        edtobs.setText(pedido.getObs());
        // The adapter is recreated on each resume and bound to the shared list. The list is then
        // refilled in place with the current items from the database.
        adapterItemPedido = new ListaAdapterItemPedido(this, listaItemPedido);
        rcItemPedido.setAdapter(adapterItemPedido);
        rcItemPedido.setHasFixedSize(true);
        rcItemPedido.setLayoutManager(new LinearLayoutManager(this));
        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(this);
        listaItemPedido.clear();
        listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this),this));
        adapterItemPedido.setOnItemClickListener(new ListaAdapterItemPedido.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap on an unsent order opens the product screen in edit mode. It passes the
                // product code as "prod" and the item row id as "id".
                if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this))) {
                    Toast.makeText(ManuPedidos.this, "pedido já enviado, não pode ser alterado o item", Toast.LENGTH_SHORT).show();
                } else {
                    Produto prod = new Produto();
                    prod.setCodigo(listaItemPedido.get(position).getCodigo());
                    Intent intent = new Intent(ManuPedidos.this, ListaProdutosVenda.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("prod", prod.getCodigo());
                    bundle.putString("id", String.valueOf(listaItemPedido.get(position).getIditem()));
                    intent.putExtras(bundle);
                    ManuPedidos.this.startActivity(intent);

                }
            }

            @Override
            public void onItemLongClick(final int position, View v) {
                PedidoSQL pedidoSQL = new PedidoSQL(ManuPedidos.this);
                // A long press on an unsent order asks before deleting the item. Yes deletes the
                // row and then updates the order total, the tip balance ("caixinha"), the item
                // count and the status.
                if (pedidoSQL.verificaEnviado(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this))) {
                    Toast.makeText(ManuPedidos.this, "pedido já enviado, não pode ser excluido o item!", Toast.LENGTH_SHORT).show();
                } else {
                    Produto prod = new Produto();
                    ProdutoSQL produtoSQL = new ProdutoSQL(ManuPedidos.this);
                    prod.setCodigo(listaItemPedido.get(position).getCodigo());
                    prod = produtoSQL.produtoDetalhe(prod);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ManuPedidos.this);
                    builder.setTitle("Remover Item");
                    builder.setMessage("Tem certeza que deseja remover o item? \n Codigo: "+prod.getCodigo()+"\n Item: "+prod.getDesc());
                    builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ItemPedido itemPedido = new ItemPedido();
                            ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(ManuPedidos.this);
                            itemPedido.setIditem(listaItemPedido.get(position).getIditem());
                            itemPedido.setCodigo(listaItemPedido.get(position).getCodigo());
                            itemPedido.setPedido(listaItemPedido.get(position).getPedido());
                            itemPedido.setPreco(listaItemPedido.get(position).getPreco());
                            itemPedido.setQuantidade(listaItemPedido.get(position).getQuantidade());
                            // The item is reloaded from the database by the fields of the list
                            // row, so the price and quantity used below are the stored ones.
                            itemPedido = itemPedidoSQL.itemPedidoDetalhe(itemPedido);
                            Log.d("iditem", String.valueOf(listaItemPedido.get(position).getIditem()));
                            itemPedidoSQL.excluiritem(itemPedido);
                            // Values are stored with a decimal comma, so "," is replaced by "."
                            // before parsing. For example, a total of "100,00" with price "12,50"
                            // and quantity "2" gives 100 − 25 = 75.
                            double totalt = Double.parseDouble(pedido.getTotal().replace(",", "."));
                            double preco = Double.parseDouble(itemPedido.getPreco().replace(",", "."));
                            double qtd = Double.parseDouble(itemPedido.getQuantidade().replace(",", "."));
                            double valtot = preco * qtd;
                            totalt = totalt - valtot;
                            // Rounds to cents before formatting. For example, 74.996 × 100 =
                            // 7499.6, which rounds to 7500, giving 75.00. String.format uses the
                            // default locale, so the separator may be a comma.
                            String totaltemp = String.format("%.2f", (double) Math.round(totalt * 100) / 100);
                            pedido.setTotal(totaltemp);

                            // Adjust the tip balance by the difference between the charged and the original price
                            Produto prod = new Produto();
                            ProdutoSQL produtoSQL = new ProdutoSQL(ManuPedidos.this);
                            prod.setCodigo(itemPedido.getCodigo());
                            Produto prod1 = produtoSQL.produtoDetalhe(prod);
                            UsuarioSQL usuarioSQL = new UsuarioSQL(ManuPedidos.this);
                            String caixinha = usuarioSQL.consultaCaixinha().replace(",", ".");
                            double caixinhatemp = Double.parseDouble(caixinha);
                            double valoritemantigo = qtd*preco;
                            double valoritemnovo = Double.parseDouble(prod1.getPreco())*qtd;
                            // The gap between the charged price and the product's current price
                            // for this quantity. For example, a price of 12.50 against 10.00 at
                            // quantity 2 gives 25 − 20 = 5. That 5 is removed from the tip
                            // balance, so 30 becomes 25, and it is also passed to
                            // UpdateCaixinhaPedido.
                            double diferencaitem = valoritemantigo-valoritemnovo;
                            double resultado = caixinhatemp - diferencaitem;
                            caixinha = String.format("%.2f", resultado);
                            usuarioSQL.updcaixinha(caixinha);
                            PedidoSQL pedidoSQLAUX = new PedidoSQL(ManuPedidos.this);
                            pedidoSQLAUX.UpdateCaixinhaPedido(pedido, diferencaitem);

                            // The order's item count is a numeric string that is decremented by
                            // one. For example, "4" becomes "3".
                            int qtditens = Integer.parseInt(pedido.getQtditens()) - 1;
                            pedido.setQtditens(Integer.toString(qtditens));
                            pedidoSQLAUX.updqtdtotal(pedido);
                            dialog.dismiss();
                            // Refreshes the screen before the status is set to "A". onResume then
                            // rebinds the list with the item already deleted.
                            ManuPedidos.this.onResume();
                            pedido.setEnviado("A");
                            pedidoSQLAUX.UpdateStatus(pedido);

                        }
                    });

                    builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        try {
            // Rounds the stored total to cents for display. For example, "12,345" becomes 12.345,
            // then 1234.5, which rounds to 1235, giving 12.35. A null total or item count shows 0.
            long temp = Math.round(Double.parseDouble(pedidoresul.getTotal().replace(",", ".")) * 100);
            double ntotal = temp;
            double finalntotal = ntotal / 100;
            try {
                String resultado  = String.format("%.2f", finalntotal);
                total.setText("Valor :" + resultado);
                qtd.setText("qtd itens:" + pedidoresul.getQtditens());
            }
            catch(NullPointerException e)
            {
                total.setText("Valor:" + 0);
                qtd.setText("qtd itens:" + 0);
            }


        }catch(NullPointerException e)
        {
            total.setText("Valor:" + 0);
            qtd.setText("qtd itens:" + 0);

        }
        UsuarioSQL usuarioSQL = new UsuarioSQL(this);
        caixinha.setText("Caixinha:" + usuarioSQL.consultaCaixinha());
        try{
            // Closes the loading dialog opened by the add-item button. When no dialog was ever
            // created, the exception is swallowed.
            loadDialog.cancel();

        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Pedido pedido = new Pedido();
        PedidoSQL pedidoSQL = new PedidoSQL(this);
                // Saves the current spinner text, the order number on screen and the notes on
                // every pause, so a selection made while the factor flag is off is kept this way.
                pedido.setFrmpg(spinnerFRMPAG.getSelectedItem().toString());
                pedido.setCodigo(edtNrPedido.getText().toString());
                pedido.setObs(edtobs.getText().toString());
                 pedidoSQL.UpdateFRM(pedido);
        Pedido pedidofrm = new Pedido();
        pedidofrm.setCodigo(Util.returnPreferences("NRPEDTEMP",ManuPedidos.this));
        Pedido pedido1 = pedidoSQL.pedidoDetalhe(pedidofrm);
        try {
            // Rereads the saved method, looks up its factor and caches it as "fatorVal" when the
            // factor flag is "S". A null method or lookup result skips this without an error.
            String[] codFrmPG = pedido1.getFrmpg().split("-");
            FormaPG formaPG = new FormaPG();
            formaPG.setCodigo(codFrmPG[0]);
            FormaPGSQL formaPGSQL = new FormaPGSQL(this);
            formaPG = formaPGSQL.FormaPGDetalhe(formaPG);
            UsuarioSQL usuarioSQL = new UsuarioSQL(this);
            String ipFatorFMRPG = usuarioSQL.consultaFatorFrmpg();
            if (ipFatorFMRPG.equals("S")) {
                    Util.savePreferences("fatorVal", formaPG.getFator(), ManuPedidos.this);
            }
        }catch(NullPointerException e)
        {
        }
    }

}
