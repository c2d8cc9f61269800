package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * Count and summed value of a client's duplicatas, filled by DuplicataSQL.consultaDuplicatas.
 * valor is a Double object, so it stays null until that method sets it.
 */
public class DuplicatasTotal {

    private String cliente;

    private int quantidade;

    private Double valor;

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
