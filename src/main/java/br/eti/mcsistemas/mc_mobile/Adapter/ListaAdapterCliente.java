/*
 * Shows clients in a RecyclerView list: each row has "code-name" and the fantasia text, and both
 * lines turn red when DuplicataSQL reports more than zero duplicatas for that client's code.
 * Otherwise they are black. Taps and long taps on a row pass the row's adapter position to the
 * ClickListener set through setOnItemClickListener.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.Cliente;
import br.eti.mcsistemas.mc_mobile.Classes.DuplicatasTotal;
import br.eti.mcsistemas.mc_mobile.DAO.DuplicataSQL;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

public class ListaAdapterCliente extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Cliente> clientes;
    /**
     * Stays null until setOnItemClickListener is called. The holder calls it without a null check,
     * so the listener must be set before any row can be tapped.
     */
    private ClickListener clickListener;

    public ListaAdapterCliente(Context context, ArrayList<Cliente> clientes) {
        this.context = context;
        this.clientes = clientes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.linhacliente, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        Cliente clie = clientes.get(position);
        // Each bind opens a new DuplicataSQL and runs one query for this client. The object the
        // query returns replaces the one built here.
        DuplicatasTotal duplicatasTotal = new DuplicatasTotal();
        duplicatasTotal.setCliente(clie.getCodigo());
        DuplicataSQL duplicataSQL = new DuplicataSQL(context);
        duplicatasTotal = duplicataSQL.consultaDuplicatas(duplicatasTotal,clie.getCodigo());
        h.tvNome.setText(clie.getCodigo() + "-" + clie.getNome());
        // Both branches set both colors because holders are recycled. Without the black branch, a
        // reused row would stay red after showing a client with duplicatas.
        if (duplicatasTotal.getQuantidade() > 0){
            h.tvNome.setTextColor(Color.RED);
            h.tvFantasia.setTextColor(Color.RED);
        }else {
            h.tvNome.setTextColor(Color.BLACK);
            h.tvFantasia.setTextColor(Color.BLACK);
        }
        h.tvFantasia.setText(clie.getFantasia());

    }

    @Override
    public int getItemCount() {
        return clientes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        private TextView tvNome,tvFantasia;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tvNome = (TextView) itemView.findViewById(R.id.lc_txt_Nome);
            tvFantasia = (TextView) itemView.findViewById(R.id.lc_txt_Fantasia);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so a normal click is not also delivered to
            // onClick.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
