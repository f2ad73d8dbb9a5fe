/*
 * Unannotated holder pairing one image string with a list of Recipe objects. Gson maps it by the
 * field names image and list.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;

import java.util.List;

public final class QuickList {
    private String image;
    private List<Recipe> list;

    public final String getImage() {
        return this.image;
    }

    public final List<Recipe> getList() {
        return this.list;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setList(List<Recipe> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
