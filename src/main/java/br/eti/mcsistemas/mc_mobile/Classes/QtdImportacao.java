/*
 * Holds seven int counters with plain getters and setters, and has no Gson annotations and no
 * constructor, so a new instance starts with every counter at 0.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

public class QtdImportacao {
    /**
     * The field names start with a capital letter. If a default Gson serializes this class, those
     * names become the JSON keys exactly as written.
     */
    private int TotalClientes;
    private int TotalProdutos;
    private int TotalDuplicatas;
    private int TotalFormaPg;
    private int TotalRotas;
    private int TotalGrupos;
    private int TotalSubGrupos;

    public int getTotalGrupos() {
        return TotalGrupos;
    }

    /**
     * Setters overwrite the value without checks, so negative values are stored as given.
     */
    public void setTotalGrupos(int totalGrupos) {
        TotalGrupos = totalGrupos;
    }

    public int getTotalSubGrupos() {
        return TotalSubGrupos;
    }

    public void setTotalSubGrupos(int totalSubGrupos) {
        TotalSubGrupos = totalSubGrupos;
    }

    public int getTotalDuplicatas() {
        return TotalDuplicatas;
    }

    public void setTotalDuplicatas(int totalDuplicatas) {
        TotalDuplicatas = totalDuplicatas;
    }

    public int getTotalClientes() {
        return TotalClientes;
    }

    public void setTotalClientes(int totalClientes) {
        TotalClientes = totalClientes;
    }

    public int getTotalRotas() {
        return TotalRotas;
    }

    public void setTotalRotas(int totalRotas) {
        TotalRotas = totalRotas;
    }

    public int getTotalProdutos() {
        return TotalProdutos;
    }

    public void setTotalProdutos(int totalProdutos) {
        TotalProdutos = totalProdutos;
    }

    public int getTotalFormaPg() {
        return TotalFormaPg;
    }

    public void setTotalFormaPg(int totalFormaPg) {
        TotalFormaPg = totalFormaPg;
    }
}
