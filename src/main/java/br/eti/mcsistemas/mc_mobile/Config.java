/*
 * Settings screen that loads six saved preferences into one spinner and five switches when it is
 * created, and writes them back every time it pauses. It also offers a device-info dialog and a
 * confirmed backup. The backup asks a remote API for processed orders 100 at a time, stores each
 * page locally through PedidoSQL and requests the next page, stopping at the first empty page. The
 * view fields bound in onCreate are read again by onPause, so onCreate must have run first.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitService;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitUtils;
import br.eti.mcsistemas.mc_mobile.Modal.ListaPedidosAPI;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Config extends AppCompatActivity {

    Spinner spinnerGrupos;
    /**
     * Entry order matters: onCreate selects index 1 for any saved filter containing "SUB",
     * otherwise index 0, and onPause saves the selected label, so the saved value is "GRUPOS" or
     * "SUB-GRUPOS".
     */
    List<String> filtro = new ArrayList<String>();
    Switch swmostrar_saldo;
    Switch swordem_alfabetica;
    Button btnMostraConfig;
    Button btnRestauraBackup;
    Switch apagacampopesquisa;
    Switch repeteitem;
    Switch swsugerir_frm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config);

        filtro.add("GRUPOS");
        filtro.add("SUB-GRUPOS");

        spinnerGrupos = (Spinner) findViewById(R.id.tConfig_spincfgfiltro);
        swmostrar_saldo = (Switch) findViewById(R.id.tconfig_swMostrarSaldo);
        swordem_alfabetica = (Switch) findViewById(R.id.tconfig_swordem_alfabetica);
        swsugerir_frm = (Switch) findViewById(R.id.tconfig_swsugerir_ultima_frm);
        btnMostraConfig = (Button) findViewById(R.id.tconfig_btn_MostraResolucao);
        btnRestauraBackup = (Button) findViewById(R.id.tconfig_btn_restaurabackup);
        apagacampopesquisa = (Switch) findViewById(R.id.tconfig_swLimpar_campos_pesquisa);
        repeteitem = (Switch) findViewById(R.id.tconfig_switch_repetiritem);

        ArrayAdapter<String> adapterSpinnerGrupo = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, filtro);
        adapterSpinnerGrupo.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        spinnerGrupos.setAdapter(adapterSpinnerGrupo);


        // This must come after setAdapter, because the selection is an index into the adapter. The
        // contains test sends "SUB-GRUPOS" to index 1 and "GRUPOS" or any other value to index 0.
        if (Util.returnPreferences("filtro", this).contains("SUB")) {
            spinnerGrupos.setSelection(1);
        } else {
            spinnerGrupos.setSelection(0);
        }

        // onPause only ever writes "S" or "N" for the switch keys, so for those values the
        // contains test works as an equality check.
        if (Util.returnPreferences("mostra_saldo", this).contains("S")) {
            swmostrar_saldo.setChecked(true);
        } else {
            swmostrar_saldo.setChecked(false);
        }

        if (Util.returnPreferences("ordem_alfabetica", this).contains("S")) {
            swordem_alfabetica.setChecked(true);
        } else {
            swordem_alfabetica.setChecked(false);
        }

        if (Util.returnPreferences("apaga_pesquisa", this).contains("S")) {
            apagacampopesquisa.setChecked(true);
        } else {
            apagacampopesquisa.setChecked(false);
        }

        if (Util.returnPreferences("repeteItem", this).contains("S")) {
            repeteitem.setChecked(true);
        } else {
            repeteitem.setChecked(false);
        }

        if (Util.returnPreferences("sugerir_frm", this).contains("S")) {
            swsugerir_frm.setChecked(true);
        } else {
            swsugerir_frm.setChecked(false);
        }


        btnMostraConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click; none is kept in a field.
                Dialog dialog = new Dialog(Config.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.info_dispositivo);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        btnRestauraBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertabackup = new AlertDialog.Builder(Config.this);
                alertabackup.setTitle("Backup");
                alertabackup.setMessage("Tem certeza que deseja fazer backup dos pedidos ?");
                // Only the positive button starts the backup. The toast appears right after the
                // first request is queued, before any response arrives, because the call is
                // asynchronous.
                alertabackup.setPositiveButton("sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        RecebePedido();
                        Toast.makeText(Config.this, "Backup iniciado\nPor favor aguarde", Toast.LENGTH_SHORT).show();
                    }
                });
                alertabackup.setNegativeButton("não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertabackup.show();
            }
        });

    }

    /**
     * Starts the backup chain at page 0; the later pages are requested from the response callback.
     */
    public void RecebePedido() {
        recebePedidoPagina(0);

    }

    /**
     * Requests one page of 100 processed orders. Each non-empty page queues the request for the
     * next page, so requests never overlap. Example: pages 0, 1 and 2 return 100, 100 and 0
     * orders; toasts show "Carregando lote de 100", then 200, then "Backup finalizado". The count
     * in the toast is (pagina + 1) * 100, whatever the page actually held.
     */
    public void recebePedidoPagina(final int pagina) {


        Retrofit retrofitPedidosproc = APIRetrofitUtils.retornaRetrofit(Config.this);
        APIRetrofitService apiRetrofitPedidosProc = retrofitPedidosproc.create(APIRetrofitService.class);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // show toasts directly.
        apiRetrofitPedidosProc.enviaPost(APIRetrofitUtils.consultaPedidosProc(Config.this, pagina, 100)).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any exception in this block ends the paging chain with the same message as a
                // transport failure. For example, Retrofit returns a null body() on a non-2xx
                // status.
                try {

                    PedidoSQL pedidoSQL = new PedidoSQL(Config.this);
                    Gson gson = new Gson();
                    String JsonTemp = response.body().string();
                    ListaPedidosAPI listapedidosAPI = gson.fromJson(JsonTemp, ListaPedidosAPI.class);
                    // The page is stored before the empty check, so even the final empty page is
                    // passed to PedidosProcessados.
                    pedidoSQL.PedidosProcessados(listapedidosAPI.getPedidodet(), Config.this);

                    // A null list here would throw and be caught below, which ends the chain with
                    // the error toast.
                    if (!listapedidosAPI.getPedidodet().isEmpty()) {
                        recebePedidoPagina(pagina + 1);
                        Toast.makeText(Config.this, " Carregando lote de  " + ((pagina + 1) * 100) + " pedidos", Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(Config.this, "Backup finalizado ", Toast.LENGTH_LONG).show();

                    }


                } catch (Exception error) {
                    error.printStackTrace();
                    Toast.makeText(Config.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();

                }

            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // A transport failure stops the chain at this page. Pages already stored stay
                // stored, and a new backup starts again from page 0.
                Toast.makeText(Config.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void onPause() {
        // This runs whenever the screen leaves the foreground, not only when it is closed, so
        // settings persist even if the activity is later destroyed.
        super.onPause();


        // The selection is never null, because the adapter always holds two items and onCreate
        // sets a selection.
        Util.savePreferences("filtro", spinnerGrupos.getSelectedItem().toString(), this);

        if (swmostrar_saldo.isChecked()) {
            Util.savePreferences("mostra_saldo", "S", this);
        } else {
            Util.savePreferences("mostra_saldo", "N", this);
        }

        if (swordem_alfabetica.isChecked()) {
            Util.savePreferences("ordem_alfabetica", "S", this);
        } else {
            Util.savePreferences("ordem_alfabetica", "N", this);
        }

        if (swsugerir_frm.isChecked()) {
            Util.savePreferences("sugerir_frm", "S", this);
        } else {
            Util.savePreferences("sugerir_frm", "N", this);
        }

        if (apagacampopesquisa.isChecked()) {
            Util.savePreferences("apaga_pesquisa", "S", this);
        } else {
            Util.savePreferences("apaga_pesquisa", "N", this);
        }

        if (repeteitem.isChecked()) {
            Util.savePreferences("repeteItem", "S", this);
        } else {
            Util.savePreferences("repeteItem", "N", this);
        }


    }
}
