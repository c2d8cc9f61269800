/*
 * Shows a list of MnPrincipal entries as RecyclerView rows inflated from linha_menu_principal, and
 * passes row taps and long presses to a ClickListener. The adapter keeps the caller's list rather
 * than a copy, so binding and getItemCount read it as it is at that moment. Each ViewHolder
 * registers itself for both kinds of click and reports its adapter position to the listener held
 * in the static field. That listener is called with no null check, so setOnItemClickListener has
 * to run before any row can be tapped.
 */
package br.eti.mcsistemas.mc_mobile.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.eti.mcsistemas.mc_mobile.Classes.MnPrincipal;
import br.eti.mcsistemas.mc_mobile.R;

import java.util.ArrayList;

/**
 * Main menu rows: the module's icon (none when its id is 0) and its title.
 */
public class ListaAdapterMenuPrincipal extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<MnPrincipal> menus;
    /**
     * Static, so every instance of this adapter shares one listener, and the last one set through
     * any instance receives the clicks of all of them.
     */
    private static ClickListener clickListener;

    public ListaAdapterMenuPrincipal(Context context, ArrayList<MnPrincipal> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.linha_menu_principal, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        MnPrincipal menu = menus.get(position);

        h.tvTitulo.setText(menu.getTitulo());
        // Holders are recycled, so the else branch clears the image; without it, a row with id 0
        // would show the icon of the row last bound to that holder.
        if (menu.getResId() != 0) {
            h.imgIcone.setImageResource(menu.getResId());
        } else {
            h.imgIcone.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView imgIcone;
        private TextView tvTitulo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            imgIcone = (ImageView) itemView.findViewById(R.id.lmp_img_icone);
            tvTitulo = (TextView) itemView.findViewById(R.id.lmp_txt_titulo);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a pending data change is laid out, and it is passed on as is.
            clickListener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so the plain click does not fire as well.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener){
        ListaAdapterMenuPrincipal.clickListener = clickListener;
    }
}
