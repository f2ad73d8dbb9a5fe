package com.telvofen.fitness.weightloss.custom

import androidx.recyclerview.widget.RecyclerView

open class OnVerticalScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Called on every scroll event while the list cannot scroll down any further.
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom()
        }
    }

    open fun onScrolledToBottom() {}
}
