/*
 * Shows the main menu of modules and runs the two network flows started from it: a full import of
 * server data into the local database, and an upload of finished orders. Tapping a row calls
 * AbreModulo, which picks the action by a substring of the row's title. For Produtos, Pedidos and
 * Clientes, it opens the screen only once the "carga" preference holds "ok". The import is a
 * strict chain in which each step's success handler starts the next: groups and subgroups over
 * AsyncTask, then, for the "vf" user type, payment forms, duplicatas, rotas and clientes over
 * Retrofit, and last the products of each group, one request at a time. All import steps share the
 * loading dialog d, its text txtLoad and the qtdimportacao counters, and a failed request or a
 * caught parse error cancels d and ends the chain.
 */
package br.eti.mcsistemas.mc_mobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import br.eti.mcsistemas.mc_mobile.Adapter.ListaAdapterMenuPrincipal;
import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.FormaPG;
import br.eti.mcsistemas.mc_mobile.Classes.Grupo;
import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.MnPrincipal;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.Classes.QtdImportacao;
import br.eti.mcsistemas.mc_mobile.Classes.SubGrupo;
import br.eti.mcsistemas.mc_mobile.DAO.BancoDados;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.DAO.DuplicataSQL;
import br.eti.mcsistemas.mc_mobile.DAO.FormaPGSQL;
import br.eti.mcsistemas.mc_mobile.DAO.GrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ItemPedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.PedidoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.RotaSQL;
import br.eti.mcsistemas.mc_mobile.DAO.SubGrupoSQL;
import br.eti.mcsistemas.mc_mobile.DAO.UsuarioSQL;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitService;
import br.eti.mcsistemas.mc_mobile.Modal.APIRetrofitUtils;
import br.eti.mcsistemas.mc_mobile.Modal.ListaClientesAPI;
import br.eti.mcsistemas.mc_mobile.Modal.ListaDuplicatasAPI;
import br.eti.mcsistemas.mc_mobile.Modal.ListaFormaPGAPI;
import br.eti.mcsistemas.mc_mobile.Modal.ListaGruposAPI;
import br.eti.mcsistemas.mc_mobile.Modal.ListaProdutoAPI;
import br.eti.mcsistemas.mc_mobile.Modal.ListaRotasAPI;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static br.eti.mcsistemas.mc_mobile.Util.Util.returnPreferences;
import static br.eti.mcsistemas.mc_mobile.Util.Util.savePreferences;

public class MenuPrincipal extends AppCompatActivity{

    private RecyclerView recyclerViewMenus;
    private ListaAdapterMenuPrincipal adapterMn;
    TextView mp_txt_empresa;
    TextView mp_txt_nome;
    private ArrayList<MnPrincipal> listaMenus;
    /**
     * Queue of product groups for the import: BuscaCodGruposWS fills it from the server, and each
     * products reply removes its head before the next group is requested.
     */
    private ArrayList<Grupo> listaCodGrupos;
    /**
     * Form-encoded POST bodies for the groups and subgroups requests. They are built once in
     * onCreate from the saved credentials, so a later change to those preferences takes effect
     * only when this activity is created again.
     */
    String parametrosGrupos = "";
    String parametrosSubGrupos = "";
    private ArrayList<FormaPG> listaFormaPg;
    private ArrayList<Cliente> listaClientes;
    /**
     * Running sum of products saved across all group replies of one import. It is reset to zero
     * after the summary is shown.
     */
    private int TotalProdutos;
    /**
     * Loading dialog shared by the import chain and the order upload. Each flow creates a fresh
     * one, and the step that ends the flow cancels or dismisses it.
     */
    Dialog d;
    /**
     * Status text inside d, set before each step so the user sees which table is loading.
     */
    TextView txtLoad;
    /**
     * Per-table counts filled as each import step saves its rows, and read by AlertaRecebimento
     * for the summary.
     */
    QtdImportacao qtdimportacao = new QtdImportacao();
    /**
     * listapedidos holds the orders read for sending. listafinal holds the same orders after their
     * items are attached and their payment form is trimmed; it is what gets serialized and later
     * marked as sent.
     */
    ArrayList<Pedido> listapedidos;
    ArrayList<Pedido> listafinal;
    /**
     * Number of complete orders found by EnviaPedidos, used in the confirmation text and the
     * success message.
     */
    private int TotalPedidosCompl;
    private int TotalPedidosEnvio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);

        listaMenus = new ArrayList<>();
        listaCodGrupos = new ArrayList<>();

        // The password is Base64-encoded before it goes into the request body. With Base64.DEFAULT
        // the output ends in a newline, which Uri.encode escapes along with any '+', '/' or '='.
        String Senhabase64 = Base64.encodeToString(returnPreferences("senhaWS", this).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        // Only funcao differs between the two bodies; the same user, encoded password and
        // cod_empresa go to both requests.
        parametrosGrupos = "funcao=consulta_grupos&usuario=" + Uri.encode(returnPreferences("usuarioWS", this))+ "&senha=" + Uri.encode(Senhabase64)+ "&cod_empresa="+ returnPreferences("cod_empresa", this);
        parametrosSubGrupos = "funcao=consulta_subgrupos&usuario=" + Uri.encode(returnPreferences("usuarioWS", this))+ "&senha=" + Uri.encode(Senhabase64)+ "&cod_empresa="+ returnPreferences("cod_empresa", this);


        recyclerViewMenus =  findViewById(R.id.mp_rv_modulos);
        adapterMn = new ListaAdapterMenuPrincipal(this,listaMenus);
        recyclerViewMenus.setAdapter(adapterMn);
        recyclerViewMenus.setHasFixedSize(true);

        recyclerViewMenus.setLayoutManager(new LinearLayoutManager(this));

        mp_txt_nome = findViewById(R.id.mp_txt_nome);
        mp_txt_empresa = findViewById(R.id.mp_txt_empresa);

        mp_txt_nome.setText(returnPreferences("nome",this));
        mp_txt_empresa.setText(returnPreferences("empresa",this));

        // Rows are added to the list the adapter already holds. This runs inside onCreate, before
        // the view is first laid out, so no notify call is needed for them to appear.
        ExibeMenu();

        adapterMn.setOnItemClickListener(new ListaAdapterMenuPrincipal.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The adapter was built over listaMenus itself, so the clicked position maps
                // straight to the MnPrincipal shown in that row.
                AbreModulo(listaMenus.get(position));
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });



    }



    /**
     * Chooses the action by testing the title with contains, in the order written; the first
     * branch that matches wins. Titles come from ExibeMenu, so " Produtos" with its leading space
     * matches "Produtos", "Configurações" matches "Configura", and "Receber Dados" matches
     * "Receber " with its trailing space. A title that matches no branch does nothing.
     */
    public void AbreModulo(MnPrincipal menu){

       if(menu.getTitulo().contains("Produtos")){

            Intent intent = new Intent(this, ListaProdutos.class);
            // These preferences are saved before the carga test, so they change even when the
            // toast blocks the screen from opening.
            savePreferences("acao","consulta",this);
            savePreferences("fatorVal","1",this);
            // This test uses contains rather than equals: a stored value holding "ok" opens the
            // screen, while the empty value written at the start of an import blocks it.
            if(!returnPreferences("carga",this).contains("ok")){
                Toast.makeText(this,"Atenção! Você ainda não importou os dados para o aplicativo. Por gentileza toque em \"Recebe Dados\"..." , Toast.LENGTH_SHORT).show();
            } else {
                startActivity(intent);
            }

        }else if(menu.getTitulo().contains("Configura")){

            Intent intent = new Intent(this, Config.class);
            startActivity(intent);

        }else if(menu.getTitulo().contains("Duplicatas")){
            Intent intent = new Intent(this, ListaDuplicatas.class);
            startActivity(intent);
            Toast.makeText(this,"mostrar duplicatas" , Toast.LENGTH_SHORT).show();


        }else if(menu.getTitulo().contains("Pedidos")){
            Intent intent = new Intent(this, ListaPedidos.class);
            if(!returnPreferences("carga",this).contains("ok")){
                Toast.makeText(this,"Atenção! Você ainda não importou os dados para o aplicativo. Por gentileza toque em \"Recebe Dados\"..." , Toast.LENGTH_SHORT).show();
            } else {
                startActivity(intent);
            }

        }else if(menu.getTitulo().contains("Clientes")){
            savePreferences("acao","consulta",this);
            Intent intent = new Intent(this, ListaClientes.class);
            if(!returnPreferences("carga",this).contains("ok")){
                Toast.makeText(this,"Atenção! Você ainda não importou os dados para o aplicativo. Por gentileza toque em \"Recebe Dados\"..." , Toast.LENGTH_SHORT).show();
            } else {
                startActivity(intent);
            }

        }else if(menu.getTitulo().contains("Enviar")){

            // Sending can ask up to three times: this dialog, the warning below when
            // verificafrmpags returns true, and the question EnviaPedidos shows when it finds
            // incomplete orders.
            AlertDialog.Builder alertaenvio = new AlertDialog.Builder(this);
            alertaenvio.setTitle("Envio de pedidos");
            alertaenvio.setMessage("Tem certeza que deseja enviar os pedidos ?");
            alertaenvio.setPositiveButton("sim", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only the exact value "S" blocks sending; any other stored value lets it
                    // proceed.
                    if (!returnPreferences("offline", MenuPrincipal.this).equals("S")) {
                        PedidoSQL pedidoSQL = new PedidoSQL(MenuPrincipal.this);

                        if (pedidoSQL.verificafrmpags()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MenuPrincipal.this);
                            builder.setTitle("Atenção, Pedidos(s) Incompleto(s)");
                            builder.setMessage("Pedidos sem forma de pagamento ou itens nao serão enviados, mesmo assim os pedido completos serão enviados normalmente");

                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    EnviaPedidos();
                                    dialog.dismiss();
                                    onResume();
                                }
                            });

                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            EnviaPedidos();
                        }
                    } else {
                        Toast.makeText(MenuPrincipal.this, "Para enviar pedidos é preciso Sair do modo OFFLINE ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            alertaenvio.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
                alertaenvio.show();

        }else if(menu.getTitulo().contains("Receber ")){
            // Same offline test as for sending: only "S" blocks the import.
            if(!returnPreferences("offline", this).equals("S")){

                // A new loading dialog replaces d for this import. Touching outside does not close
                // it, so it stays until a step cancels it.
                d = new Dialog(this);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.setContentView(R.layout.load);
                d.setCanceledOnTouchOutside(false);
                d.show();
                txtLoad = (TextView) d.findViewById(R.id.edtload);

                // From here on the chain replaces all local data. "carga" is cleared with it and
                // set again only when the new chain finishes.
                BancoDados dblimpa = new BancoDados(MenuPrincipal.this);
                dblimpa.limpaBanco();
                savePreferences("carga", "", this);

                //BuscaGrupos
                txtLoad.setText("Carregando Grupos...");
                // The chain starts with the AsyncTask for groups. Every later step is started from
                // the success handler of the one before, so only one request of the import is in
                // flight at a time.
                new MenuPrincipal.SolicitaDadosGrupos().execute(enderecoWS());


            }else {
                Toast.makeText(this,"Para receber dados é preciso Sair do modo OFFLINE ", Toast.LENGTH_SHORT).show();
            }

        }else if(menu.getTitulo().contains("Relatorios")){
            Intent intent = new Intent(this, Relatorios.class);
            startActivity(intent);

        }

    }

    // chama classe da interface Retrofit
    private void BuscaFormaPGWS(){
        // First Retrofit step, reached only for the "vf" user type after subgroups. A fresh
        // Retrofit instance and service are built for this call, as in every Retrofit step below.
        Retrofit retrofitformaPG = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitService = retrofitformaPG.create(APIRetrofitService.class);

        apiRetrofitService.enviaPost(APIRetrofitUtils.consultaFormaPG(MenuPrincipal.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    FormaPGSQL formaPGSQL = new FormaPGSQL(MenuPrincipal.this);

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    // response.body() is null for a non-success HTTP reply. The resulting
                    // NullPointerException lands in the catch below, which cancels d without a
                    // toast.
                    String JsonTemp = response.body().string();

                    final ListaFormaPGAPI formaPG = gson.fromJson(JsonTemp, ListaFormaPGAPI.class);

                    // Rows are saved before the count is taken. If saving throws, the counter
                    // keeps its earlier value and the chain stops.
                    formaPGSQL.addFormaPG(formaPG.getformas_pgs());
                    listaFormaPg = formaPG.getformas_pgs();
                    qtdimportacao.setTotalFormaPg(listaFormaPg.size());

                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                    return;
                }

                //BUSCADUPLICATA
                txtLoad.setText("Carregando Duplicatas...");
                // A failed parse or save of formas de pagamento stops the chain above.
                BuscaDuplicatas();


            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows a toast and cancels d. The chain stops here, and carga
                // stays empty because it was cleared before the first step.
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }

    //BUSCADUPLICATAS
    private void BuscaDuplicatas(){
        // Second Retrofit step of the "vf" chain, run after payment forms.
        Retrofit retrofitDuplicatas = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitService = retrofitDuplicatas.create(APIRetrofitService.class);

        apiRetrofitService.enviaPost(APIRetrofitUtils.consultaDuplicatas(MenuPrincipal.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    DuplicataSQL duplicataSQL = new DuplicataSQL(MenuPrincipal.this);

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    String JsonTemp = response.body().string();


                    final ListaDuplicatasAPI listaDuplicatasAPI = gson.fromJson(JsonTemp, ListaDuplicatasAPI.class);

                    duplicataSQL.addduplicata(listaDuplicatasAPI.getDuplicata());

                    // getDuplicata is read twice; the count is the size of the list that was just
                    // saved.
                    qtdimportacao.setTotalDuplicatas(listaDuplicatasAPI.getDuplicata().size());

                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                    return;
                }


                // As above, rotas are requested only when the duplicatas step did not throw.
                txtLoad.setText("Carregando Rotas...");
                BuscaRotas();

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }


    //BUSCAROTAS
    private void BuscaRotas(){
        // Third "vf" step; on success it hands over to BuscaClientes.
        Retrofit retrofitformaRota = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitServiceRota = retrofitformaRota.create(APIRetrofitService.class);

        apiRetrofitServiceRota.enviaPost(APIRetrofitUtils.consultaRotas(MenuPrincipal.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    RotaSQL rotaSQL = new RotaSQL(MenuPrincipal.this);

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    String JsonTemp = response.body().string();

                    final ListaRotasAPI listaRotasAPI = gson.fromJson(JsonTemp, ListaRotasAPI.class);

                    rotaSQL.addRotas(listaRotasAPI.getRotas());

                    qtdimportacao.setTotalRotas(listaRotasAPI.getRotas().size());

                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                    return;
                }


                txtLoad.setText("Carregando Clientes...");
                BuscaClientes();

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }

    // chama classe da interface Retrofit
    private void BuscaClientes(){
        // Last of the "vf"-only steps. On success the chain joins the path that all user types
        // share, at BuscaCodGruposWS.
        Retrofit retrofitCliente = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitService = retrofitCliente.create(APIRetrofitService.class);

        apiRetrofitService.enviaPost(APIRetrofitUtils.consultaClientes(MenuPrincipal.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    ClienteSQL clienteSQL = new ClienteSQL(MenuPrincipal.this);

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    String JsonTemp = response.body().string();

                    final ListaClientesAPI cliente = gson.fromJson(JsonTemp, ListaClientesAPI.class);

                    clienteSQL.addClientes(cliente.getClientes());
                    listaClientes = cliente.getClientes();
                    qtdimportacao.setTotalClientes(listaClientes.size());

                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                    return;
                }


                // The text reads Produtos because the next call fetches the group codes that drive
                // the product requests.
                txtLoad.setText("Carregando Produtos...");
                BuscaCodGruposWS();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }

    // AsyncTask post dados wEB
    public  class SolicitaDadosGrupos extends AsyncTask<String, Void, String>{

        /**
         * Runs the blocking POST off the main thread. urls[0] is the address passed to execute,
         * and the body is the form built in onCreate.
         */
        @Override
        protected String doInBackground(String... urls) {
            return Conexao.postDados(urls[0], parametrosGrupos);
        }

        @Override
        protected void onPostExecute(String resultado) {

            try{

                // onPostExecute runs on the main thread, so txtLoad can be updated below. A
                // JSONException skips the inserts and stops the chain.
                JSONObject jsonGrupoCompleto = new JSONObject(resultado);
                JSONArray arrayGrupos = jsonGrupoCompleto.getJSONArray("grupos");

                GrupoSQL grupoSQL = new GrupoSQL(MenuPrincipal.this);

                // The count is taken from the array length before the loop, so it is the number of
                // entries the server sent.
                qtdimportacao.setTotalGrupos(arrayGrupos.length());

                for(int i=0; i<arrayGrupos.length(); i++){
                    // Each entry's "D" field is split on "-", and the first and second pieces
                    // become the two Grupo arguments. For example, "12-BEBIDAS" gives Grupo("12",
                    // "BEBIDAS").
                    String []strGrupo = arrayGrupos.getJSONObject(i).getString("D").split("-");
                    Grupo grupoins = new Grupo(strGrupo[0],strGrupo[1]);
                    grupoSQL.addGrupo(grupoins);

                }

            } catch(JSONException e){
                e.printStackTrace();
                d.cancel();
                return;
            }

            //BuscaSubGrupos
            txtLoad.setText("Carregando SubGrupos...");
            // Subgroups start only after the group loop has finished, and the address is computed
            // again for the next task.
            new MenuPrincipal.SolicitaDadosSubGrupos().execute(enderecoWS());

        }
    }

    // AsyncTask post dados wEB
    public  class SolicitaDadosSubGrupos extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... urls) {
            // Same address as the groups request; only the funcao in parametrosSubGrupos differs.
            return Conexao.postDados(urls[0], parametrosSubGrupos);
        }

        @Override
        protected void onPostExecute(String resultado) {
            try{

                JSONObject jsonObject = new JSONObject(resultado);
                JSONArray arraySubGrupos = jsonObject.getJSONArray("subgrupos");

                SubGrupoSQL subGrupo = new SubGrupoSQL(MenuPrincipal.this);

                qtdimportacao.setTotalSubGrupos(arraySubGrupos.length());

                for(int i=0; i<arraySubGrupos.length(); i++){
                    // Split the same way as groups: "5-LATAS" gives SubGrupo("5", "LATAS").
                    String []strGrupo = arraySubGrupos.getJSONObject(i).getString("D").split("-");
                    SubGrupo subgrupoins = new SubGrupo(strGrupo[0],strGrupo[1]);
                    subGrupo.addSubGrupo(subgrupoins);
                }

            } catch(JSONException e){
                e.printStackTrace();
                d.cancel();
                return;
            }

            // The user type decides the rest of the chain. "vf" goes through payment forms,
            // duplicatas, rotas and clientes before products, while any other type goes straight
            // to products. AlertaRecebimento makes the same split when it builds the summary.
            if (returnPreferences("tpUsuario",MenuPrincipal.this).equals("vf")) {

                // chama a busca das formas de pagamento
                txtLoad.setText("Carregando Formas de Pagamento...");
                BuscaFormaPGWS();
            }else {
                //BuscaProdutos
                txtLoad.setText("Carregando Produtos...");
                BuscaCodGruposWS();
            }


        }
    }

    // chama classe da interface Retrofit
    private void BuscaCodGruposWS(){
        // Fetches the list of group codes whose products must be loaded, stores it in
        // listaCodGrupos, and starts the product loop with its first entry.
        Retrofit retrofitgrupo = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitServicegrupo = retrofitgrupo.create(APIRetrofitService.class);

        apiRetrofitServicegrupo.enviaPost(APIRetrofitUtils.consultaGruposProdutos(MenuPrincipal.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    String JsonTemp = response.body().string();

                    final ListaGruposAPI gruposAPI = gson.fromJson(JsonTemp, ListaGruposAPI.class);

                    // This replaces the list created in onCreate. The groups saved earlier by
                    // SolicitaDadosGrupos are not read here.
                    listaCodGrupos = gruposAPI.getGrupodet();

                    // Seta primeiro codigo para consultar os produtos
                    Grupo PrimeiroGrupo = listaCodGrupos.get(0);

                    // With an empty list, get(0) throws IndexOutOfBoundsException, which the catch
                    // turns into a cancelled dialog. No product request runs, and carga stays
                    // empty.
                    BuscaProdutosWS(PrimeiroGrupo.getCodigo());
                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }

    // chama classe da interface Retrofit
    private void BuscaProdutosWS(String codGrupo) {
        // Loads and saves the products of one group, then calls itself for the next head of
        // listaCodGrupos until the queue is empty. Example with groups [1, 2, 3] answering 10, 5
        // and 0 products: TotalProdutos goes 10, 15, 15, the queue shrinks to [2, 3], [3], [], and
        // the empty queue ends the import.
        Retrofit retrofit = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);


        APIRetrofitService apiRetrofitService = retrofit.create(APIRetrofitService.class);


        apiRetrofitService.enviaPost(APIRetrofitUtils.consultaProdutosfull(MenuPrincipal.this, codGrupo)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    ProdutoSQL produtoSQL = new ProdutoSQL(MenuPrincipal.this);

                    // JSON para Objeto
                    final Gson gson = new Gson();
                    String JsonTemp = response.body().string();


                    final ListaProdutoAPI prod = gson.fromJson(JsonTemp, ListaProdutoAPI.class);

                    produtoSQL.addProdutofull(prod.getProdutodet());

                    // The head is removed only after its products are saved, so if saving throws,
                    // the queue still starts with the group that failed.
                    listaCodGrupos.remove(0);

                    TotalProdutos = TotalProdutos + prod.getProdutodet().size();
                    qtdimportacao.setTotalProdutos(TotalProdutos);


                    // Each request is started from the previous reply, so groups are loaded
                    // strictly one after another.
                    if (!listaCodGrupos.isEmpty()) {
                        Grupo grupoAtual = listaCodGrupos.get(0);
                        txtLoad.setText("Carregando Produtos do Grupo: " + grupoAtual.getCodigo());


                        BuscaProdutosWS(grupoAtual.getCodigo());
                    } else {
                        d.cancel();
                        // "carga" is set to "ok" only here, after the last group's products are
                        // saved. Produtos, Pedidos and Clientes test this flag, so an import that
                        // stops at any earlier step leaves those modules blocked.
                        savePreferences("carga", "ok", MenuPrincipal.this);
                        // AlertaRecebimento reads qtdimportacao before the reset below, so the
                        // summary shows the full product total. The reset then lets the next
                        // import count from zero.
                        AlertaRecebimento();
                        TotalProdutos = 0;
                        qtdimportacao.setTotalProdutos(TotalProdutos);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    d.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MenuPrincipal.this, "Erro de comunicação, Por favor tente novamente", Toast.LENGTH_SHORT).show();
                d.cancel();
            }
        });
    }

    /**
     * Shows the import summary from qtdimportacao. For "vf" users every counter is listed; for
     * other types only groups, subgroups and products, the tables their shorter chain loads.
     */
    public void AlertaRecebimento(){
        if (returnPreferences("tpUsuario", this).equals("vf")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Dados Carregados com sucesso");
            builder.setMessage("Dados Carregados :\n\n"+
                    "Total de grupos : "+ qtdimportacao.getTotalGrupos()+
                    "\nTotal de subgrupos : " +qtdimportacao.getTotalSubGrupos()+
                    "\nTotal de Formas de Pagamentos : "+qtdimportacao.getTotalFormaPg()+
                    "\nTotal de Rotas : "+qtdimportacao.getTotalRotas()+
                    "\nTotal de clientes : " +qtdimportacao.getTotalClientes()+
                    "\nTotal de duplicatas : "+ qtdimportacao.getTotalDuplicatas()+
                    "\nTotal de Produtos : "+ qtdimportacao.getTotalProdutos()+
                    "\n");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }else{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Dados Carregados com sucesso");
            builder.setMessage("Dados Carregados :\n\n"+
                    "Total de grupos : "+ qtdimportacao.getTotalGrupos()+
                    "\nTotal de subgrupos : " +qtdimportacao.getTotalSubGrupos()+
                    "\nTotal de Produtos : "+ qtdimportacao.getTotalProdutos()+
                    "\n");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }


    /**
     * Fills listaMenus in display order, with icons looked up by drawable name at run time. For
     * "vf" users that gives seven rows: Pedidos, Clientes, Produtos, Receber Dados, Enviar Dados,
     * Relatorios, Configurações. Any other type gets three: Produtos, Receber Dados,
     * Configurações. getIdentifier returns 0 when no drawable has the given name.
     */
    private void ExibeMenu(){

        MnPrincipal mn = new MnPrincipal(" Produtos",0);
        String nomeFoto = null;
        int resId = 0;

        if (returnPreferences("tpUsuario", this).equals("vf")) {
            nomeFoto = "ic_content_paste_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal("Pedidos",resId);
            listaMenus.add(mn);


            nomeFoto = "ic_people_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal("Clientes",resId);
            listaMenus.add(mn);

        }

            nomeFoto = "ic_local_shipping_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal(" Produtos",resId);
            listaMenus.add(mn);


            nomeFoto = "ic_cloud_download_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal("Receber Dados",resId);
            listaMenus.add(mn);


        if (returnPreferences("tpUsuario", this).equals("vf")) {
            nomeFoto = "ic_cloud_upload_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal("Enviar Dados",resId);
            listaMenus.add(mn);


            nomeFoto = "ic_description_black_48dp";
            resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
            mn = new MnPrincipal("Relatorios",resId);
            listaMenus.add(mn);

        }

        nomeFoto = "ic_settings_black_48dp";
        resId = getResources().getIdentifier(nomeFoto, "drawable", getPackageName());
        mn = new MnPrincipal("Configurações",resId);
        listaMenus.add(mn);


    }

    /**
     * Reads the orders ready to send and decides whether to go on. With none it only shows a
     * notice; with incomplete ones it asks first; otherwise it calls FenviaPedidos at once. It
     * fills listapedidos and TotalPedidosCompl, which FenviaPedidos and its reply handler use.
     */
    private void EnviaPedidos(){

        PedidoSQL pedidoSQL = new PedidoSQL(MenuPrincipal.this);

        // Both lists are rebuilt on each call, so orders from an earlier send are not carried
        // over.
        listafinal = new ArrayList<>();

        listapedidos = new ArrayList<>();

        // An empty code is passed to listaPedidosEnvio; what that selects is decided inside
        // PedidoSQL.
        String codigo = "";

        listapedidos.addAll(pedidoSQL.listaPedidosEnvio(codigo));
        TotalPedidosCompl = listapedidos.size();

        if (listapedidos.size()>0) {

            if (pedidoSQL.verificaPedidosIncompletos()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("ATENÇÃO");
                builder.setMessage("Foram encontrados pedido incompletos, Deseja enviar os "+TotalPedidosCompl+" pedidos completos?");
                builder.setPositiveButton("Aceitar envio", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        FenviaPedidos();
                        onResume();
                    }
                });
                builder.setNegativeButton("Cancelar envio", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            } else {
                FenviaPedidos();
            }

        }else {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Sem Pedidos para enviar");
            alertDialog.setMessage("Não existem pedidos completos para enviar.");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    //Envio de pedidos
    private void FenviaPedidos(){

        // Uploads the orders in listapedidos. Two requests are enqueued one after the other
        // without waiting: first the last order number from UsuarioSQL, then the full order list,
        // so their replies can arrive in either order. Only the reply to the order list marks
        // orders as sent and closes d on success.
        d = new Dialog(MenuPrincipal.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.load);
        d.setCanceledOnTouchOutside(false);
        d.show();
        txtLoad = (TextView) d.findViewById(R.id.edtload);

        txtLoad.setText("Enviando Pedidos...");

        UsuarioSQL usuarioSQL = new UsuarioSQL(MenuPrincipal.this);

        // Mostrar mensagem de erro de envio
        final AlertDialog alertDialogerro = new AlertDialog.Builder(MenuPrincipal.this).create();
        // One error dialog is shared by the failure paths of both requests, so a failure in either
        // shows this same instance.
        alertDialogerro.setTitle("Erro ao enviar Pedidos");
        alertDialogerro.setMessage("Erro ao enviar \nVerifique a conexão");
        alertDialogerro.setCanceledOnTouchOutside(true);

        // Gera o JSON a partir do array
        final Gson gsonUltimoPed = new Gson();
        // The result of consultaUltimoPed is serialized by Gson and wrapped as the value of an
        // "ultimopedido" key. For example, a value that serializes as 57 gives
        // {"ultimopedido":57}.
        String jsonUltimoPed = "{\"ultimopedido\":"+ gsonUltimoPed.toJson(usuarioSQL.consultaUltimoPed())+"}";

        // envia o numero do ultimo pedido
        Retrofit retrofitEnviaUltimoNRPedido = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitEnviaUltimoNRPedido = retrofitEnviaUltimoNRPedido.create(APIRetrofitService.class);
        apiRetrofitEnviaUltimoNRPedido.enviaPost(APIRetrofitUtils.atulizaUltimoPedidoWEB(MenuPrincipal.this, jsonUltimoPed)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{

                    // Recebe o retorno do webservice
                    String resposta = response.body().string();
                    // Any reply other than the exact text "ok" shows an error message. An "ok"
                    // reply shows nothing, and this handler leaves d alone on success.
                    if( !resposta.equals("ok")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(MenuPrincipal.this).create();
                        alertDialog.setTitle("Erro ao enviar Pedidos");
                        alertDialog.setMessage("Não foi possivel enviar os pedido para a Nuvem, Favor entrar em contato com a Alfa Software!");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                } catch(Exception e){
                    e.printStackTrace();
                    alertDialogerro.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                d.dismiss();
                alertDialogerro.show();
            }
        });


        // monta os pedidos com seus itens
        for (Pedido pedlin : listapedidos) {

            ItemPedidoSQL itemPedidoSQL = new ItemPedidoSQL(MenuPrincipal.this);

            ArrayList<ItemPedido> listaItemPedido = new ArrayList<>();

            // Items are loaded per order from the local database and attached before serializing,
            // so each order in the JSON carries its own item list.
            listaItemPedido.addAll(itemPedidoSQL.listaTodosItensPedido(pedlin.getCodigo(), MenuPrincipal.this));
            pedlin.setItens(listaItemPedido);
            // Only the part of the payment form before the first "-" is kept; for example,
            // "3-DINHEIRO" becomes "3". This changes the Pedido objects themselves, which are the
            // same instances in listapedidos and listafinal.
            String Fmrtmp[] = pedlin.getFrmpg().split("-");

            pedlin.setFrmpg(Fmrtmp[0]);
            listafinal.add(pedlin);
        }

        // Gera o JSON a partir do array
        final Gson gson = new Gson();
        // The body is the list wrapped under a "pedidos" key, e.g. {"pedidos":[{...},{...}]} for
        // two orders.
        String json = "{\"pedidos\":"+ gson.toJson(listafinal)+"}";
        TotalPedidosEnvio = listafinal.size();

        // envia os pedidos
        Retrofit retrofitEnvia = APIRetrofitUtils.retornaRetrofit(MenuPrincipal.this);
        APIRetrofitService apiRetrofitEnvia = retrofitEnvia.create(APIRetrofitService.class);
        apiRetrofitEnvia.enviaPost(APIRetrofitUtils.enviaPedidos(MenuPrincipal.this, json)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{

                    PedidoSQL pedidoSQLupd = new PedidoSQL(MenuPrincipal.this);

                    // Recebe o retorno do webservice
                    String resposta = response.body().string();
                    // Only an exact "ok" marks the orders in listafinal as sent; any other text
                    // leaves them unmarked and shows the error message.
                    if( resposta.equals("ok")) {
                        //atualiza os pedidos como enviados
                        pedidoSQLupd.UpdatePedidosEnviados(listafinal);
                        AlertDialog alertDialog = new AlertDialog.Builder(MenuPrincipal.this).create();
                        alertDialog.setTitle("Pedidos Enviados");
                        // The message uses TotalPedidosCompl, the count taken in EnviaPedidos. It
                        // matches the size of listafinal because the loop above adds each order
                        // read there once.
                        if (TotalPedidosCompl == 1){
                            alertDialog.setMessage("O Pedido completo foi enviado com Sucesso!");
                        }else {
                            alertDialog.setMessage("Os "+TotalPedidosCompl+" Pedidos completos foram enviados com Sucesso!");
                        }
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    } else {

                        AlertDialog alertDialog = new AlertDialog.Builder(MenuPrincipal.this).create();
                        alertDialog.setTitle("Erro ao enviar Pedidos");
                        alertDialog.setMessage("Não foi possivel enviar os pedido para a Nuvem, Favor entrar em contato com a Alfa Software!");
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                    // d is cancelled after either message is shown, so the result dialog stays on
                    // screen once the loading dialog closes.
                    d.cancel();
                } catch(Exception e){
                    // A null body from a non-success HTTP reply, or an exception from
                    // UpdatePedidosEnviados, lands here and shows the shared error dialog.
                    e.printStackTrace();
                    d.cancel();
                    alertDialogerro.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                d.dismiss();
                alertDialogerro.show();
            }
        });
    }

    // The service address: the "servidor" setting when one is saved, else the default.
    private String enderecoWS() {
        String servidor = returnPreferences("servidor", MenuPrincipal.this);
        // The suffix is appended with no separator. A saved "servidor" ending in "/" gives that
        // value followed by "ws/mobile/", while one without the slash runs the suffix into its
        // last segment.
        return servidor.isEmpty() ? "https://api.example/ws/mobile/" : servidor + "ws/mobile/";
    }

}
