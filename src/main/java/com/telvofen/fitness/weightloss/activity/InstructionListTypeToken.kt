package com.telvofen.fitness.weightloss.activity

import b.b.c.x.a_2

import com.telvofen.fitness.weightloss.model.Instruction

/**
 * The subclass fixes ArrayList<Instruction> in its superclass signature, where reflection can read
 * it.
 */
internal class InstructionListTypeToken : a_2<ArrayList<Instruction>>()
