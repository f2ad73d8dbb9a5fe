/*
 * Gson model for a list of Recipe objects under list, strings under fillter and an int under
 * toTal, with the key spellings kept exactly as in the JSON. toTal is stored as given rather than
 * derived from the list size, and a missing key leaves it at 0.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ListRecipeModel {
    @Expose
    @SerializedName("fillter")
    private List<String> fillter;
    @Expose
    @SerializedName("list")
    private List<Recipe> list;
    @Expose
    @SerializedName("toTal")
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
        return new Gson().toJson(this);
    }
}
