/*
 * Binds one JSON record to nineteen String fields through Gson, each under a two- to six-letter
 * key declared on the field, with a getter and setter pair for each. There is no explicit
 * constructor, so Gson and callers both start from the implicit one, with every field null until a
 * key or a setter supplies it. Every value is text, including limite_desc_aprazo,
 * limite_desc_avista and ultimo_pedido, so callers parse or compare the strings themselves.
 */
package br.eti.mcsistemas.mc_mobile.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Usuario {

    /**
     * The keys are short abbreviations unrelated to the field names, so the JSON must use exactly
     * these strings.
     */
    @SerializedName("no")
    @Expose
    private String nome;

    @SerializedName("cn")
    @Expose
    private String cnpj;


    @SerializedName("lo")
    @Expose
    private String login;

    @SerializedName("se")
    @Expose
    private String senha;

    @SerializedName("cde")
    @Expose
    private String codigo_empresa;

    @SerializedName("nv")
    @Expose
    private String numero_vendedor;

    /**
     * caixinha_negativa, caixinha and caixinha_novo come from three different keys, cxn, cx and
     * cxnovo. They are stored independently, and no code here keeps them consistent.
     */
    @SerializedName("cxn")
    @Expose
    private String caixinha_negativa;

    /**
     * limite_desc_aprazo and limite_desc_avista are held as text. Nothing here checks that they
     * parse as numbers or fall within any range.
     */
    @SerializedName("lp")
    @Expose
    private String limite_desc_aprazo;

    @SerializedName("la")
    @Expose
    private String limite_desc_avista;

    @SerializedName("fc")
    @Expose
    private String nome_fantasia_cliente;

    /**
     * ignora_vendedor holds whatever string the JSON sends, and the class does no conversion to a
     * boolean.
     */
    @SerializedName("igv")
    @Expose
    private String ignora_vendedor;

    @SerializedName("nep")
    @Expose
    private String nome_empresa_impressora;

    @SerializedName("tep")
    @Expose
    private String telefone_empresa_impressora;

    @SerializedName("cx")
    @Expose
    private String caixinha;

    @SerializedName("tpu")
    @Expose
    private String tipo_usuario;

    /**
     * The field is fator_frmpg but its key is frmpg, the same key Pedido uses for its frmpg field,
     * so a search for the key turns up both classes.
     */
    @SerializedName("frmpg")
    @Expose
    private String fator_frmpg;

    @SerializedName("cxnovo")
    @Expose
    private String caixinha_novo;

    /**
     * atualiza_caixinha is read from atucx and, like the other fields, is never acted on inside
     * this class.
     */
    @SerializedName("atucx")
    @Expose
    private String atualiza_caixinha;

    /**
     * ultimo_pedido is kept as text, so ordering or incrementing it requires parsing by the
     * caller.
     */
    @SerializedName("ultped")
    @Expose
    private String ultimo_pedido;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getCodigo_empresa() {
        return codigo_empresa;
    }

    public void setCodigo_empresa(String codigo_empresa) {
        this.codigo_empresa = codigo_empresa;
    }

    public String getNumero_vendedor() {
        return numero_vendedor;
    }

    public void setNumero_vendedor(String numero_vendedor) {
        this.numero_vendedor = numero_vendedor;
    }

    public String getCaixinha_negativa() {
        return caixinha_negativa;
    }

    public void setCaixinha_negativa(String caixinha_negativa) {
        this.caixinha_negativa = caixinha_negativa;
    }

    public String getLimite_desc_aprazo() {
        return limite_desc_aprazo;
    }

    public void setLimite_desc_aprazo(String limite_desc_aprazo) {
        this.limite_desc_aprazo = limite_desc_aprazo;
    }

    public String getLimite_desc_avista() {
        return limite_desc_avista;
    }

    public void setLimite_desc_avista(String limite_desc_avista) {
        this.limite_desc_avista = limite_desc_avista;
    }

    public String getNome_fantasia_cliente() {
        return nome_fantasia_cliente;
    }

    public void setNome_fantasia_cliente(String nome_fantasia_cliente) {
        this.nome_fantasia_cliente = nome_fantasia_cliente;
    }

    public String getIgnora_vendedor() {
        return ignora_vendedor;
    }

    public void setIgnora_vendedor(String ignora_vendedor) {
        this.ignora_vendedor = ignora_vendedor;
    }

    public String getNome_empresa_impressora() {
        return nome_empresa_impressora;
    }

    public void setNome_empresa_impressora(String nome_empresa_impressora) {
        this.nome_empresa_impressora = nome_empresa_impressora;
    }

    public String getTelefone_empresa_impressora() {
        return telefone_empresa_impressora;
    }

    public void setTelefone_empresa_impressora(String telefone_empresa_impressora) {
        this.telefone_empresa_impressora = telefone_empresa_impressora;
    }

    public String getCaixinha() {
        return caixinha;
    }

    public void setCaixinha(String caixinha) {
        this.caixinha = caixinha;
    }

    public String getTipo_usuario() {
        return tipo_usuario;
    }

    public void setTipo_usuario(String tipo_usuario) {
        this.tipo_usuario = tipo_usuario;
    }

    public String getFator_frmpg() {
        return fator_frmpg;
    }

    public void setFator_frmpg(String fator_frmpg) {
        this.fator_frmpg = fator_frmpg;
    }

    public String getCaixinha_novo() {
        return caixinha_novo;
    }

    public void setCaixinha_novo(String caixinha_novo) {
        this.caixinha_novo = caixinha_novo;
    }

    public String getAtualiza_caixinha() {
        return atualiza_caixinha;
    }

    public void setAtualiza_caixinha(String atualiza_caixinha) {
        this.atualiza_caixinha = atualiza_caixinha;
    }

    public String getUltimo_pedido() {
        return ultimo_pedido;
    }

    public void setUltimo_pedido(String ultimo_pedido) {
        this.ultimo_pedido = ultimo_pedido;
    }
}
