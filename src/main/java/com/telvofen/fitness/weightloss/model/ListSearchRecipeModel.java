/*
 * Same list and toTal mapping as ListRecipeModel, without the fillter strings. toTal is read as
 * given and defaults to 0, and toString writes the object back as JSON.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ListSearchRecipeModel {
    @Expose
    @SerializedName("list")
    private List<Recipe> list;
    @Expose
    @SerializedName("toTal")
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
        return new Gson().toJson(this);
    }
}
