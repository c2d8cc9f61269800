/*
 * Shows products (Produto) as rows inflated from linhaproduto, with code, description, reference,
 * unit or stock, and a price scaled by a factor from the app preferences. Rows for products that
 * carry an order code are drawn in red. onBindViewHolder reads the preferences fatorVal and
 * mostra_saldo through Util.returnPreferences on every bind, so a change to them shows as soon as
 * rows are rebound. The click listener is kept per instance here, and it must be set before the
 * first tap, because the ViewHolder calls it without a null check.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.Produto;
import br.eti.mcsistemas.mc_mobile.R;
import br.eti.mcsistemas.mc_mobile.Util.Util;

import java.util.ArrayList;

public class ListaAdapterProduto extends RecyclerView.Adapter {

    private ArrayList<Produto> produtos;
    private Context context;
    /**
     * Each adapter keeps the listener of its own screen.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ListaAdapterProduto(Context context, ArrayList<Produto> produtos) {
        this.context = context;
        this.produtos = produtos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linhaproduto, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder h = (ViewHolder) holder;
        Produto prod = produtos.get(position);
        h.tvCodigo.setText(prod.getCodigo());
        h.tvDesc.setText(prod.getDesc());
        h.tvReferencia.setText(prod.getReferencia());
        h.tvSaldoun.setText(prod.getUn());

        // Colours are set on every bind, in both branches, because a recycled holder still carries
        // the colour of the product it showed before.
        try{

            // Red marks a product with a non-empty order code. An empty code resets all five
            // fields to black, and so does a null code, through the catch.
            if (!prod.getCodigo_pedido().isEmpty()){
                h.tvCodigo.setTextColor(Color.RED);
                h.tvDesc.setTextColor(Color.RED);
                h.tvReferencia.setTextColor(Color.RED);
                h.tvSaldoun.setTextColor(Color.RED);
                h.tvValor.setTextColor(Color.RED);

            }else{
                h.tvCodigo.setTextColor(Color.BLACK);
                h.tvDesc.setTextColor(Color.BLACK);
                h.tvReferencia.setTextColor(Color.BLACK);
                h.tvSaldoun.setTextColor(Color.BLACK);
                h.tvValor.setTextColor(Color.BLACK);
            }

        }catch (NullPointerException ex){
            h.tvCodigo.setTextColor(Color.BLACK);
            h.tvDesc.setTextColor(Color.BLACK);
            h.tvReferencia.setTextColor(Color.BLACK);
            h.tvSaldoun.setTextColor(Color.BLACK);
            h.tvValor.setTextColor(Color.BLACK);

        }







        // Starts at 1 and stays 1 when the preference is missing or is not a number, because any
        // exception from the read or the parse is swallowed.
        double fatorD = 1;

        try {

            String fator = Util.returnPreferences("fatorVal",context);
            fatorD = Double.parseDouble(fator);

        }catch (Exception ex){


        }

        // Commas are stripped before parsing, so "1,234.50" becomes 1234.5, and with fatorVal
        // "1.1" the row reads "Valor R$ 1357.95". A price that still fails to parse throws out of
        // the bind, because this parse is not guarded. String.format uses the default locale, so
        // the decimal mark follows the device.
        double valorD = Double.parseDouble(prod.getPreco().replace(",",""));
        String valorFinal = String.format("Valor R$ %.2f",fatorD * valorD);
        h.tvValor.setText(valorFinal);


        String mostra = Util.returnPreferences("mostra_saldo",context);
        // When the preference contains S, stock is shown with one decimal: saldo "12.34" and unit
        // "UN" give "saldo: 12.3 UN". Otherwise the row shows only the unit.
        if (mostra.contains("S")){

            Float fsaldo = Float.valueOf(prod.getSaldo());
            h.tvSaldoun.setText("saldo: "+String.format("%.01f",fsaldo)+" "+prod.getUn());

        }else{

            h.tvSaldoun.setText(prod.getUn());

        }



    }

    @Override
    public int getItemCount() {
        return produtos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvCodigo, tvDesc, tvReferencia ,tvSaldoun, tvValor;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            tvCodigo = (TextView) itemView.findViewById(R.id.lp_txtProdCod);
            tvDesc = (TextView) itemView.findViewById(R.id.lp_txtProdDesc);
            tvReferencia = (TextView) itemView.findViewById(R.id.mp_txt_titulo);
            tvSaldoun = (TextView) itemView.findViewById(R.id.lp_txtSaldoUN);
            tvValor = (TextView) itemView.findViewById(R.id.lp_txtProdValor);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) during a pending layout, and that value
            // is passed on unchanged.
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
