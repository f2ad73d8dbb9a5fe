/*
 * Starts the Audience Network ads SDK: Companion.initialize builds init settings for the given
 * context and registers a new instance of this class as the listener, whose onInitialized only
 * checks that the result it receives is non-null.
 */
package com.telvofen.fitness.weightloss.common;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.Intrinsics;

public final class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void initialize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new AudienceNetworkInitializeHelper()).initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Intrinsics.checkNotNullParameter(initResult, "result");
    }
}
