/*
 * Captures ArrayList<Key> so Gson can turn a JSON array into Key objects.
 */
package com.telvofen.fitness.weightloss.activity

import com.google.gson.reflect.TypeToken

import com.telvofen.fitness.weightloss.model.Key

internal class KeyListTypeToken : TypeToken<ArrayList<Key>>()
