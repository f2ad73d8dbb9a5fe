package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

import java.util.List;

/**
 * A titled group of ingredient lines. The check flags are not read from JSON and default to false.
 */
public final class Ingredient {
    private boolean check;
    @a_2
    @c_2("list_item")
    private List<IngredientItem> listItem;
    @a_2
    @c_2("title")
    private String title;

    /**
     * Static, so Gson can create it without an enclosing Ingredient.
     */
    public static final class IngredientItem {
        private boolean check;
        private String ingredient;

        public final boolean getCheck() {
            return this.check;
        }

        public final String getIngredient() {
            return this.ingredient;
        }

        public final void setCheck(boolean check) {
            this.check = check;
        }

        public final void setIngredient(String ingredient) {
            this.ingredient = ingredient;
        }

        @Override
        public String toString() {
            String json = new e_2().a((Object) this);
            f_2.a((Object) json, "Gson().toJson(this)");
            return json;
        }
    }

    public final boolean getCheck() {
        return this.check;
    }

    public final List<IngredientItem> getListItem() {
        return this.listItem;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCheck(boolean check) {
        this.check = check;
    }

    public final void setListItem(List<IngredientItem> listItem) {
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
