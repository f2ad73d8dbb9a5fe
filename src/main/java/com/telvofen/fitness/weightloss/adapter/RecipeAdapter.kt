/*
 * Shows a list of recipes in a RecyclerView where any entry with a blank id or name becomes a
 * native ad slot. getItemViewType picks the slot kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills either an ad from the application's preloaded ad list or a
 * recipe row whose thumbnail Glide loads. A null list yields no rows. Clicks on recipe rows report
 * their position to the supplied listener.
 */
package com.telvofen.fitness.weightloss.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener
import com.telvofen.fitness.weightloss.custom.CustomViewHolder
import com.telvofen.fitness.weightloss.custom.UnifiedNativeAdViewHolder
import com.telvofen.fitness.weightloss.model.Recipe
import android.widget.ImageView
import android.widget.TextView

/**
 * These extensions call findViewById on every access, so each use searches the row's view tree
 * again.
 */
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)
private val View.tvTime: TextView get() = findViewById(R.id.tvTime)
private val View.imv_recipes: ImageView get() = findViewById(R.id.imv_recipes)

class RecipeAdapter(
        val mActivity: AppCompatActivity,
        val lsRecipes: MutableList<Recipe>?,
        val customAdapterListener: CustomAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Built once in init and shared by every Glide request, so missing or failing thumbnails show
    // the no-image drawable.
    private val requestOptions: RequestOptions

    init {
        requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
    }


    companion object {
        val ITEM_VIEW_TYPE = 0
        var UNIFIED_NATIVE_AD_VIEW_TYPE = 1
            private set
    }

    override
    fun getItemCount(): Int {
        // A null list counts as empty, so nothing is bound.
        return lsRecipes?.size ?: 0
    }

    override
    fun getItemViewType(position: Int): Int {

        val idRecipes = lsRecipes?.get(position)?.id
        val nameRecipes = lsRecipes?.get(position)?.name
        // For example, an entry with id "12" and a blank name returns 1, the ad type, so the row
        // is inflated and bound as an ad rather than a recipe.
        return if (idRecipes.isNullOrBlank() || nameRecipes.isNullOrBlank()) {
            UNIFIED_NATIVE_AD_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            // Ad positions 19, 32, 45 and 60 use ads 1 through 4 of the preloaded list; every
            // other ad position reuses ad 0.
            var nativeAppInstallAd: UnifiedNativeAd? = MyAppication.instance?.mNativeAds?.get(0)

            // Pick the preloaded native ad that belongs to this list position
            when (position) {
                19 -> nativeAppInstallAd = MyAppication.instance?.mNativeAds?.get(1)
                32 -> nativeAppInstallAd = MyAppication.instance?.mNativeAds?.get(2)
                45 -> nativeAppInstallAd = MyAppication.instance?.mNativeAds?.get(3)
                60 -> nativeAppInstallAd = MyAppication.instance?.mNativeAds?.get(4)
                else -> nativeAppInstallAd = MyAppication.instance?.mNativeAds?.get(0)
            }
            // With no ad available, the inflated ad layout is left unfilled.
            if (nativeAppInstallAd != null) {
                val adView = (holder as UnifiedNativeAdViewHolder).adView
                Utils.populateNativeAdView(nativeAppInstallAd, adView)
            }
        } else {
            // Blank fields fall back to an empty name, while a null time leaves the time text
            // null.
            if (lsRecipes?.get(position) != null) {
                holder.itemView.tv_name.text = (lsRecipes?.get(position)?.name) ?: ""
                holder.itemView.tvTime.text = lsRecipes?.get(position)?.totalTime?.toUpperCase()
                if (lsRecipes?.get(position)?.imageThumb.isNullOrEmpty()) {
                    Glide.with(mActivity).setDefaultRequestOptions(requestOptions).load(R.drawable.ic_no_image)
                            .into(holder.itemView.imv_recipes)
                } else {
                    when {
                        lsRecipes!![position]?.imageThumb?.startsWith("http")!! -> Glide.with(mActivity).setDefaultRequestOptions(requestOptions).load("${lsRecipes!![position]?.imageThumb}")
                                .into(holder.itemView.imv_recipes)
                        lsRecipes?.get(position)?.imageThumb?.contains("www.")!! -> Glide.with(mActivity).setDefaultRequestOptions(requestOptions).load("https:${lsRecipes?.get(position)?.imageThumb}")
                                .into(holder.itemView.imv_recipes)
                        else -> Glide.with(mActivity).setDefaultRequestOptions(requestOptions).load(Prefs.getValue(
                                mActivity,
                                Prefs.PREF_ABI_NGUON
                        ) + "${lsRecipes?.get(position)?.imageThumb}")
                                .into(holder.itemView.imv_recipes)
                    }

                }
            }
            // A new listener is set on each bind and captures the position at bind time, so the
            // reported index is the one this row was last bound at.
            holder.itemView.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            customAdapterListener.clickItem(position)
                        }
                    })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Must use the same constants as getItemViewType so that each position gets the holder
        // class that onBindViewHolder casts to.
        return if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            UnifiedNativeAdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false))
        } else CustomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_recipe_item, parent, false))
    }

}
