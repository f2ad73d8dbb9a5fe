/*
 * Full-area loading overlay: construction inflates loading_dialog into this RelativeLayout, Glide
 * loads an animated GIF from the app's assets into imvLoading, and a no-op click listener is set
 * on loadingFull so the overlay takes taps instead of the views beneath it.
 */
package com.telvofen.fitness.weightloss.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import com.telvofen.fitness.weightloss.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends RelativeLayout {

    public LoadingDialog(Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation, image
        // loading and listener setup run once on every path.
        this(context, null, 0);
    }

    public LoadingDialog(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingDialog(Context context, AttributeSet attributeSet, int i) {
        // checkContext runs inside the super call, so a null context is rejected before the
        // RelativeLayout constructor uses it.
        super(checkContext(context), attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.loading_dialog, this, true);
        Glide.with(context).load("file:///android_asset/images/ic_loading.gif").into((ImageView) findViewById(R.id.imvLoading));
        ((RelativeLayout) findViewById(R.id.loadingFull)).setOnClickListener(new View.OnClickListener() {
            // Swallows clicks on the overlay
            @Override
            public final void onClick(View view) {
            }
        });
    }

    private static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }
}
