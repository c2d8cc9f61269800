package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * One entry of the main menu: its title and the id of its icon drawable (0 when there is none).
 */
public class MnPrincipal {

    private String titulo;

    private int resId;

    public MnPrincipal(String titulo, int resId) {
        this.titulo = titulo;
        this.resId = resId;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getResId() {
        return resId;
    }
}
