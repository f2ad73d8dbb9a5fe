/*
 * Implements CustomAdapterListener with an empty clickItem body, so item clicks routed here have
 * no effect.
 */
package com.telvofen.fitness.weightloss.activity

import com.telvofen.fitness.weightloss.custom.CustomAdapterListener

class RecipeDetailCustomAdapterListener :
    CustomAdapterListener {
    override fun clickItem(position: Int) {
    }
}
