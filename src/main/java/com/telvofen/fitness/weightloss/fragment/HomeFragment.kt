/*
 * Shows the first page of recipes in a two-column grid and opens a tapped recipe's detail screen
 * once an interstitial ad closes. initUI builds the grid and sends the offset-0 request at once,
 * and the retry button sends that same request again. The overrides startRequest, getResponse and
 * getError show and hide the loading view and the error layout. lsRecipes is the list the adapter
 * also holds, so each response replaces its contents in place and then notifies the adapter.
 */
package com.telvofen.fitness.weightloss.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.BaseFragment
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity
import com.telvofen.fitness.weightloss.adapter.HomeAdapter
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener
import com.telvofen.fitness.weightloss.custom.LoadingDialog
import com.telvofen.fitness.weightloss.model.ListRecipeModel
import com.telvofen.fitness.weightloss.model.Recipe
import com.telvofen.fitness.weightloss.network.ApiClient
import kotlin.math.ceil

class HomeFragment : BaseFragment() {
    /**
     * Passed by reference to HomeAdapter, so clearing and refilling it here changes what the grid
     * shows after notifyDataSetChanged. The click handler also indexes into it by adapter
     * position.
     */
    private val lsRecipes: ArrayList<Recipe> = ArrayList()
    /**
     * Sent as the limit query parameter. This screen only ever asks for offset 0, so only the
     * first page of this size is requested.
     */
    private val limit = 20

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        // Sets the top bar to 24 dp in pixels, rounded up. At a density of 1.5 that is 36 px; at
        // 1.33 it is 31.92, which becomes 32.
        requireView().findViewById<RelativeLayout>(R.id.layoutTop).layoutParams.height =
                ceil(24 * resources.displayMetrics.density).toInt()

        val layoutManager = GridLayoutManager(activity, 2)
        // The header (the first recipe, with its keys) spans both columns, recipe cards take one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is looked up on every call. While it is null its view type never
                // matches, so every row would span both columns.
                val adapter = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter
                return if (adapter?.getItemViewType(position) == HomeAdapter.ITEM_VIEW_TYPE) 1 else 2
            }
        }
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = HomeAdapter(activity as BaseActivity, lsRecipes, object : CustomAdapterListener {
            override fun clickItem(position: Int) {
                // The detail screen opens only from onAdClosed, so if getInstance returns null the
                // tap does nothing. position is read from lsRecipes when the ad closes, so it must
                // still be valid then.
                MyAppication.getInstance()?.showInterstialAd(object : MyAppication.AdCloseListener {
                    override fun onAdClosed() {
                        val intent = Intent(activity, RecipeDetailActivity::class.java)
                        intent.putExtra(Define.RECIPE_DETAIL_ID_TAG, lsRecipes[position].id)
                        // Only this screen adds FROM_TITAHO_TAG; RecipesFragment opens the same
                        // activity without it.
                        intent.putExtra(Define.FROM_TITAHO_TAG, true)
                        startActivity(intent)
                    }

                    override fun onShowAd() {
                    }
                })
            }
        })

        // Passes true for this first load, as the retry does; RecipesFragment passes false only
        // for its later pages.
        makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getListRecipe(limit, 0), true)
        requireView().findViewById<Button>(R.id.btnRetry).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btnRetry -> makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getListRecipe(limit, 0), true)
        }
    }

    override fun startRequest(url: String) {
        super.startRequest(url)
        requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.VISIBLE
    }

    override fun getResponse(url: String, data: String) {
        super.getResponse(url, data)
        try {
            val mList = Gson().fromJson(data, ListRecipeModel::class.java)
            // Cleared only after parsing succeeds, so data that fails to parse leaves the previous
            // recipes in place while the error layout shows.
            lsRecipes.clear()
            lsRecipes.addAll(mList.list)
            requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
        } catch (e: Exception) {
            requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.title_load_data_error)
        }
        // Runs after both branches, so the loading view is hidden and the grid is redrawn whether
        // or not parsing succeeded.
        requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
    }

    override fun getError(url: String, errorMessage: String, code: Int) {
        super.getError(url, errorMessage, code)
        requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
        // A 404 shows the server's own message; every other code shows the generic load error.
        requireView().findViewById<TextView>(R.id.tvErrorMessage).text =
                if (code == 404) errorMessage else getString(R.string.title_load_data_error)
    }
}
