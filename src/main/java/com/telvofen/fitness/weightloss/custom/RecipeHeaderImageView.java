package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.d.a.c_2;

import d.k.b.f_2;

public final class RecipeHeaderImageView extends c_2 {

    /**
     * Image view sized from its width alone.
     */
    public RecipeHeaderImageView(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    public RecipeHeaderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    public RecipeHeaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    // Height is 1.2 times the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 500 gives height 600.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, (int) ((((float) size) * 1.2f) / 1.0f));
    }
}
