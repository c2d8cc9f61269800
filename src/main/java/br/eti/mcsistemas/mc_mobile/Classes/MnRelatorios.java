package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * One entry of the reports menu, shown by its title.
 */
public class MnRelatorios {

    private String titulo;

    public MnRelatorios(String titulo) {
        this.titulo = titulo;
    }

    public String getTitulo() {
        return titulo;
    }
}
