/*
 * Row holder for a Google Mobile Ads native ad: the constructor finds the UnifiedNativeAdView in
 * the row and registers its asset child views with it, so that a later binder can fill those
 * children from a loaded ad. Each lookup runs once per holder, when RecyclerView creates it.
 */
package com.telvofen.fitness.weightloss.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telvofen.fitness.weightloss.R;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;
    public UnifiedNativeAdView getAdView() {
        return adView;
    }
    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The row layout must contain ad_view; without it adView is null and the next line throws
        // NullPointerException.
        this.adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
        // The asset views are registered up front so that they are in place before an ad is set on
        // the view, which lets the SDK map each asset to the child that shows it.
        this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
        this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
        this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
        this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
        this.adView.setIconView(this.adView.findViewById(R.id.ad_icon));
        this.adView.setPriceView(this.adView.findViewById(R.id.ad_price));
        this.adView.setStarRatingView(this.adView.findViewById(R.id.ad_stars));
        this.adView.setStoreView(this.adView.findViewById(R.id.ad_store));
        this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
    }

}
