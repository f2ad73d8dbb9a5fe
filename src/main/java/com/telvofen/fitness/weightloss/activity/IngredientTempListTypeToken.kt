/*
 * Captures ArrayList<IngredientTemp> as a full generic type so Gson can deserialize JSON arrays of
 * that element type.
 */
package com.telvofen.fitness.weightloss.activity

import com.google.gson.reflect.TypeToken

import com.telvofen.fitness.weightloss.model.IngredientTemp

internal class IngredientTempListTypeToken : TypeToken<ArrayList<IngredientTemp>>()
