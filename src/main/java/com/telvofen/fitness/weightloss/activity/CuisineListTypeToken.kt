package com.telvofen.fitness.weightloss.activity

import b.b.c.x.a_2

/**
 * Subclassing keeps ArrayList<String> as a superclass type argument, readable by reflection
 * despite erasure.
 */
internal class CuisineListTypeToken : a_2<ArrayList<String>>()
