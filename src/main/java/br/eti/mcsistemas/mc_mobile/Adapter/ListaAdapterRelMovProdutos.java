/*
 * Shows a product movement summary as rows inflated from linha_rel_mov_produtos, each with a
 * combined code and description, a quantity, and a total prefixed with "R$". It reuses the
 * ProdutoVendido data class but reads only getCod_Desc, getQuantidade and getValor. The click
 * listener lives in a static field shared by every instance of this adapter, separate from the
 * static field of ListaAdapterProdutoVendido, and it must be set before a row is tapped.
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

public class ListaAdapterRelMovProdutos extends RecyclerView.Adapter {

    private ArrayList<ProdutoVendido> produtos;
    private Context context;
    /**
     * Static, so setting a listener through one instance replaces it for every instance of this
     * adapter.
     */
    private static ClickListener clickListener;

    public interface ClickListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position, View view);
    }

    public void setOnItemClickListener(ClickListener clickListener) {

        ListaAdapterRelMovProdutos.clickListener = clickListener;
    }

    public ListaAdapterRelMovProdutos(Context context, ArrayList<ProdutoVendido> produtos) {
        this.context = context;
        this.produtos = produtos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.linha_rel_mov_produtos, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder h = (ViewHolder) holder;
        ProdutoVendido prod = produtos.get(position);

        // Concatenating with "" makes the argument a String whatever type the getter returns, so
        // the CharSequence form of setText is the one called.
        h.tvCodDesc.setText(""+prod.getCod_Desc());
        h.tvqtd.setText("Quantidade: "+prod.getQuantidade());
        // The value is printed as the getter returns it, with no rounding, so "12.5" shows as
        // "Total: R$ 12.5".
        h.tvValor.setText("Total: R$ "+prod.getValor());




    }

    @Override
    public int getItemCount() {
        return produtos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {


        private TextView tvCodDesc, tvqtd, tvValor;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Views are found once per holder and reused on every later bind of that holder.
            tvCodDesc= (TextView) itemView.findViewById(R.id.lrel_mov_produtos_coddesc);
            tvValor = (TextView) itemView.findViewById(R.id.lrel_mov_produtos_valor);
            tvqtd = (TextView) itemView.findViewById(R.id.lrel_mov_produtos_qtd);


        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) during a pending layout; returning true
            // consumes the long tap, so no click follows.
            clickListener.onItemLongClick(getAdapterPosition(), view);

            return true;
        }
    }
}
