/*
 * Stateless helpers used across screens: they split text on dots, report whether an active network
 * exists, hide the soft keyboard, detect large screens, fill a native ad view and add a list
 * divider. Nothing is kept between calls, so the functions can run in any order, and each works
 * only on its arguments and the system services it fetches from the given context.
 */
package com.telvofen.fitness.weightloss.common

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.telvofen.fitness.weightloss.R

object Utils {


    /*
     * Splits the string on dots
     * */
    fun adfg(string: String): List<String> {

        return string.split(".")
    }
    // Logging is disabled
    fun Log(msg: String) {
    }


    /**
     * On API 23 and later the active network's capabilities are checked. Older devices use the
     * deprecated network info, which is why deprecation warnings are suppressed.
     */
    @Suppress("DEPRECATION")
    fun checkNetworkConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var result = false
            cm.run {
                // With no active network, or no capabilities for it, this block is skipped and
                // result stays false.
                cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }?.run {
                    // The first matching transport gives true. A network whose transports all fall
                    // outside this list, such as Bluetooth, gives false.
                    result = when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> true
                        else -> false
                    }
                }
            }
            result
        } else {
            cm.run {
                cm.activeNetworkInfo?.run {
                    // This return leaves the whole function from inside the inline run blocks, so
                    // isConnected is the answer whenever network info exists. The false below is
                    // reached only when that info is null.
                    return isConnected
                }
            }
            false
        }
    }

    fun hideVK(activity: AppCompatActivity?) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }

/**
 * Returns true for the large and extra-large screen size classes and false for small and normal
 * ones.
 */
fun isTablet(context: Context): Boolean {
    // Infix "and" binds tighter than ">=", so the masked size class is what is compared.
    return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

    /**
     * The headline, body and call-to-action views are cast without checks, so the ad view must
     * have them assigned as TextViews and a Button. Optional fields that are null are made
     * INVISIBLE, not GONE, so they keep their space and the layout does not shift between ads.
     */
    fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        val icon: NativeAd.Image? = nativeAd.icon

        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd)


    }
    /**
     * Each call adds one more decoration rather than replacing one, so two calls on the same list
     * draw two dividers. The themed getDrawable overload exists from API 21; below that the
     * deprecated unthemed form is used.
     */
    @Suppress("DEPRECATION")
    fun setRecycleviewDivider(mRecyclerView:RecyclerView,mContext: Context,orientation: Int){
        val itemDecorator = DividerItemDecoration(mContext, orientation)
        val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mContext.resources.getDrawable(R.drawable.divider_bgr,mContext.theme)
        else mContext.resources.getDrawable(R.drawable.divider_bgr)
        itemDecorator.setDrawable(drawable)
        mRecyclerView.addItemDecoration(itemDecorator)
    }
}
