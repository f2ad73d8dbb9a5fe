/*
 * Feeds a RecyclerView from a recipe list in which index 0 becomes a header row, entries with a
 * non-blank id and name become recipe rows, and every other entry becomes a native ad slot.
 * getItemViewType picks the kind for a position, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it. Thumbnails load through Glide with one shared
 * placeholder and error image. The header also hosts a nested horizontal list built from its
 * recipe's key, and every row passes its position to the click listener.
 */
package com.telvofen.fitness.weightloss.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener
import com.telvofen.fitness.weightloss.custom.CustomFavAdapterListener
import com.telvofen.fitness.weightloss.custom.CustomHeaderHolder
import com.telvofen.fitness.weightloss.custom.CustomViewHolder
import com.telvofen.fitness.weightloss.custom.UnifiedNativeAdViewHolder
import com.telvofen.fitness.weightloss.model.Recipe

import android.widget.ImageView
import android.widget.TextView

/**
 * Each of these lookups calls findViewById on every access, so a view is found again each time the
 * property is read.
 */
private val View.tvName: TextView get() = findViewById(R.id.tvName)
private val View.tvTimeHeader: TextView get() = findViewById(R.id.tvTimeHeader)
private val View.imv_recipes1: ImageView get() = findViewById(R.id.imv_recipes1)
private val View.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)
private val View.tvTime: TextView get() = findViewById(R.id.tvTime)
private val View.imv_recipes: ImageView get() = findViewById(R.id.imv_recipes)

class HomeAdapter(val mActivity: AppCompatActivity,val lsRecipes:List<Recipe>?, val customAdapterListener: CustomAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The same drawable is shown while a thumbnail loads and if it fails, so a broken URL looks
    // like a missing image.
    private val requestOptions = RequestOptions().placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image)
    companion object {
        // These values have to match between getItemViewType and onCreateViewHolder, because the
        // type returned for a position picks the layout inflated for it.
        val TYPE_HEADER = 0
        var ITEM_VIEW_TYPE = 1
        var UNIFIED_NATIVE_AD_VIEW_TYPE = 2
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

    override fun getItemCount(): Int {
        // A null list gives an empty RecyclerView rather than a crash.
        if (lsRecipes == null)
            return 0
        else
            return lsRecipes.size
    }

    override fun getItemViewType(position: Int): Int {
        if (isPositionHeader(position))
            return TYPE_HEADER
        // An entry missing either field is treated as an ad placeholder, so ads sit in the list as
        // recipe entries with blank data.
        if(!lsRecipes?.get(position)?.id.isNullOrBlank() && !lsRecipes?.get(position)?.name.isNullOrBlank()) {
            return ITEM_VIEW_TYPE
        }else{
            return UNIFIED_NATIVE_AD_VIEW_TYPE
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == UNIFIED_NATIVE_AD_VIEW_TYPE){
            // The ad is chosen by list position: position 16 takes cached ad 1, position 29 takes
            // ad 2, and every other ad slot reuses ad 0.
            val mNativeAd = if (position == 16) {
                MyAppication.instance?.mNativeAds?.get(1)
            } else if (position == 29) {
                MyAppication.instance?.mNativeAds?.get(2)
            } else {
                MyAppication.instance?.mNativeAds?.get(0)
            }
            // If the chosen ad is not loaded, the holder stays unbound and keeps whatever its
            // layout shows.
            if (mNativeAd != null) {
                val adView = (holder as UnifiedNativeAdViewHolder).adView
                Utils.populateNativeAdView(mNativeAd, adView)
            }
        }else if (holder.itemViewType == ITEM_VIEW_TYPE) {

            if(lsRecipes?.get(position) != null){
                holder.itemView?.run {
                    tv_name.text = lsRecipes?.get(position)?.name ?: ""
                    tvTime.text = lsRecipes?.get(position)?.totalTime?.toUpperCase()

                    val imageThumb = lsRecipes?.get(position)?.imageThumb
                    val builder = Glide.with(mActivity).setDefaultRequestOptions(requestOptions)
                    // A null or empty thumbnail skips URL building and loads the fallback drawable
                    // directly.
                    if (imageThumb == null || imageThumb.isEmpty()) {
                        builder.load(R.drawable.ic_no_image).into(holder.itemView.imv_recipes)
                    } else {
                        // Thumbnails without a scheme are prefixed with "https:" or the configured image source
                        val sb = StringBuilder()
                        if (imageThumb.startsWith("http")) {
                            sb.append("")
                        } else {
                            if (imageThumb.contains("www.")) {
                                sb.append("https:")
                            } else {
                                val nguon = Prefs.getValue(mActivity, Prefs.PREF_ABI_NGUON)
                                sb.append(nguon)
                            }
                        }
                        sb.append(imageThumb)
                        builder.load(sb.toString()).into(holder.itemView.imv_recipes)
                    }

                }
            }
        }
        else {
            if(lsRecipes?.get(position) != null){
                holder.itemView?.run {
                    tvName.text = lsRecipes?.get(position)?.name ?: ""
                    // Unlike the recipe row, a missing time shows as empty text here instead of
                    // null.
                    tvTimeHeader.text = lsRecipes?.get(position)?.totalTime?.toUpperCase() ?: ""

                    val imageThumb = lsRecipes?.get(position)?.imageThumb
                    val builder = Glide.with(mActivity).setDefaultRequestOptions(requestOptions)
                    if (imageThumb == null || imageThumb.isEmpty()) {
                        builder.load(R.drawable.ic_no_image).into(holder.itemView.imv_recipes1)
                    } else {
                        // Thumbnails without a scheme are prefixed with "https:" or the configured image source
                        val sb = StringBuilder()
                        if (imageThumb.startsWith("http")) {
                            sb.append("")
                        } else {
                            if (imageThumb.contains("www.")) {
                                sb.append("https:")
                            } else {
                                val nguon = Prefs.getValue(mActivity, Prefs.PREF_ABI_NGUON)
                                sb.append(nguon)
                            }
                        }
                        sb.append(imageThumb)
                        builder.load(sb.toString()).into(holder.itemView.imv_recipes1)
                    }

                    // A new layout manager and a new KeyAdapter are made on every bind, so a
                    // rebound header always shows the current recipe's key. The reversed
                    // horizontal layout lays items out from the end.
                    mRecyclerView.layoutManager =
                        LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true)
                    // The nested list's click callbacks are empty, so taps on key items do nothing
                    // here.
                    mRecyclerView.adapter = KeyAdapter(mActivity, lsRecipes!!.get(position)?.key, object: CustomFavAdapterListener{
                        override fun clickDeleteItem(position: Int) {

                        }

                        override fun clickItem(position: Int) {

                        }
                    })

                }
            }
        }
        // The listener captures the position passed to this bind. It is set on all three row
        // kinds, so header and ad taps also reach clickItem.
        holder?.itemView?.setOnClickListener(object: View.OnClickListener{

            override fun onClick(v: View?) {
                customAdapterListener.clickItem(position)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        if (viewType == ITEM_VIEW_TYPE) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_recipe_item, parent, false)
            return CustomViewHolder(view)
        } else if (viewType === UNIFIED_NATIVE_AD_VIEW_TYPE) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified, parent, false)
            return UnifiedNativeAdViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_home_header, parent, false)
            return CustomHeaderHolder(view)
        }
    }
}
