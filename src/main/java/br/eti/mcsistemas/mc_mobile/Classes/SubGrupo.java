package br.eti.mcsistemas.mc_mobile.Classes;

/**
 * A product subgroup as MenuPrincipal reads it from the "subgrupos" reply: code and description,
 * stored by SubGrupoSQL.
 */
public class SubGrupo {

    private String codigo;

    private String desc;

    public String getCodigo() {
        return codigo;
    }

    public String getDesc() {
        return desc;
    }

    public SubGrupo(String codigo, String desc) {
        this.codigo = codigo;
        this.desc = desc;
    }
}
