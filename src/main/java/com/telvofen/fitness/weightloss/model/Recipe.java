/*
 * Carries one recipe's fields as Gson reads them from the API JSON, each bound to its key by
 * @SerializedName. The getters and setters pass values straight through. toString uses a plain new
 * Gson(), which ignores @Expose, so it writes every non-null field.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A recipe as listed by the API. A blank id or name marks an ad placeholder in the adapters.
 */
public final class Recipe {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("imageThumb")
    private String imageThumb;
    @Expose
    @SerializedName("key")
    private List<Key> key;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("totalTime")
    private String totalTime;

    /**
     * A String id; the fragments pass it as the RECIPE_DETAIL_ID_TAG extra when a card is tapped.
     */
    public final String getId() {
        return this.id;
    }

    public final String getImageThumb() {
        return this.imageThumb;
    }

    public final List<Key> getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Kept as the text the server sends; it is not parsed into a number.
     */
    public final String getTotalTime() {
        return this.totalTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public final void setKey(List<Key> key) {
        this.key = key;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
