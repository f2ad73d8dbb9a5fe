/*
 * Lists one category's recipes in a two-column grid, loading them limit at a time and appending
 * each page as the user reaches the bottom. cateId and the title come from the fragment arguments.
 * initUI requests offset 0, and the scroll listener requests later pages while isLoadmore is true.
 * getResponse appends a page and sets isLoadmore from the server total. getError hides the loading
 * views and, for a failed later page, steps offset back so that page is asked for again.
 */
package com.telvofen.fitness.weightloss.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.telvofen.fitness.weightloss.adapter.RecipeAdapter
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener
import com.telvofen.fitness.weightloss.custom.LoadingDialog
import com.telvofen.fitness.weightloss.custom.OnVerticalScrollListener
import com.telvofen.fitness.weightloss.model.ListRecipeModel
import com.telvofen.fitness.weightloss.model.Recipe
import com.telvofen.fitness.weightloss.network.ApiClient
import kotlin.math.ceil

/**
 * One category's recipes, opened by MainActivity.switchView(1, bundle, title).
 */
class RecipesFragment : BaseFragment() {
    /**
     * Never cleared here, so every successful page is appended to what is already loaded. The
     * adapter holds this same instance.
     */
    private val lsRecipes: ArrayList<Recipe> = ArrayList()
    /**
     * Gates the next-page request. It stays false until a response shows more recipes on the
     * server, and goes back to false while a page is in flight.
     */
    private var isLoadmore: Boolean = false
    /**
     * Offset of the last page asked for. It moves up by limit for each next page and back by limit
     * when a later page fails.
     */
    private var offset: Int = 0
    private val limit = 20
    /**
     * Empty string when the arguments lack RECIPE_CATE_ID; it is still sent as the id query
     * parameter.
     */
    private var cateId: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_recipes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        requireView().findViewById<RelativeLayout>(R.id.layoutTop).layoutParams.height =
                ceil(24 * resources.displayMetrics.density).toInt()
        cateId = arguments?.getString(Define.RECIPE_CATE_ID) ?: ""
        // Uses the category name if present, otherwise the toolbar title argument.
        requireView().findViewById<TextView>(R.id.tvTitle).text = arguments?.getString(Define.RECIPE_CATE_NAME)
                ?: arguments?.getString(Define.INSTANCE.getTOOLBAR_TITLE())

        val layoutManager = GridLayoutManager(activity, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter
                // Same span rule as the home grid: only ITEM_VIEW_TYPE rows take one of the two
                // columns.
                return if (adapter?.getItemViewType(position) == RecipeAdapter.ITEM_VIEW_TYPE) 1 else 2
            }
        }
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = RecipeAdapter(activity as BaseActivity, lsRecipes, object : CustomAdapterListener {
            override fun clickItem(position: Int) {
                MyAppication.getInstance()?.showInterstialAd(object : MyAppication.AdCloseListener {
                    override fun onAdClosed() {
                        val intent = Intent(activity, RecipeDetailActivity::class.java)
                        intent.putExtra(Define.RECIPE_DETAIL_ID_TAG, lsRecipes[position].id)
                        startActivity(intent)
                    }

                    override fun onShowAd() {
                    }
                })
            }
        })
        mRecyclerView.addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
                super.onScrolledToBottom()
                // Next page only while the server total is above what is loaded.
                if (isLoadmore) {
                    // Cleared before the request, so further bottom callbacks that arrive before
                    // the response don't start a second request for the same page.
                    isLoadmore = false
                    // With limit 20, the first next page asks for offset 20 and the one after asks
                    // for 40.
                    offset += limit
                    makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getRecipesByCategory(cateId, limit, offset), false)
                    // Shows the bottom loading row; getResponse and getError both hide it.
                    requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.VISIBLE
                }
            }
        })

        // offset is still 0 here, so this asks for the first page.
        makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getRecipesByCategory(cateId, limit, offset), true)
        requireView().findViewById<Button>(R.id.btnRetry).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imvBack).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // Retry repeats the request at the current offset.
            R.id.btnRetry -> makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getRecipesByCategory(cateId, limit, offset), true)
            R.id.imvBack -> activity?.onBackPressed()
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
            lsRecipes.addAll(mList.list)
            // Worked example: a total of 21 with 20 loaded gives true. The next page brings one
            // recipe, 21 is not above 21, and loading stops.
            isLoadmore = mList.toTal > lsRecipes.size
        } catch (ignored: Exception) {
            // Parse failures go through getError with code -1, so they show the generic message.
            // The return skips the success handling, whose loading views getError has already
            // hidden.
            getError(url, getString(R.string.title_load_data_error), -1)
            return
        }
        // A successful but empty response with nothing loaded shows the no-recipe message instead
        // of a load error.
        if (lsRecipes.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.message_no_recipe_found)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
        requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
    }

    override fun getError(url: String, errorMessage: String, code: Int) {
        super.getError(url, errorMessage, code)
        requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
        requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
        // Pages already shown stay visible; the error layout replaces only an empty list.
        if (lsRecipes.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvErrorMessage).text =
                    if (code == 404) errorMessage else getString(R.string.title_load_data_error)
        } else if (offset > 0) {
            // The failed page is asked for again on the next scroll to the bottom.
            offset -= limit
            // Example: a failed page at offset 20 has just stepped back to 0. With isLoadmore set,
            // the next bottom scroll adds 20 again and repeats the request at 20. A failure at
            // offset 0 with items loaded changes neither value.
            isLoadmore = true
        }
    }
}
