/*
 * Lists past sales of a product (ProdutoVendido) as rows inflated from linha_produto_vendido, each
 * with order number, date, quantity and value behind fixed labels. Values are concatenated as the
 * getters return them, with no formatting, so a null result shows as "null". The click listener
 * sits in a static field, so one listener set through any instance serves every instance, and it
 * must be set before a row is tapped.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ProdutoVendido;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

public class ListaAdapterProdutoVendido extends RecyclerView.Adapter {

    private ArrayList<ProdutoVendido> produtos;
    private Context context;
    /**
     * Shared by all instances; each call to setOnItemClickListener replaces it for all of them.
     */
    private static ClickListener clickListener;

    public interface ClickListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public void setOnItemClickListener(ClickListener clickListener) {

        ListaAdapterProdutoVendido.clickListener = clickListener;
    }

    public ListaAdapterProdutoVendido(Context context, ArrayList<ProdutoVendido> produtos) {
        this.context = context;
        // The list is kept by reference; removing items from it without notifying the adapter lets
        // a bind ask for a position that no longer exists.
        this.produtos = produtos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.linha_produto_vendido, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder h = (ViewHolder) holder;
        ProdutoVendido prod = produtos.get(position);

        // Each field is prefixed with its label, so an order number 42 shows as "Pedido: 42".
        h.tvNrped.setText("Pedido: "+prod.getNrPedido());
        h.tvdt.setText("Data: "+prod.getData());
        h.tvqtd.setText("Quantidade: "+prod.getQuantidade());
        h.tvValor.setText("Valor: "+prod.getValor());




    }

    @Override
    public int getItemCount() {
        return produtos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvNrped, tvdt, tvqtd, tvValor;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Views are looked up once per holder and reused on every later bind of that holder.
            tvNrped = (TextView) itemView.findViewById(R.id.lprodVend_txt_NrPed);
            tvdt = (TextView) itemView.findViewById(R.id.lprodVend_txt_dtPed);
            tvqtd = (TextView) itemView.findViewById(R.id.lprodVend_txt_qtd);
            tvValor = (TextView) itemView.findViewById(R.id.lprodVend_txt_valor);

        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a change is pending; returning
            // true consumes the long tap, so no click follows.
            clickListener.onItemLongClick(getAdapterPosition(), view);

            return true;
        }
    }
}
