package com.telvofen.fitness.weightloss.activity

import b.b.c.x.a_2

import com.telvofen.fitness.weightloss.model.Key

/**
 * The subclass fixes ArrayList<Key> as a superclass type argument, which is kept after erasure.
 */
internal class KeyListTypeToken : a_2<ArrayList<Key>>()
