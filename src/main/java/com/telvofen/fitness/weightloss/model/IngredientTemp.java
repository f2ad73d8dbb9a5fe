/*
 * Maps the same title and list_item keys as Ingredient but reads the items as plain strings with
 * no check flags. toString writes the fields back out as JSON.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IngredientTemp {
    @Expose
    @SerializedName("list_item")
    private List<String> listItem;
    @Expose
    @SerializedName("title")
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
        return new Gson().toJson(this);
    }
}
