/*
 * Image view sized only from its width, ignoring the height spec in onMeasure. The constructors
 * mirror the standard View constructors for creation in code or from XML, and the XML ones require
 * non-null attrs.
 */
package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeImageView extends AppCompatImageView {

    public RecipeImageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RecipeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public RecipeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // Keeps a 238:357 width-to-height ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width of 238 gives 357, 476 gives 714, and 100 gives 35700 / 238 = 150.0, so 150;
        // fractions are truncated.
        setMeasuredDimension(size, (int) (size * 357.0f / 238.0f));
    }
}
