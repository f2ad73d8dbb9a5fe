/*
 * Captures ArrayList<Instruction> so Gson can turn a JSON array into Instruction objects.
 */
package com.telvofen.fitness.weightloss.activity

import com.google.gson.reflect.TypeToken

import com.telvofen.fitness.weightloss.model.Instruction

internal class InstructionListTypeToken : TypeToken<ArrayList<Instruction>>()
