/*
 * Builds the Android product-detail dialog of a sales screen, plus small helpers that store and
 * read strings in a private preferences file named "configapp". AdicionaAlteraitem loads the
 * product through ProdutoSQL and shows one of two layouts. Listeners on the quantity, price and
 * percentage fields recompute the line total. On confirm the price is checked against the user's
 * discount limit, then the order total and item count are written through PedidoSQL, the item is
 * added or replaced through ItemPedidoSQL, and a "caixinha" balance is moved by the gap between
 * list price and sold price. The preferences carry shared state between calls: "precoOrigial",
 * "NRPEDTEMP", "CLIPEDTEMPO", "qtditens", "total" and "fatorVal". Three secondary dialogs (last
 * sales, wholesale/retail price, wholesale quantity) report back only by writing into the caller's
 * EditText.
 */
package br.eti.mcsistemas.mc_mobile.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterProdutoVendido;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.Classes.ProdutoVendido;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class Util {


    /**
     * Writes one string into the private "configapp" store. apply() updates the in-memory copy at
     * once and saves to disk in the background, so a returnPreferences call made right after, in
     * the same process, already sees the new value.
     */
    public static void savePreferences(String key, String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("configapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * Reads from the same "configapp" store that savePreferences writes to. A key that was never
     * saved comes back as an empty string, not null, so callers that parse the result must cope
     * with "".
     */
    public static String returnPreferences(String key,Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("configapp", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    /**
     * When editar is "S" and iditemped is non-null, the dialog opens on an existing order item
     * found by nrPed and iditemped. In every other case it starts a new item with quantity 1. On a
     * successful confirm, txttotal and txtqtd are the caller's labels that receive the new order
     * total and item count.
     */
    public static void AdicionaAlteraitem(final Produto produtoCodigo, final Context contexto, final TextView txttotal, final TextView txtqtd,final String editar,final String nrPed,final String tp_preco,final String iditemped) {

        final Produto produtoDetalhe;

        ProdutoSQL produtoSQL = new ProdutoSQL(contexto);
        // Loads the full product record from the one that only carries a code. Its price string
        // becomes the reference list price for the whole dialog.
        produtoDetalhe = produtoSQL.produtoDetalhe(produtoCodigo);
        final ItemPedido itemConsultatemp = new ItemPedido();
        final ItemPedido itemConsultaUltimaCompra = new ItemPedido();

        // Keeps the unfactored list price in preferences. The price-decrease button, the confirm
        // handler and the failure reset all read it back to compute the discount floor, the stored
        // base price and the reset value.
        savePreferences("precoOrigial",produtoDetalhe.getPreco(),contexto);

        final Dialog dialog;
        final EditText edtpreco;
        final EditText edtqtd;
        dialog = new Dialog(contexto);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only the exact value "venda" picks the sale layout. Any other value, including an unset
        // "", shows the consulta layout. Both layouts need every view id looked up below, because
        // each lookup result is used without a null check.
        if(returnPreferences("acao",contexto).equals("venda")) {
            dialog.setContentView(R.layout.detalhe_produto_venda);
        }else{
            dialog.setContentView(R.layout.detalhe_produto_consulta);
        }

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
        dialog.show();

        TextView txtnome = (TextView) dialog.findViewById(R.id.txtDetNome);
        TextView txtdetcodigo = (TextView) dialog.findViewById(R.id.txtDetCodigo);
        TextView txtdetcreferencia = (TextView) dialog.findViewById(R.id.txtDetRerencia);
        TextView txtdetUn = (TextView) dialog.findViewById(R.id.txtDetUN);
        TextView txtdetQtdAtacado = (TextView) dialog.findViewById(R.id.txtDetQtdAta);
        final TextView txtUltimaCompraDet = (TextView) dialog.findViewById(R.id.txtDetUltimaCompraDet);
        final TextView txtdetprecoOriginal = (TextView) dialog.findViewById(R.id.txtDetPrecoOriginal);

        edtpreco = (EditText) dialog.findViewById(R.id.tprodven_edtpreco);
        edtqtd = (EditText) dialog.findViewById(R.id.tprodven_edtqtd);

        final EditText edtacressimodesconto;
        edtacressimodesconto = (EditText) dialog.findViewById(R.id.tprodven_edtdesconto);
        final EditText edttotal = (EditText) dialog.findViewById(R.id.tprodven_edttotal);
        // Removing the key listener makes the total field read-only for the keyboard, so its text
        // only ever comes from the code in this method.
        edttotal.setKeyListener(null);

        final Button btnqtdadd;
        final Button btnqtddim;
        final Button btnprecoadd;
        final Button btnprecodim;
        final Button btnacressdescontoadd;
        final Button btnacressdescontodim;

        final Button btnaddproduto;
        final ImageButton btnProdutoVendidoConsulta;

        btnqtdadd = (Button) dialog.findViewById(R.id.tprodven_btnadicionaqtd);
        btnqtddim = (Button) dialog.findViewById(R.id.tprodven_btndiminuiqtd);

        btnprecoadd = (Button) dialog.findViewById(R.id.tprodven_btnadicionavalor);
        btnprecodim = (Button) dialog.findViewById(R.id.tprodven_btndiminuivalor);

        btnacressdescontoadd = (Button) dialog.findViewById(R.id.tprodven_btnadicionaacressdesconto);
        btnacressdescontodim = (Button) dialog.findViewById(R.id.tprodven_btndiminuiacressdesconto);
        btnaddproduto = (Button) dialog.findViewById(R.id.tdet_produto_venda_btnaddprod);
        btnProdutoVendidoConsulta = (ImageButton) dialog.findViewById(R.id.tprodven_btnProdutoVendidoConsulta);

        txtnome.setText(produtoDetalhe.getDesc());

        txtdetUn.setText("Unidade:"+produtoDetalhe.getUn());

        // This label holds the raw list price without the fatorVal factor. The percentage watcher
        // and both percentage buttons parse this text as the base they apply the percentage to.
        txtdetprecoOriginal.setText(""+produtoDetalhe.getPreco());

        // The percentage field starts at "0", meaning no markup or discount on the list price.
        edtacressimodesconto.setText("0");

        // The product code plus the client from "CLIPEDTEMPO" drive the last-purchase text shown
        // here. The same object is reused later by the sold-products button.
        itemConsultaUltimaCompra.setCodigo(produtoDetalhe.getCodigo());
        itemConsultaUltimaCompra.setCliente(returnPreferences("CLIPEDTEMPO",contexto));
        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(contexto);
        txtUltimaCompraDet.setText(itemPedidoSQL.itemPedidoUltimaCompra(itemConsultaUltimaCompra));

        // The button opens the list of recent sales for the same product and client pair.
        btnProdutoVendidoConsulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            MostraProdutosVendidos(itemConsultaUltimaCompra, contexto);
            }
        });


        double fatorD = 1;
        //RECEBE FATOR VAL PARA ADICIONAR O VALOR AUTOMATICAMENET NA TELA VENDA

        try{
            fatorD = Double.parseDouble(returnPreferences("fatorVal",contexto));
        }catch(Exception e){
            fatorD = 1;
        }

        //FORMATA PREÇO
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        double valorD = 0;
        try {
            // An English-locale parser treats "." as the decimal mark and "," as grouping, so
            // "1,234.50" parses to 1234.5. If parsing fails, valorD stays 0 and the shown price
            // becomes 0.00.
            valorD = Double.parseDouble(String.valueOf(format.parse(produtoDetalhe.getPreco())).replace(",", "."));
        } catch (ParseException e) {
            e.printStackTrace();
        }
       // The price shown is the factor times the list price. For example, fatorVal "1.1" and price
       // "10.00" give 11.00. String.format uses the default locale and may write a comma decimal,
       // which is why the price field copy below swaps it for a dot.
       String valorFinal = String.format("%.2f",(fatorD*valorD));

        edtpreco.setText(valorFinal.replace(",","."));

        txtdetQtdAtacado.setText("Qtd Atacado:"+produtoDetalhe.getQuantidade_atacado());

        // setFilters replaces every existing input filter on both fields with this single filter.
        edtqtd.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});
        edtpreco.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

        // In edit mode the stored item is looked up by order number, item id and product code. Its
        // old quantity and price are kept in itemConsultatemp so the confirm handler can take the
        // old line back out of the order total and the balance. Integer.valueOf throws if
        // iditemped is not numeric.
        if(editar.equals("S") && iditemped!=null){
            ItemPedido itemConsulta = new ItemPedido();
            itemConsulta.setPedido(nrPed);//get Informacao necessaria passado da tela vendas
            itemConsulta.setIditem(Integer.valueOf(iditemped));//get Informacao necessaria passado da tela vendas
            itemConsulta.setCodigo(produtoCodigo.getCodigo());//get Informacao necessaria passado da tela vendas
            itemConsulta = itemPedidoSQL.procuraItemporid(itemConsulta);

            itemConsultatemp.setPreco(itemConsulta.getPreco());
            itemConsultatemp.setQuantidade(itemConsulta.getQuantidade());
            edtqtd.setText(itemConsulta.getQuantidade().replace(",","."));
            edtpreco.setText(itemConsulta.getPreco().replace(",","."));

            double nquantidade = Double.parseDouble(edtqtd.getText().toString());
            double npreco = Double.parseDouble(edtpreco.getText().toString().replace(",","."));
            double TotalItens;
            TotalItens = (nquantidade*npreco);
            //ROUND PARA 2 CASAS DECIMAIS
            double finalntotal = 0;
            // Multiplying by 100, rounding and dividing again keeps two decimals. For example,
            // quantity 3 at 2.35 gives 7.05.
            finalntotal = (double) (Math.round((TotalItens) * 100)) / 100;
            String ntemp = String.format("%.2f", finalntotal);
            edttotal.setText(ntemp);
        }else{
            // A new item defaults to quantity 1, so the starting total is simply the factored unit
            // price.
            edtqtd.setText("1");
            edttotal.setText(valorFinal);
        }

        UsuarioSQL usuarioSQL = new UsuarioSQL(contexto);
        // The user's discount limit, a percentage, is read once per dialog. The percentage
        // watcher, both decrease buttons and the confirm handler all measure against this same
        // value.
        final double limiteDesconto = Double.parseDouble(usuarioSQL.consultaLimiteDesc());
        //ESTE TXTWATCHER E CHAMADO QUANDO UM EDITTEXT MUDE SEUS VALORES
        TextWatcher telaListaVendaListener = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher is shared by the quantity and price fields, so editing either one
                // recomputes the total. When either field is empty the total is set to "0".
                if ((!edtqtd.getText().toString().isEmpty() && !edtpreco.getText().toString().isEmpty() && !edtacressimodesconto.getText().equals("0"))) {
                    edtqtd.setError(null);
                    double totalitem;
                    double nquantidade = Double.parseDouble(edtqtd.getText().toString().replace(",","."));

                    NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
                    double npreco = 0;
                    try {
                        npreco = Double.parseDouble(String.valueOf(format.parse(edtpreco.getText().toString())).replace(",", "."));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The product is rounded to cents. For example, 2.5 × 3.99 = 9.975, times 100
                    // gives 997.5, which rounds to 998 and then to 9.98.
                    totalitem = Math.round((nquantidade*npreco) * 100);
                    double finalntotal = totalitem / 100;
                    String ntemp = String.format("%.2f", finalntotal);
                    edttotal.setText(ntemp);
                } else {
                    edttotal.setText("0");
                }
            }
        };
        edtqtd.addTextChangedListener(telaListaVendaListener);
        // Each touch event clears the quantity so the user types a new value, and the clear also
        // fires the watcher that sets the total to "0". Returning false lets the EditText still
        // handle the touch, for focus and the keyboard.
        edtqtd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtqtd.setText("");
                return false;
            }
        });


        edtpreco.addTextChangedListener(telaListaVendaListener);
        // A delete key press in the price field resets the percentage to "0", so the percentage no
        // longer describes a price typed by hand. Returning false still lets the character be
        // deleted.
        edtpreco.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    edtacressimodesconto.setText("0");
                }
                return false;
            }
        });

        // Touching the price field clears it in the same way the quantity field is cleared.
        edtpreco.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtpreco.setText("");
                return false;
            }
        });

        TextWatcher DescontoListener = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check runs before afterTextChanged. With a limit of 10, typing "-15" shows
                // the alert, clears the field and puts back the raw list price without the factor.
                // Because the field is now empty, the afterTextChanged below skips its price
                // update. Text that fails to parse, such as a lone "-", is ignored.
                String string_desconto = s.toString();
                if (!string_desconto.isEmpty()) {
                    try {
                        Double double_desconto = Double.parseDouble(string_desconto);
                        if (double_desconto < (limiteDesconto) * -1 && double_desconto != 0) {
                            Log.d(string_desconto, "desc");
                            AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
                            alertDialog.setTitle("Atenção");
                            alertDialog.setMessage("Limite de desconto maximo alcançado " + limiteDesconto + "% ");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                            edtacressimodesconto.setText("");
                            edtpreco.setText(produtoDetalhe.getPreco());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is rebuilt from the original-price label, not from the current price,
                // so percentages do not stack. For example, 20.00 with "5" gives 21.00, and with
                // "-10" gives 18.00. Writing the price then fires the total watcher.
                if (!edtacressimodesconto.getText().toString().isEmpty() && !edtpreco.getText().toString().isEmpty() && !edtacressimodesconto.getText().toString().equals("0")) {
                    try {
                        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
                        double npreco = 0;
                        try {
                            npreco = Double.parseDouble(String.valueOf(format.parse(txtdetprecoOriginal.getText().toString())).replace(",", "."));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        double resultado = ((npreco * (Double.parseDouble(edtacressimodesconto.getText().toString())) / 100)) + npreco;
                        String resultadoString = String.format("%.2f", resultado);
                        edtpreco.setText(resultadoString.replace(",","."));
                    } catch (NumberFormatException e) {
                    }

                }
            }
        };
        edtacressimodesconto.addTextChangedListener(DescontoListener);
        // Clearing the percentage leaves the field empty, so the watcher above skips its update
        // and the current price stays as it is.
        edtacressimodesconto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edtacressimodesconto.setText("");
                return false;
            }
        });
        //BOTÃO DIMINUI QUANTIDADE
        btnqtddim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The quantity only drops by one while it is above 1. So 3 becomes "2.0"
                // (Double.toString keeps one decimal), while 1.5 stays unchanged.
                if (!edtqtd.getText().toString().isEmpty()) {
                    double nquantidade = Double.parseDouble(edtqtd.getText().toString().replace(",","."));
                    if (nquantidade > 1) {
                        nquantidade = nquantidade - 1;
                        edtqtd.setText(Double.toString(nquantidade).replace(",","."));
                    }
                } else {
                    edtqtd.setText("1");
                }

            }
        });

        // A long press opens the wholesale quantity calculator only when the product has a
        // wholesale price other than "0.00", a wholesale quantity other than "0" and a non-empty
        // wholesale unit. Otherwise it shows an info alert. Returning true consumes the event, so
        // the short-click handler does not also run.
        btnqtddim.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(produtoDetalhe.getPreco_atacado().equals("0.00") || produtoDetalhe.getQuantidade_atacado().equals("0") || produtoDetalhe.getUnidade_atacado().equals("")){
                    mostraDialogoProdutoSematacado(contexto);
                }else {
                    MostraTelaQtdAtacado(produtoDetalhe, contexto, edtqtd);
                }
                return true;
            }
        });
        //BOTÃO ADICIONA QUANTIDADE
        btnqtdadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edtqtd.getText().toString().isEmpty()) {
                    double nquantidade = Double.parseDouble(edtqtd.getText().toString().replace(",","."));
                    nquantidade = nquantidade + 1;
                    // Two decimals are kept, as the field allows, e.g. 2.25 becomes "3.25".
                    edtqtd.setText(String.format("%.2f", nquantidade).replace(",","."));
                } else {
                    edtqtd.setText("1");
                }

            }
        });

        btnqtdadd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(produtoDetalhe.getPreco_atacado().equals("0.00") || produtoDetalhe.getQuantidade_atacado().equals("0") || produtoDetalhe.getUnidade_atacado().equals("")){
                    mostraDialogoProdutoSematacado(contexto);
                }else {
                    MostraTelaQtdAtacado(produtoDetalhe, contexto, edtqtd);
                }
                return true;
            }
        });
        //BOTÃO DIMINUI PREÇO
        btnprecodim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edtpreco.getText().toString().isEmpty()) {
                    double npreco;
                    double precoComDesconto;

                    //CONVERTE TEXTO EM DOUBLE
                    NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
                    double precoOriginal = 0;
                    try {
                        // The floor is based on the stored unfactored list price, not on the price
                        // currently shown. If parsing fails, the original stays 0 and so does the
                        // floor.
                        precoOriginal  = Double.parseDouble(String.valueOf(format.parse(returnPreferences("precoOrigial", contexto))).replace(",", "."));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                     //CONVERTE LIMITE DESCONTO EM DOUBLE
                    double descDouble = (limiteDesconto / 100);
                    //CALCULO LIMITE DE DESCONTO
                    precoComDesconto = precoOriginal - (precoOriginal * descDouble);

                    if(descDouble == 00){
                        precoComDesconto = precoOriginal;
                    }
                    //CONVERTE PRECO EM DOUBLE
                    npreco = Double.parseDouble(edtpreco.getText().toString().replace(",","."));

                    // The floor check looks at the price before the step. With a list price of
                    // 50.00 and a limit of 10, the floor is 45.00: a price of 45.50 steps down to
                    // 44.50, and the next press shows the alert. Prices of 1 or less are left
                    // unchanged.
                    if (npreco > 1) {
                    //COMPARA SE PRECO DIGITADO ESTA ABAIXO O PRECO LIMITE SE ENCONTRAR MUDA VALOR
                        if(precoComDesconto <= npreco) {
                            npreco = npreco - 1;
                            String resultado = String.format("%.2f", (npreco));
                            edtpreco.setText(resultado.replace(",", "."));
                        }else{
                            final AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
                            alertDialog.setTitle("Atenção");
                            alertDialog.setMessage("Limite de desconto maximo alcançado");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                        }
                        // After a decrease step or the alert, the percentage is reset to "0"
                        // because the price no longer comes from a percentage.
                        edtacressimodesconto.setText("0");
                    }

                } else {
                    edtpreco.setText("1");
                }

            }
        });
        btnprecodim.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on either price button opens the wholesale/retail chooser, which
                // writes its choice straight into the price field.
                MostraTpPreco(produtoDetalhe, contexto, edtpreco);
                return true;
            }
        });
        //BOTÃO ADICIONA PREÇO
        btnprecoadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The price goes up by one unit and is formatted to two decimals, so 12.5 becomes
                // "13.50". The percentage is reset to "0".
                if (!edtpreco.getText().toString().isEmpty()) {
                    double npreco = Double.parseDouble(edtpreco.getText().toString().replace(",","."));
                    npreco = npreco + 1;
                    edtpreco.setText(String.format("%.2f", npreco).replace(",","."));
                    edtacressimodesconto.setText("0");

                } else {
                    edtpreco.setText("1");
                }
            }
        });

        btnprecoadd.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MostraTpPreco(produtoDetalhe, contexto, edtpreco);
                return true;
            }
        });

        btnacressdescontoadd.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // An empty percentage is set to "0" first so it can be parsed. The new percentage
                // is then applied to the original-price label: 20.00 with "4" gives "5.0" and
                // 21.00. Setting the percentage text also fires its watcher, which writes the same
                // price.
                if (!edtpreco.getText().toString().isEmpty()) {
                    if (edtacressimodesconto.getText().toString().isEmpty()) {
                        edtacressimodesconto.setText("0");
                    }

                    double npreco = 0;
                    NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
                    try {
                        npreco = Double.parseDouble(String.valueOf(format.parse(txtdetprecoOriginal.getText().toString())).replace(",", "."));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    double procentAcresDesc = Double.parseDouble(edtacressimodesconto.getText().toString());
                    procentAcresDesc = procentAcresDesc + 1;
                    edtacressimodesconto.setText(Double.toString(procentAcresDesc));

                    double resultado = ((npreco * ((procentAcresDesc) / 100)) + npreco);
                    edtpreco.setText(String.format("%.2f", resultado).replace(",","."));

                } else {
                    edtpreco.setText("1");
                }
            }
        });

        btnacressdescontodim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The step is taken only if the resulting price stays at or above the discount
                // floor. With a list price of 20.00 and a limit of 10, the floor is 18.00: "-9"
                // becomes "-10" and 18.00, and the next press would give 17.80, so it shows the
                // alert and keeps "-10".
                if (!edtpreco.getText().toString().isEmpty()) {

                    if (edtacressimodesconto.getText().toString().isEmpty()) {
                        edtacressimodesconto.setText("0");
                    }

                    double procentAcresDesc, npreco, resultado,precoComDesconto;
                    //CONVERTE LIMITE DESCONTO EM DOUBLE
                    double descDouble = (limiteDesconto / 100);
                    NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
                    npreco = 0;
                    try {
                        npreco = Double.parseDouble(String.valueOf(format.parse(txtdetprecoOriginal.getText().toString())).replace(",", "."));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    procentAcresDesc = (Double.parseDouble(edtacressimodesconto.getText().toString())) - 1;

                    //CALCULO LIMITE DE DESCONTO
                    precoComDesconto = npreco - (npreco * descDouble);
                    resultado = ((npreco * ((procentAcresDesc) / 100)) + npreco);
                    if (precoComDesconto <= resultado) {
                        edtacressimodesconto.setText(Double.toString(procentAcresDesc));

                        edtpreco.setText(String.format("%.2f", resultado).replace(",","."));
                    } else {
                        final AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
                        alertDialog.setTitle("Atenção");
                        alertDialog.setMessage("Limite de desconto maximo alcançado");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                }
            }
        });

        btnaddproduto.setOnClickListener(new View.OnClickListener() {

           @Override
            public void onClick(View view) {
                // The item is saved only when both quantity and price hold text; otherwise the
                // blank-field alert below is shown.
                if ((!edtqtd.getText().toString().isEmpty() && !edtpreco.getText().toString().isEmpty())) {

                //ITEM RECEBE VALORES PARA ADICIONAR NO BANCO
                ItemPedido itemPedido = new ItemPedido();
                itemPedido.setCodigo(produtoDetalhe.getCodigo());
                // The order number and client come from the "NRPEDTEMP" and "CLIPEDTEMPO"
                // preferences rather than from nrPed, so those keys must already hold the current
                // order.
                itemPedido.setPedido(returnPreferences("NRPEDTEMP",contexto));
                itemPedido.setPreco(edtpreco.getText().toString());
                itemPedido.setQuantidade(edtqtd.getText().toString().replace(",","."));
                itemPedido.setCliente(returnPreferences("CLIPEDTEMPO",contexto));
                itemPedido.setPrecobase(returnPreferences("precoOrigial",contexto).replace(",",","));

                    //LIMITE DE DESCONTO

                    //CONVERTE STRING EM DOUBLE
                    double precoOrigianl = Double.parseDouble(returnPreferences("precoOrigial", contexto).replace(",",""));
                    //CONVERTE LIMITE DESCONTO EM DOUBLE
                    double descDouble = (limiteDesconto / 100);
                    //CALCULO LIMITE DE DESCONTO
                    double precoComDesconto = precoOrigianl - (precoOrigianl * descDouble);
                    //CONVERTE PREÇO X RECEBE E FORMATA PARA 2 CASAS DECIMAIS
                    double npreco = Double.parseDouble(edtpreco.getText().toString().replace(",","."));
                    // The floor is rounded to cents before it is compared. For example, 49.99 with
                    // a 10% limit gives 44.991, which rounds to 44.99, so a typed 44.99 passes.
                    double precoComDesconto2casas = Double.parseDouble(String.format("%.2f",precoComDesconto).replace(",","."));

                    if (precoComDesconto2casas <= npreco) {
                        Pedido pedido = new Pedido();
                        PedidoSQL pedidoSQL = new PedidoSQL(contexto);

                        pedido.setCodigo(returnPreferences("NRPEDTEMP",contexto));
                        // Loads the stored order so the new line total can be added to its current
                        // total.
                        pedido = pedidoSQL.pedidoDetalhe(pedido);

                        double totalpedido = Double.parseDouble(edttotal.getText().toString().replace(",","."));
                        try {
                            // If the stored total is null, the NullPointerException skips the
                            // addition and the edit reversal. totalpedido then keeps only this
                            // line's total.
                            totalpedido = totalpedido + Double.parseDouble(pedido.getTotal().replace(",","."));

                            // Edit mode takes the old line back out. With an order total of 100
                            // and an old line of 2 at 9.00 (list price 10), a new line of 3 at
                            // 9.50 gives 100 + 28.50 − 18 = 110.50. The old discount of 2.00 goes
                            // back to the balance and is removed from the order's caixinha.
                            if(editar.equals("S")) {
                                double qtdDigitadoAnterior = Double.parseDouble(itemConsultatemp.getQuantidade().replace(",","."));
                                double precoDigitadoAnterior = Double.parseDouble(itemConsultatemp.getPreco().replace(",","."));
                                double totoriginal = (precoOrigianl * qtdDigitadoAnterior);
                                double totDigitadoAnterior = (precoDigitadoAnterior * qtdDigitadoAnterior);
                                double caixinhaTemp = (totoriginal - totDigitadoAnterior);
                                totalpedido = totalpedido - (qtdDigitadoAnterior * precoDigitadoAnterior);
                                UsuarioSQL usuarioSQL = new UsuarioSQL(contexto);
                                double caixinha = Double.parseDouble(usuarioSQL.consultaCaixinha().replace(",","."));
                                caixinha = (caixinha + caixinhaTemp);

                                usuarioSQL.updcaixinha(String.format("%.2f", caixinha));
                                pedidoSQL.UpdateCaixinhaPedido(pedido, -caixinhaTemp);
                            }
                        } catch (NullPointerException ex) {
                            pedido.setTotal("0");
                        }

                        // The running order total is rounded to cents before being stored.
                        double finalntotal = (double) (Math.round((totalpedido) * 100)) / 100;

                        String temp = String.format("%.2f", finalntotal);
                        pedido.setTotal(temp);

                        // Editing keeps the order's stored item count. A new item uses the
                        // "qtditens" preference plus one, not the count stored on the order.
                        int qtd;
                        if (editar.equals("S")){
                            qtd = Integer.parseInt(pedido.getQtditens());
                        }else{
                            qtd = 1;
                             qtd =  qtd + Integer.parseInt(returnPreferences("qtditens", contexto));
                            pedido.setQtditens(Integer.toString(qtd));
                        }
                        // The order's total and count are saved before the item rows change.
                        pedidoSQL.UpdateTOTQTD(pedido);


                        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(contexto);


                        //EXCLUIR ITEM SE FOR EDITANDO E SUBISTITUIR POR UM NOVOS VALORES DO MESMO ITEM
                        if(editar.equals("S") && (iditemped != null)){
                            itemPedido.setIditem(Integer.valueOf(iditemped));
                            itemPedidoSQL.excluiritem(itemPedido);
                        }


                        itemPedidoSQL.additem(itemPedido);


                        // The caller's labels and the "total" and "qtditens" preferences are
                        // refreshed, so the next item added starts from these values.
                        txttotal.setText("Total :" +String.format("%.2f",Math.round((totalpedido) * 100)/100.0));
                        txtqtd.setText("Itens:" + qtd);

                        //ADICIONA VALORES E QTD
                        savePreferences("total",String.format("%.2f",Math.round((totalpedido) * 100)/100.0),contexto);
                        savePreferences("qtditens", Integer.toString(qtd),contexto);

                        UsuarioSQL usuarioSQL = new UsuarioSQL(contexto);
                        String caixinha = "0";
                        // If the stored balance is null, the replace call throws and is caught,
                        // and the balance falls back to "0".
                        try {
                            caixinha = usuarioSQL.consultaCaixinha().replace(",",".");

                        } catch (NullPointerException ignored) {
                        }
                        double caixinhatemp = Double.parseDouble(caixinha);
                        double valitemtemp = 0;
                        valitemtemp = Double.parseDouble(itemPedido.getPreco().replace(",","."));
                        double qtditemtempo = Double.parseDouble(itemPedido.getQuantidade());
                        double diferencaitem = 0;
                        // The difference is measured against the raw list price, not the factored
                        // one. For example, 3 units listed at 10.00 and sold at 9.50 take 1.50
                        // from the balance. A price raised by fatorVal gives a negative difference
                        // and so adds to the balance.
                        String preco = produtoDetalhe.getPreco().replace(",","");
                        diferencaitem = (Double.parseDouble(preco)*qtditemtempo) - (qtditemtempo*valitemtemp);
                        String resultado = String.format("%.2f",(caixinhatemp-diferencaitem));
                        usuarioSQL.updcaixinha(resultado);
                        pedidoSQL.UpdateCaixinhaPedido(pedido,diferencaitem);


                        Toast.makeText(contexto,"Produto Adicionado com Sucesso",Toast.LENGTH_SHORT).show();
                        // The dialog closes only after a successful save. The failure branches
                        // leave it open so the values can be changed.
                        dialog.cancel();
                    }else{
                        final AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
                        alertDialog.setTitle("Atenção");
                        alertDialog.setMessage("Limite de desconto maximo alcançado");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                        // After a rejected price, the field is reset to the stored list price and
                        // the percentage to "0".
                        edtpreco.setText(returnPreferences("precoOrigial",contexto));
                        edtacressimodesconto.setText("0");
                    }
                }else{
                    final AlertDialog alertDialog = new AlertDialog.Builder(contexto).create();
                    alertDialog.setTitle("Atenção");
                    alertDialog.setMessage("Quantidade ou Valor do produto nao podem estar em branco!");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }

            }
        });
   }

    /**
     * Opens a dialog listing the recent sales for the product and client held in produtoCodigo.
     * The list is created empty, handed to the adapter, and then filled from ItemPedidoSQL.
     */
    public static void MostraProdutosVendidos(ItemPedido produtoCodigo, final Context contexto){
        ArrayList<ProdutoVendido> produtoVendidos;
        ListaAdapterProdutoVendido listaAdapterProdutoVendido;

        Dialog dialogVendido = new Dialog(contexto);
        dialogVendido.setContentView(R.layout.lista_produtos_vendidos);
        dialogVendido.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogVendido.show();

        produtoVendidos = new ArrayList<>();
        listaAdapterProdutoVendido = new ListaAdapterProdutoVendido(contexto, produtoVendidos);

        RecyclerView recyclerViewProdutosVendidos = (RecyclerView) dialogVendido.findViewById(R.id.lpvend_rv_ListaProdutos);
        recyclerViewProdutosVendidos.setAdapter(listaAdapterProdutoVendido);
        recyclerViewProdutosVendidos.setHasFixedSize(true);
        recyclerViewProdutosVendidos.setLayoutManager(new LinearLayoutManager(contexto));


        ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(contexto);
        produtoVendidos.addAll(itemPedidoSQL.listaUltimasVendas(produtoCodigo));

        listaAdapterProdutoVendido.setOnItemClickListener(new ListaAdapterProdutoVendido.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onItemLongClick(int position, View v) {


            }
        });
    }

    /**
     * Offers the wholesale or retail price. The choice writes the raw price string into the
     * caller's price field, with no fatorVal factor applied, and that write fires the sale
     * dialog's total watcher.
     */
    public static void MostraTpPreco(final Produto produtodet,Context contexto,final EditText edtpreco){

        final Dialog dialogTpPreco = new Dialog(contexto);
        dialogTpPreco.setContentView(R.layout.seleciona_preco_ata_var);
        dialogTpPreco.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTpPreco.show();


        TextView txtPrecoAtacado = (TextView) dialogTpPreco.findViewById(R.id.sel_preco_txt_atacado);
        TextView txtPrecoVarejo = (TextView) dialogTpPreco.findViewById(R.id.sel_preco_txt_varejo);

        Button btnAtacado = (Button) dialogTpPreco.findViewById(R.id.sel_preco_btn_atacado);
        Button btnvarejo = (Button) dialogTpPreco.findViewById(R.id.sel_preco_btn_varejo);

        // Both labels show the prices exactly as stored, behind a "$" prefix.
        txtPrecoAtacado.setText("Atacado:$" + produtodet.getPreco_atacado());
        txtPrecoVarejo.setText("Varejo:$" + produtodet.getPreco());

        btnAtacado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtpreco.setText(produtodet.getPreco_atacado());
                dialogTpPreco.cancel();
            }
        });

        btnvarejo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtpreco.setText(produtodet.getPreco());
                dialogTpPreco.cancel();

            }
        });

    }
    /**
     * Works out a unit quantity from a number of wholesale packs. With 12 units per pack at 1.50
     * and 3 packs, it shows 36.00 units and a total of 54.00. Confirming copies the unit count
     * into the caller's quantity field.
     */
    public static void MostraTelaQtdAtacado(final Produto produtodet,Context contexto,final EditText edtqtd){

        final Dialog dialogQtdAtaVar = new Dialog(contexto);
        dialogQtdAtaVar.setContentView(R.layout.seleciona_quantidade_ata_var);
        dialogQtdAtaVar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogQtdAtaVar.show();

        final TextView txtqtdporata = (TextView) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_txt_qtd_por_ata);
        final TextView txtprecoUN = (TextView) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_txt_preco_un);
        final TextView txtprecofardo = (TextView) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_txt_preco_atacado);

        final EditText edtQuantidadeFardo = (EditText) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_edt_qtdfardo);
        final EditText edtQuantidadeUN = (EditText) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_edt_qtdun);
        final EditText edttotAta = (EditText) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_edt_Total);
        // The unit count and total fields are read-only and only filled by the watcher below.
        edtQuantidadeUN.setKeyListener(null);
        edttotAta.setKeyListener(null);

        final Button btnaddFardo = (Button) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_btn_add_qtd);
        final Button btndimFardo = (Button) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_btn_dim_qtd);
        final Button btnselecionaquantidade = (Button) dialogQtdAtaVar.findViewById(R.id.sel_qtdata_btn_seleciona_qtd);

        txtqtdporata.setText("Quantidade por " + produtodet.getUnidade_atacado() + ":" + produtodet.getQuantidade_atacado());
        txtprecoUN.setText("Preco por unidade :$" + produtodet.getPreco_atacado());

        // The pack price is units per pack times the wholesale unit price, for example 12 × 1.50 =
        // 18.00.
        double quantidadeAtacado = Double.parseDouble(produtodet.getQuantidade_atacado().replace(",","."));
        double precoAtacado = Double.parseDouble(produtodet.getPreco_atacado().replace(",","."));
        double resultado = (quantidadeAtacado*precoAtacado);
        txtprecofardo.setText("Preço por fardo:" + (String.format("%.2f",resultado)));

        btnaddFardo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edtQuantidadeFardo.getText().toString().isEmpty()) {
                    // The pack count is parsed as an integer. The add button has no upper bound,
                    // while the decrease button below never goes under 1.
                    int qtdtemp = Integer.parseInt(edtQuantidadeFardo.getText().toString());
                    qtdtemp = qtdtemp + 1;
                    edtQuantidadeFardo.setText(Integer.toString(qtdtemp).replace(",","."));
                } else {
                    edtQuantidadeFardo.setText("1");
                }

            }
        });
        btndimFardo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edtQuantidadeFardo.getText().toString().isEmpty()) {
                    int qtdtemp = Integer.parseInt(edtQuantidadeFardo.getText().toString());
                    if (qtdtemp > 1) {
                        qtdtemp = qtdtemp - 1;
                        edtQuantidadeFardo.setText(Integer.toString(qtdtemp).replace(",","."));
                    }
                } else {
                    edtQuantidadeFardo.setText("1");
                }

            }
        });
        TextWatcher watcherqtdFardos = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty pack field leaves the results unchanged, and "0" sets both to "0".
                // Values that fail to parse are ignored, so the previous results stay.
                if (!edtQuantidadeFardo.getText().toString().isEmpty()) {
                    if(!edtQuantidadeFardo.getText().toString().equals("0") ) {
                        try {
                            double qtdunidadepFardo = Double.parseDouble(produtodet.getQuantidade_atacado());
                            double qtdfardos = Double.parseDouble(edtQuantidadeFardo.getText().toString());
                            double preco = Double.parseDouble(produtodet.getPreco_atacado());
                            double qtdUnidades = (qtdunidadepFardo * qtdfardos);
                            edtQuantidadeUN.setText(String.format("%.2f", qtdUnidades));
                            double total = (preco * qtdUnidades);
                            edttotAta.setText(String.format("%.2f", total));
                        } catch (NumberFormatException e) {
                        }
                    }else{
                        edtQuantidadeUN.setText("0");
                        edttotAta.setText("0");
                    }
                }
            }
        };
        // The watcher is attached before the initial "1" is written, so that write already fills
        // in the unit count and total.
        edtQuantidadeFardo.addTextChangedListener(watcherqtdFardos);
        edtQuantidadeFardo.setText("1");
        btnselecionaquantidade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit count text, formatted with two decimals in the default locale (for
                // example "36.00"), becomes the sale quantity. Setting it fires the sale dialog's
                // total watcher.
                edtqtd.setText(edtQuantidadeUN.getText());
                dialogQtdAtaVar.cancel();

            }
        });
    }

    /**
     * Shows an alert for a product without wholesale settings. Its single OK button only dismisses
     * the alert.
     */
    public static void mostraDialogoProdutoSematacado(Context context) {

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Produto incompleto");
        alertDialog.setMessage("Produto sem configuração de venda por atacado");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();

    }

}
