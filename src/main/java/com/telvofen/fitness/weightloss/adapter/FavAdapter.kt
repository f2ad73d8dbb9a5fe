/*
 * Binds a nullable list of Detail records to row_recipe_item rows in a RecyclerView, showing the
 * name, the upper-cased total time and an image loaded through Glide. Image addresses without a
 * scheme are completed before loading, and one shared RequestOptions supplies the fallback
 * drawable. Row taps and taps on the delete icon shown on every row are passed by position to the
 * CustomFavAdapterListener, which decides what happens.
 */
package com.telvofen.fitness.weightloss.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.custom.CustomFavAdapterListener
import com.telvofen.fitness.weightloss.custom.CustomViewHolder
import com.telvofen.fitness.weightloss.custom.RecipeImageView
import com.telvofen.fitness.weightloss.model.Detail

class FavAdapter(
    val mActivity: AppCompatActivity,
    val lsRecipes: List<Detail>?,
    val customAdapterListener: CustomFavAdapterListener
) : RecyclerView.Adapter<CustomViewHolder>() {

    /**
     * Shared by every load: it shows ic_no_image while the image loads and when the load fails.
     */
    private val requestOptions: RequestOptions =
        RequestOptions()
            .placeholder(R.drawable.ic_no_image)
            .error(R.drawable.ic_no_image)

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return lsRecipes?.size ?: 0
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // A null entry skips every view update here, but the click handlers below are still wired.
        lsRecipes?.get(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = it.name ?: ""
            // toUpperCase runs only when totalTime is non-null; otherwise the text is set to null.
            holder.itemView.findViewById<TextView>(R.id.tvTime).text =
                it.totalTime?.toUpperCase()

            val picUrl = it.image
            // A null or empty image loads the placeholder drawable directly, without building a
            // URL.
            if (picUrl == null || picUrl.isEmpty()) {
                Glide.with(mActivity)
                    .apply { setDefaultRequestOptions(requestOptions) }
                    .load(R.drawable.ic_no_image)
                    .into(holder.itemView.findViewById<RecipeImageView>(R.id.imv_recipes))
            } else {
                val image = StringBuilder()
                Glide.with(mActivity)
                    .apply { setDefaultRequestOptions(requestOptions) }
                    .load(
                        image.append(
                            if (picUrl.startsWith("http")) {
                                ""
                            } else if (picUrl.contains("www.")) {
                                "https:"
                            } else {
                                Prefs.getValue(mActivity, Prefs.PREF_ABI_NGUON)
                            }
                        ).append(picUrl).toString()
                    )
                    .into(holder.itemView.findViewById<RecipeImageView>(R.id.imv_recipes))
            }
        }

        // Passes the position captured at bind time to the listener when the row is tapped.
        holder.itemView.setOnClickListener {
            customAdapterListener.clickItem(position)
        }

        // The delete icon is made visible on every row, and its tap reports the same bound
        // position.
        holder.itemView.findViewById<ImageView>(R.id.imv_delete).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.imv_delete).setOnClickListener {
            customAdapterListener.clickDeleteItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Inflates against the parent to get its layout params, but with attachToRoot false
        // because RecyclerView attaches row views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_recipe_item, parent, false)
       return CustomViewHolder(
            view
        )
    }
}
