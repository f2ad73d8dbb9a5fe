package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.d.a.c_2;

import d.k.b.f_2;

public final class RecipeImageView extends c_2 {

    /**
     * Image view sized from its width alone.
     */
    public RecipeImageView(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    public RecipeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    public RecipeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    // Keeps a 238:357 width-to-height ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 238 gives height 357; width 476 gives 714.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, (int) ((((float) size) * 357.0f) / 238.0f));
    }
}
