/*
 * Holds one client as Gson reads it. @SerializedName maps each short JSON key to a named field,
 * and @Expose limits serialization to annotated fields only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The getters and setters only return and assign, with no
 * parsing or checks. Codes such as codigo, cep or numero therefore keep leading zeros and whatever
 * format they arrived in, and a consumer has to convert them if it needs numbers.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of the "clientes" array. Every field is the raw String from JSON,
 * so an absent key stays null. ClienteSQL stores and reads them by column.
 */
public class Cliente {

    /**
     * The JSON key "id" fills codigo, so code that reads JSON must use "id", while Java code uses
     * getCodigo.
     */
    @SerializedName("id")
    @Expose
    private String codigo;

    @SerializedName("no")
    @Expose
    private String nome;

    @SerializedName("fa")
    @Expose
    private String fantasia;

    /**
     * Kept as text, so any punctuation in the value arrives unchanged.
     */
    @SerializedName("cpf")
    @Expose
    private String cpf;

    @SerializedName("tel")
    @Expose
    private String telefone;

    @SerializedName("end")
    @Expose
    private String endereco;

    @SerializedName("nu")
    @Expose
    private String numero;

    @SerializedName("ba")
    @Expose
    private String bairro;

    @SerializedName("ci")
    @Expose
    private String cidade;

    @SerializedName("cep")
    @Expose
    private String cep;

    @SerializedName("uf")
    @Expose
    private String uf;

    @SerializedName("con")
    @Expose
    private String contato;

    /**
     * A flag left as the raw string, not a boolean, so callers compare its text.
     */
    @SerializedName("at")
    @Expose
    private String ativo;

    /**
     * The same code that Rota.getRota holds, which links a client to a route description.
     */
    @SerializedName("ro")
    @Expose
    private String rota;

    /**
     * Another flag kept as raw text, with no conversion.
     */
    @SerializedName("ata")
    @Expose
    private String atacado;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFantasia() {
        return fantasia;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getRota() {
        return rota;
    }

    public void setRota(String rota) {
        this.rota = rota;
    }

    public String getAtacado() {
        return atacado;
    }

    public void setAtacado(String atacado) {
        this.atacado = atacado;
    }
}
