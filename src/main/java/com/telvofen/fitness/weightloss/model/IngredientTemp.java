package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

import java.util.List;

/**
 * Raw form of Ingredient in which items are plain strings with no check state. "list_item" and
 * "title" match Ingredient's keys.
 */
public final class IngredientTemp {
    @a_2
    @c_2("list_item")
    private List<String> listItem;
    @a_2
    @c_2("title")
    private String title;

    public final List<String> getListItem() {
        return this.listItem;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setListItem(List<String> listItem) {
        this.listItem = listItem;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        String json = new e_2().a((Object) this);
        f_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }
}
