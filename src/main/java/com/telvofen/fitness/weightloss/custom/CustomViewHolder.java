/*
 * Plain RecyclerView view holder that wraps a row view and caches no child views, so binders find
 * children with findViewById; a null view is rejected.
 */
package com.telvofen.fitness.weightloss.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomViewHolder extends RecyclerView.ViewHolder {
    public CustomViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
