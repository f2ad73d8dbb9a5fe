package com.telvofen.fitness.weightloss.activity

import b.b.c.x.a_2

import com.telvofen.fitness.weightloss.model.IngredientTemp

/**
 * The anonymous-style subclass records ArrayList<IngredientTemp> so its generic type survives
 * erasure.
 */
internal class IngredientTempListTypeToken : a_2<ArrayList<IngredientTemp>>()
