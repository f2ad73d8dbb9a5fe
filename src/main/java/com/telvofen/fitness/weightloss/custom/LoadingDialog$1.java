package com.telvofen.fitness.weightloss.custom;

import android.view.View;

/**
 * Empty listener used so the loading overlay consumes clicks.
 */
public final class LoadingDialog$1 implements View.OnClickListener {

    LoadingDialog$1() {
    }

    // Swallows clicks on the overlay
    @Override
    public final void onClick(View view) {
    }
}
