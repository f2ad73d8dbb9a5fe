/*
 * Captures the ArrayList<String> generic type so Gson can deserialize a JSON array into it.
 */
package com.telvofen.fitness.weightloss.activity

import com.google.gson.reflect.TypeToken

internal class NoteListTypeToken : TypeToken<ArrayList<String>>()
