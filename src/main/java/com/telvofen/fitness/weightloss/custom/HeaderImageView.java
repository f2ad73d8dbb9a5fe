package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.d.a.c_2;

import d.k.b.f_2;

public final class HeaderImageView extends c_2 {

    /**
     * Image view whose height follows its width; the height spec is ignored.
     */
    public HeaderImageView(Context context) {
        super(context);
        f_2.b(context, "context");
    }

    public HeaderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    public HeaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2.b(context, "context");
        f_2.b(attributeSet, "attrs");
    }

    // Height is half the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 400 gives height 200.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, (int) ((((float) size) * 1.0f) / 2.0f));
    }
}
