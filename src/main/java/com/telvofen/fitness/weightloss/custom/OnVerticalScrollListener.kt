package com.telvofen.fitness.weightloss.custom

import androidx.recyclerview.widget.RecyclerView

/**
 * onScrolledToBottom can fire on several scroll events in a row, so overrides must guard against
 * repeats.
 */
open class OnVerticalScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reports the bottom only when the list was scrolled there: it can scroll up and not down.
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            onScrolledToBottom()
        }
    }

    open fun onScrolledToBottom() {}
}
