/*
 * Keeps one ingredient's check flag and its child items' flags consistent in both directions. A
 * header tap pushes the header's state down to the children, and an item tap recomputes the header
 * from the children. After either change, the activity's sectionAdapter is refreshed.
 */
package com.telvofen.fitness.weightloss.activity

import androidx.recyclerview.widget.RecyclerView

import com.telvofen.fitness.weightloss.adapter.IngredientSectionAdapter
import com.telvofen.fitness.weightloss.model.Ingredient

class RecipeDetailIngredientListener(
    private var ingredient: Ingredient,
    private var activity: RecipeDetailActivity
) :
    IngredientSectionAdapter.IngredientSectionAdapterListener {

    /**
     * Flips the header flag, then copies it to every child so the section ends up all checked or
     * all unchecked. A null listItem leaves the children alone.
     */
    override fun clickCheckHeader(header: Ingredient) {
        ingredient.check = !ingredient.check
        ingredient.listItem?.forEach { item ->
            item.check = ingredient.check
        }
        activity.sectionAdapter?.notifyDataSetChanged()
    }

    override fun clickCheckItem(position: Int) {
        ingredient.listItem?.get(position)
            ?.let { it.check = !ingredient.listItem?.get(position)?.check!! }

        // The header becomes checked if any child is checked (1 of 3 gives true) and false only
        // when none is. A null listItem gives a null count, which is not 0, so the header is set
        // true.
        val checkAll = ingredient.listItem?.count { it.check }
        if (checkAll == 0) {
            ingredient.check = false
        } else {
            ingredient.check = true
        }
        activity.sectionAdapter?.notifyDataSetChanged()
    }

}
