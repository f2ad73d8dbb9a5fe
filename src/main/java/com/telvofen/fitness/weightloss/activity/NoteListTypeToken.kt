package com.telvofen.fitness.weightloss.activity

import b.b.c.x.a_2

/**
 * Same type argument as CuisineListTypeToken, kept as its own class.
 */
internal class NoteListTypeToken : a_2<ArrayList<String>>()
