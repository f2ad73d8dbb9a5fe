/*
 * Image view sized as a tall rectangle from its width alone: onMeasure reads only the width spec
 * and derives the height from it. The constructors mirror the standard View constructors for use
 * in code or XML, and the XML ones require non-null attrs.
 */
package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeHeaderImageView extends AppCompatImageView {

    public RecipeHeaderImageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecipeHeaderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public RecipeHeaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // Height is 1.2 times the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A 500 px width gives 500 * 1.2 = 600 px; the float product is truncated, so 333 gives
        // (int)399.6 = 399.
        setMeasuredDimension(size, (int) (size * 1.2f / 1.0f));
    }
}
