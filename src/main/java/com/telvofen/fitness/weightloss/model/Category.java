/*
 * Gson model holding two lists of Key objects, read from the JSON keys key and menu. Either list
 * stays null when its key is absent, and toString writes the object back out as JSON.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Category {
    @Expose
    @SerializedName("key")
    private List<Key> key;
    @Expose
    @SerializedName("menu")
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
        return new Gson().toJson(this);
    }
}
