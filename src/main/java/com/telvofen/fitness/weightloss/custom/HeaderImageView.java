/*
 * Image view whose height follows from its width alone: onMeasure takes the width from the width
 * spec and ignores the height spec. The three constructors match the standard View constructors,
 * so it can be created in code or inflated from XML, and the two XML constructors require non-null
 * attrs.
 */
package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderImageView extends AppCompatImageView {

    public HeaderImageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public HeaderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public HeaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // Height is half the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A 600 px width gives (int)(600 * 1.0 / 2.0) = 300 px; odd widths round down, so 301
        // gives 150.
        setMeasuredDimension(size, (int) (size * 1.0f / 2.0f));
    }
}
