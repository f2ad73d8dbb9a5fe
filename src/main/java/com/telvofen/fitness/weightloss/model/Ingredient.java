/*
 * Gson model for a titled group of ingredients, with title and list_item read from JSON. Each
 * check flag, on the group and on every IngredientItem, has no annotations and defaults to false.
 * IngredientItem is a static nested class, so it can be created without an Ingredient instance.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Ingredient {
    private boolean check;
    @Expose
    @SerializedName("list_item")
    private List<IngredientItem> listItem;
    @Expose
    @SerializedName("title")
    private String title;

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
            return new Gson().toJson(this);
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
        return new Gson().toJson(this);
    }
}
