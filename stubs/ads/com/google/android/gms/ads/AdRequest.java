// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (ad service, not served).
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a stand-in ad reports: no ad ever fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
