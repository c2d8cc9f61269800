/*
 * Lists the items of an order. For each row, ProdutoSQL fetches the product by code to get its
 * description and reference, and the line total is computed as quantity times price. Taps and long
 * taps pass the adapter position to the one ClickListener, which is held in a static field.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.ItemPedido;
import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.DAO.ProdutoSQL;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

public class ListaAdapterItemPedido extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ItemPedido> itemPedidos;
    /**
     * Static, so the listener is shared by every instance of this adapter. Calling
     * setOnItemClickListener on one adapter replaces it for all of them.
     */
    private static ClickListener clickListener;

    public ListaAdapterItemPedido(Context context, ArrayList<ItemPedido> itemPedidos) {
        this.context = context;
        this.itemPedidos = itemPedidos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Infla o layout
        View view = LayoutInflater.from(context).inflate(R.layout.linhaitempedido, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        ItemPedido itemPed = itemPedidos.get(position);

        // A ProdutoSQL is created and queried for every bind. The product is keyed only by the
        // item's code.
        ProdutoSQL produtoSQL = new ProdutoSQL(context);
        Produto produto = new Produto();
        produto.setCodigo(itemPed.getCodigo());

        produto = produtoSQL.produtoDetalhe(produto);

        // Quantity is parsed as is, but a comma in the price is first turned into a dot. For
        // example, "2" and "3,50" give 2 × 3.5 = 7.0, shown as "7.00". A quantity containing a
        // comma would fail to parse.
        double qtd = Double.parseDouble(itemPed.getQuantidade());
        double preco = Double.parseDouble(itemPed.getPreco().replace(",","."));

        double total = qtd * preco;

        String tempTotal = String.format("%.2f",total);

        h.tvcoddesc.setText(itemPed.getCodigo() + " " + produto.getDesc());
        h.qtd.setText("Qtd:" + itemPed.getQuantidade());
        h.preco.setText("Preço:" + String.format("%.2f",preco));
        h.total.setText("total:" + tempTotal);
        h.referencia.setText(produto.getReferencia());

    }

    @Override
    public int getItemCount() {
        return itemPedidos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvcoddesc, qtd, preco, total,referencia;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tvcoddesc = (TextView) itemView.findViewById(R.id.lip_txtProdCodDesc);
            qtd = (TextView) itemView.findViewById(R.id.lip_txtQtd);
            preco = (TextView) itemView.findViewById(R.id.lip_TxtPreco);
            total = (TextView) itemView.findViewById(R.id.lip_Txttotal);
            referencia = (TextView) itemView.findViewById(R.id.lip_TxtDesc);
        }

        @Override
        public void onClick(View view) {
            // No null check here. The listener must be set before rows are tapped.
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener){
        ListaAdapterItemPedido.clickListener = clickListener;
    }
}
