package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

import java.util.List;

/**
 * Holds two lists of Key from the JSON keys "key" and "menu". Either list is null when its key is
 * absent.
 */
public final class Category {
    @a_2
    @c_2("key")
    private List<Key> key;
    @a_2
    @c_2("menu")
    private List<Key> menu;

    public final List<Key> getKey() {
        return this.key;
    }

    public final List<Key> getMenu() {
        return this.menu;
    }

    public final void setKey(List<Key> key) {
        this.key = key;
    }

    public final void setMenu(List<Key> menu) {
        this.menu = menu;
    }

    @Override
    public String toString() {
        String json = new e_2().a((Object) this);
        f_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }
}
