package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

import java.util.List;

/**
 * One page of recipes. The total in "toTal" may be larger than list.size().
 */
public final class ListRecipeModel {
    @a_2
    @c_2("fillter")
    private List<String> fillter;
    @a_2
    @c_2("list")
    private List<Recipe> list;
    /**
     * A plain int that defaults to 0 when the key is missing.
     */
    @a_2
    @c_2("toTal")
    private int toTal;

    public final List<String> getFillter() {
        return this.fillter;
    }

    public final List<Recipe> getList() {
        return this.list;
    }

    public final int getToTal() {
        return this.toTal;
    }

    public final void setFillter(List<String> fillter) {
        this.fillter = fillter;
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
