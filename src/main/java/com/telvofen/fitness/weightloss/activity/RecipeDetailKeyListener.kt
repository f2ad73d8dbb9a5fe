/*
 * Implements CustomFavAdapterListener with empty clickDeleteItem and clickItem bodies, so delete
 * taps and item taps routed here do nothing.
 */
package com.telvofen.fitness.weightloss.activity

import com.telvofen.fitness.weightloss.custom.CustomFavAdapterListener

class RecipeDetailKeyListener :
    CustomFavAdapterListener {
    override fun clickDeleteItem(position: Int) {
    }
    override fun clickItem(position: Int) {
    }
}
