/*
 * Minimal RecyclerView view holder that only wraps the given row view, with no child views cached;
 * a null view is rejected.
 */
package com.telvofen.fitness.weightloss.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomHeaderHolder extends RecyclerView.ViewHolder {
    public CustomHeaderHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
