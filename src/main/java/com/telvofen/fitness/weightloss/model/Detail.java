/*
 * Plain data holder for one record, with times, texts, an image, nutrition data, a rating and two
 * ids, all set and read through setters and getters that do no checks. MainFragment counts the
 * list of these returned by DatabaseHandler.getAllDetails to fill its favorites badge. There are
 * no annotations, so Gson maps each field by its exact Java name, underscores included.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;

public final class Detail {
    private String cookTime;
    /**
     * An int, so it reads 0 until set. The name stays as it is because Gson uses it as the JSON
     * key.
     */
    private int count_exit_comment;
    private String description;
    /**
     * A String, kept apart from the int tblId; nothing in this class ties the two together.
     */
    private String id;
    private String image;
    private String key;
    private String listTp;
    private String name;
    private String nutrition;
    private String nutrition_facts;
    private String prepTime;
    /**
     * An int that defaults to 0; the setter accepts any value without a range check.
     */
    private int rate;
    private String recipeCuisine;
    private String recipeInstructions;
    private String recipeNote;
    private String recipeYield;
    /**
     * An int that reads 0 until setTblId is called.
     */
    private int tblId;
    private String totalTime;

    public final String getCookTime() {
        return this.cookTime;
    }

    public final int getCount_exit_comment() {
        return this.count_exit_comment;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getListTp() {
        return this.listTp;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNutrition() {
        return this.nutrition;
    }

    public final String getNutrition_facts() {
        return this.nutrition_facts;
    }

    public final String getPrepTime() {
        return this.prepTime;
    }

    public final int getRate() {
        return this.rate;
    }

    public final String getRecipeCuisine() {
        return this.recipeCuisine;
    }

    public final String getRecipeInstructions() {
        return this.recipeInstructions;
    }

    public final String getRecipeNote() {
        return this.recipeNote;
    }

    public final String getRecipeYield() {
        return this.recipeYield;
    }

    public final int getTblId() {
        return this.tblId;
    }

    public final String getTotalTime() {
        return this.totalTime;
    }

    public final void setCookTime(String cookTime) {
        this.cookTime = cookTime;
    }

    public final void setCount_exit_comment(int count_exit_comment) {
        this.count_exit_comment = count_exit_comment;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setListTp(String listTp) {
        this.listTp = listTp;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public final void setNutrition_facts(String nutrition_facts) {
        this.nutrition_facts = nutrition_facts;
    }

    public final void setPrepTime(String prepTime) {
        this.prepTime = prepTime;
    }

    public final void setRate(int rate) {
        this.rate = rate;
    }

    public final void setRecipeCuisine(String recipeCuisine) {
        this.recipeCuisine = recipeCuisine;
    }

    public final void setRecipeInstructions(String recipeInstructions) {
        this.recipeInstructions = recipeInstructions;
    }

    public final void setRecipeNote(String recipeNote) {
        this.recipeNote = recipeNote;
    }

    public final void setRecipeYield(String recipeYield) {
        this.recipeYield = recipeYield;
    }

    public final void setTblId(int tblId) {
        this.tblId = tblId;
    }

    public final void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // Serializes every non-null field with a new default Gson, so the JSON keys match the
        // field names, for example nutrition_facts.
        return new Gson().toJson(this);
    }
}
