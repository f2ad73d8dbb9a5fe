/*
 * Opens recipe detail for a tapped search result only from the interstitial ad's close callback,
 * passing the recipe id; with no MyAppication instance the tap does nothing.
 */
package com.telvofen.fitness.weightloss.fragment

import android.content.Intent
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener

class SearchItemClickListener(private val fragment: SearchFragment) : CustomAdapterListener {
  override fun clickItem(i: Int) {
    MyAppication.getInstance()?.showInterstialAd(object: MyAppication.AdCloseListener{
      override fun onAdClosed() {
        val intent = Intent(fragment.activity, RecipeDetailActivity::class.java)
        // The recipe is looked up by position i when the ad closes, not at tap time.
        intent.putExtra(Define.RECIPE_DETAIL_ID_TAG, fragment.lsRecipes[i]?.id)
        fragment.startActivity(intent)
      }

      override fun onShowAd() {
      }

    })


  }

}
