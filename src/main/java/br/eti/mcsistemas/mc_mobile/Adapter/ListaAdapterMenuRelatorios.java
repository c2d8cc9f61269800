/*
 * Shows a list of MnRelatorios as rows inflated from linha_menu_relatorios and passes taps and
 * long presses to a ClickListener. It follows the same pattern as the main menu adapter, with only
 * a title per row. The caller's list is kept by reference, and clicks reach a listener stored in a
 * static field.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.MnRelatorios;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

/**
 * Reports menu rows, one title each.
 */
public class ListaAdapterMenuRelatorios extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<MnRelatorios> menus;
    /**
     * Static and separate from the main menu adapter's field; all instances of this class share
     * it, and it must be set before the first tap because the holders call it without checking.
     */
    private static ClickListener clickListener;

    public ListaAdapterMenuRelatorios(Context context, ArrayList<MnRelatorios> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.linha_menu_relatorios, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        // position indexes the caller's list directly, so any change to that list must be followed
        // by a notify call on this adapter before the next bind.
        h.tvTitulo.setText(menus.get(position).getTitulo());
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView tvTitulo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tvTitulo = (TextView) itemView.findViewById(R.id.lmr_txt_titulo);
        }

        @Override
        public void onClick(View view) {
            // The position can be -1 (NO_POSITION) if the row is leaving the list when it is
            // tapped.
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(getAdapterPosition(), view);
            // true consumes the long press so onClick is not also delivered.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener){
        ListaAdapterMenuRelatorios.clickListener = clickListener;
    }
}
