/*
 * Binds a JSON record with one- to three-letter keys to eighteen annotated String fields through
 * Gson, and also carries one extra field, codigo_pedido, which has neither @Expose nor
 * @SerializedName. Every value is held as text, including preco, preco_atacado, quantidade_atacado
 * and saldo, so any arithmetic needs parsing by the caller. Instances come either from Gson, which
 * uses the no-argument constructor and fills the fields by reflection, or from the four-argument
 * constructor, which sets only a subset.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Produto {
    @SerializedName("id")
    @Expose
    private String codigo;

    /**
     * The key for desc here is d, while FormaPG and Grupo read their desc field from desc. Each
     * class must keep its own key.
     */
    @SerializedName("d")
    @Expose
    private String desc;

    @SerializedName("rf")
    @Expose
    private String referencia;

    @SerializedName("un")
    @Expose
    private String un;

    @SerializedName("pr")
    @Expose
    private String preco;

    @SerializedName("cb")
    @Expose
    private String codBarras;

    @SerializedName("cl")
    @Expose
    private String classe;

    @SerializedName("ma")
    @Expose
    private String marca;

    @SerializedName("fo")
    @Expose
    private String nome_fornecedor;

    @SerializedName("sd")
    @Expose
    private String saldo;

    @SerializedName("gr")
    @Expose
    private String grupo;

    @SerializedName("sg")
    @Expose
    private String subgrupo;

    @SerializedName("en")
    @Expose
    private String endereco;

    /**
     * liberado keeps whatever string the JSON sends, and nothing here restricts it to particular
     * values.
     */
    @SerializedName("l")
    @Expose
    private String liberado;

    @SerializedName("rff")
    @Expose
    private String referencia_fabricante;

    /**
     * The three fields read from pra, una and qa are separate from preco and un, and nothing in
     * this class links them or checks them against each other.
     */
    @SerializedName("pra")
    @Expose
    private String preco_atacado;

    @SerializedName("una")
    @Expose
    private String unidade_atacado;

    @SerializedName("qa")
    @Expose
    private String quantidade_atacado;

    private String codigo_pedido;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getUn() {
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public String getPreco() {
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getCodBarras() {
        return codBarras;
    }

    public void setCodBarras(String codBarras) {
        this.codBarras = codBarras;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getNome_fornecedor() {
        return nome_fornecedor;
    }

    public void setNome_fornecedor(String nome_fornecedor) {
        this.nome_fornecedor = nome_fornecedor;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getSubgrupo() {
        return subgrupo;
    }

    public void setSubgrupo(String subgrupo) {
        this.subgrupo = subgrupo;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getLiberado() {
        return liberado;
    }

    public void setLiberado(String liberado) {
        this.liberado = liberado;
    }

    public String getReferencia_fabricante() {
        return referencia_fabricante;
    }

    public void setReferencia_fabricante(String referencia_fabricante) {
        this.referencia_fabricante = referencia_fabricante;
    }

    public String getPreco_atacado() {
        return preco_atacado;
    }

    public void setPreco_atacado(String preco_atacado) {
        this.preco_atacado = preco_atacado;
    }

    public String getQuantidade_atacado() {
        return quantidade_atacado;
    }

    public void setQuantidade_atacado(String quantidade_atacado) {
        this.quantidade_atacado = quantidade_atacado;
    }

    public String getUnidade_atacado() {
        return unidade_atacado;
    }

    public void setUnidade_atacado(String unidade_atacado) {
        this.unidade_atacado = unidade_atacado;
    }

    public String getCodigo_pedido() {
        return codigo_pedido;
    }

    public void setCodigo_pedido(String codigo_pedido) {
        this.codigo_pedido = codigo_pedido;
    }

    /**
     * Sets only codigo, desc, grupo and subgrupo. Every other field, including preco and saldo,
     * stays null until it is set, so code that reads an object built this way must allow for
     * nulls.
     */
    public Produto(String codigo, String desc, String grupo, String subgrupo) {
        this.codigo = codigo;
        this.desc = desc;
        this.grupo = grupo;
        this.subgrupo = subgrupo;
    }

    /**
     * Gson needs this constructor and runs it before assigning the annotated fields.
     */
    public Produto() {
    }
}
