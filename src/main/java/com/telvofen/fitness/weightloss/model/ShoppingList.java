/*
 * Maps one shopping list row, read and written by Gson under the keys named in @SerializedName.
 * The chosen ingredients are kept as one JSON string, and getListIngredient turns that string back
 * into objects on demand.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A shopping list row. ingredient holds the JSON text of the recipe's chosen Ingredient list.
 */
public final class ShoppingList {
    /**
     * An int, so it reads as 0 when the key is absent.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("ingredient")
    private String ingredient;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("recipe_id")
    private int recipe_id;

    public final int getId() {
        return this.id;
    }

    public final String getIngredient() {
        return this.ingredient;
    }

    /**
     * Reads ingredient back as a list; null or empty text gives an empty list.
     */
    public final List<Ingredient> getListIngredient() {
        if (this.ingredient == null || this.ingredient.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken makes Gson build Ingredient objects rather than maps. Each call parses
        // again and returns a new list, so edits to it are not written back into ingredient.
        // Malformed text makes Gson throw.
        return new Gson().fromJson(this.ingredient, new TypeToken<List<Ingredient>>() {}.getType());
    }

    public final String getName() {
        return this.name;
    }

    public final int getRecipe_id() {
        return this.recipe_id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecipe_id(int recipe_id) {
        this.recipe_id = recipe_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
