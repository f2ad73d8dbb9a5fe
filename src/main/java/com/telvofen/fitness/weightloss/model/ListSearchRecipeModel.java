package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

import java.util.List;

/**
 * Has the same "list" and "toTal" shape as ListRecipeModel but no filter list.
 */
public final class ListSearchRecipeModel {
    @a_2
    @c_2("list")
    private List<Recipe> list;
    /**
     * The casing "toTal" must match the JSON key exactly.
     */
    @a_2
    @c_2("toTal")
    private int toTal;

    public final List<Recipe> getList() {
        return this.list;
    }

    public final int getToTal() {
        return this.toTal;
    }

    public final void setList(List<Recipe> list) {
        this.list = list;
    }

    public final void setToTal(int toTal) {
        this.toTal = toTal;
    }

    @Override
    public String toString() {
        String json = new e_2().a((Object) this);
        f_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }
}
