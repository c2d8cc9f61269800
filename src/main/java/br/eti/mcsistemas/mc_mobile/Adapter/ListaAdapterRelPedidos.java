/*
 * Binds orders (Pedido) to rows of the same linhapedido layout and view ids that
 * ListaAdapterPedidos uses, showing number, client code and name, item count, issue date, total,
 * payment form and status. onBindViewHolder looks up the client name through ClienteSQL on each
 * bind and writes "0" into the Pedido itself for a null total or item count. Unlike
 * ListaAdapterPedidos, this adapter holds its click listener per instance, so each screen that
 * uses it gets its own callbacks; the listener must still be set before a row is tapped.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.Pedido;
import br.eti.mcsistemas.mc_mobile.DAO.ClienteSQL;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

public class ListaAdapterRelPedidos extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Pedido> pedidos;
    /**
     * Each adapter keeps the listener of its own screen, apart from the one in ListaAdapterPedidos.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ListaAdapterRelPedidos(Context context, ArrayList<Pedido> pedidos) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so changes to it show once the adapter is
        // notified.
        this.pedidos = pedidos;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.linhapedido, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder h = (ViewHolder) holder;
        Pedido ped = pedidos.get(position);

        // A new ClienteSQL and a lookup by client code run on every bind; the Cliente it returns
        // supplies only the name shown after the code and the dash.
        ClienteSQL clienteSQL = new ClienteSQL(context);
        Cliente cliente = new Cliente();
        cliente.setCodigo(ped.getCliente());
        cliente = clienteSQL.ClienteDetalhe(cliente, context);

        // Writing "0" back into the Pedido keeps the row from showing "null", and it leaves the
        // list item changed for any later reader.
        if (ped.getTotal() == null){

            ped.setTotal("0");
        }
        if (ped.getQtditens() == null){

            ped.setQtditens("0");

        }



        h.tvNrped.setText("Numero:" + ped.getCodigo());
        h.tvCliente.setText(ped.getCliente() + "-" + cliente.getNome());
        h.itens.setText("Qtd Itens:" + ped.getQtditens());
        h.data.setText("Emissão:" + ped.getEmissao());
        h.valor.setText("Valor:" + ped.getTotal());



        // A null or empty payment form both fall back to the placeholder; the null case gets there
        // through the caught exception.
        try{
            if (ped.getFrmpg().isEmpty()){
                h.frmpag.setText("sem Forma de Pagamento");
            }else{
                h.frmpag.setText(ped.getFrmpg());
            }
        }catch (NullPointerException ex){

            h.frmpag.setText("sem Forma de Pagamento");
        }


        try {
            // "F" shows Finalizado and "S" shows Enviado. Any other value shows Aberto, and so
            // does null, through the catch.
            if (ped.getEnviado().equals("F")) {

                h.status.setText("Status:Finalizado");

            } else if (ped.getEnviado().equals("S")){

                h.status.setText("Status:Enviado");

            }else {

                h.status.setText("Status:Aberto");

            }
        }catch (NullPointerException ex){

            h.status.setText("Status:Aberto");

        }



    }


    @Override
    public int getItemCount() {
        return pedidos.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvNrped, tvCliente, itens, data, valor, status, frmpag;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            tvNrped = (TextView) itemView.findViewById(R.id.linped_txt_Nome);
            tvCliente = (TextView) itemView.findViewById(R.id.linped__txt_Fantasia);
            itens = (TextView) itemView.findViewById(R.id.linped__txt_itens);
            data = (TextView) itemView.findViewById(R.id.linped__txt_data);
            valor = (TextView) itemView.findViewById(R.id.linped__txt_valor);
            status = (TextView) itemView.findViewById(R.id.linped__txt_status);
            frmpag = (TextView) itemView.findViewById(R.id.linped__txt_Frmpag);



        }

        @Override
        public void onClick(View view) {
            // With no listener set this call throws, because the listener is not checked for null;
            // getAdapterPosition can also pass NO_POSITION (-1).
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(getAdapterPosition(), view);

            // Returning true consumes the long tap, so no plain click follows it.
            return true;
        }
    }
}
