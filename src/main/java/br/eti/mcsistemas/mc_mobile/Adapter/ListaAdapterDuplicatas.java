/*
 * Shows a client's duplicatas in a RecyclerView. Each bind turns the emissao and vencimento
 * strings into day/month/year order and looks up the payment-method description through FormaPGSQL
 * by code. It prints the value with two decimals. Only long presses reach the ClickListener set
 * through setOnItemClickListener; plain clicks are ignored.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.Duplicata;
import br.eti.mcsistemas.mc_mobile.Classes.FormaPG;
import br.eti.mcsistemas.mc_mobile.DAO.FormaPGSQL;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

public class ListaAdapterDuplicatas extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Duplicata> duplicatas;
    private ClickListener clickListener;

    public ListaAdapterDuplicatas(Context context, ArrayList<Duplicata> duplicatas) {
        this.context = context;
        this.duplicatas = duplicatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Infla o layout
        View view = LayoutInflater.from(context).inflate(R.layout.linhaduplicata, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder h = (ViewHolder) holder;
        Duplicata dupli = duplicatas.get(position);
        // Dashes become slashes, and the three parts are joined in reverse order, so
        // year-month-day input becomes day/month/year. The string must split into at least three
        // parts, or indexing the third part throws ArrayIndexOutOfBoundsException.
        String emissao = dupli.getEmissao().replaceAll("-","/");
        String partesEmissao[] = emissao.split("/");
        emissao = partesEmissao[2] + "/" + partesEmissao[1] + "/" + partesEmissao[0];
        String vencimento = dupli.getVencimento().replaceAll("-","/");
        String partesVencimento[] = vencimento.split("/");
        vencimento = partesVencimento[2] + "/" + partesVencimento[1] + "/" + partesVencimento[0];

        h.tvduplicata.setText("Duplicata:" + dupli.getDuplicata());
        h.emissao.setText("Emissao:" + emissao);
        h.vencimento.setText("Vencimento:" + vencimento);

        // Only the code is set on this FormaPG. FormaPGDetalhe returns the object whose
        // description is shown.
        FormaPG formaPG = new FormaPG();
        formaPG.setCodigo(dupli.getForma_pagamento());

        FormaPGSQL formaPGSQL = new FormaPGSQL(context);

        formaPG = formaPGSQL.FormaPGDetalhe(formaPG);

        h.forma_pagamento.setText("Forma Pag.:" + formaPG.getDesc());
        // Commas are treated as thousands separators and removed before parsing, so "1,234.5"
        // becomes 1234.5 and prints as "1234.50". String.format uses the default locale, so the
        // decimal mark may appear as a comma.
        h.valor.setText("Valor:$" + String.format("%.2f", Double.parseDouble(dupli.getValor().replace(",", ""))));
    }

    @Override
    public int getItemCount() {
        return duplicatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvduplicata, emissao, vencimento, forma_pagamento, valor;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tvduplicata = (TextView) itemView.findViewById(R.id.ldup_txt_duplicata);
            emissao = (TextView) itemView.findViewById(R.id.ldup_txt_emissao);
            vencimento = (TextView) itemView.findViewById(R.id.ldup_txt_vencimento);
            forma_pagamento = (TextView) itemView.findViewById(R.id.ldup_txt_frpg);
            valor = (TextView) itemView.findViewById(R.id.ldup_txt_valor);
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public boolean onLongClick(View view) {
            // Unlike the click handlers in the other adapters, this one checks for a missing
            // listener. The long press is still consumed when no listener is set.
            if (clickListener != null) {
                clickListener.onItemLongClick(getAdapterPosition(), view);
            }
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
