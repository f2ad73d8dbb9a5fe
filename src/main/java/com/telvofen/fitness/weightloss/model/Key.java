/*
 * Gson model for one entry with id, name, slug and count, all stored as strings under keys of the
 * same names. count is a String, so arithmetic on it needs parsing first. Category holds lists of
 * these, and toString returns the fields as JSON.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Key {
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;

    public final String getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
