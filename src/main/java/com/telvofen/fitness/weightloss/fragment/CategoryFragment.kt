/*
 * Fetches the category list from the API and shows it in two lists: a two-column grid of key
 * categories and a vertical list of menu categories. initUI sizes the top spacer, sets up both
 * lists, issues the request and hooks up the retry button. The overrides startRequest, getResponse
 * and getError then switch among the loading overlay, the content and the error layout. A tap on
 * either list, or the automatic pick of the first menu entry, hands the category id and name to
 * MainActivity.switchView. Views are looked up again on every access, so they work only while the
 * fragment's view exists.
 */
package com.telvofen.fitness.weightloss.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.BaseFragment
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.activity.MainActivity
import com.telvofen.fitness.weightloss.adapter.CategoryKeyAdapter
import com.telvofen.fitness.weightloss.adapter.CategoryMenuAdapter
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.custom.CustomAdapterListener
import com.telvofen.fitness.weightloss.model.Category
import com.telvofen.fitness.weightloss.network.ApiClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class CategoryFragment : BaseFragment() {
    private lateinit var rootView: View
    /**
     * Each of these getters runs findViewById on every read, and requireView throws if there is no
     * view. They can only be used after onCreateView and before the view is destroyed.
     */
    private val loadingDialog: View get() = requireView().findViewById(R.id.loadingDialog)
    private val layout_error: View get() = requireView().findViewById(R.id.layout_error)
    private val layoutContent: View get() = requireView().findViewById(R.id.layoutContent)
    private val layoutTop: View get() = requireView().findViewById(R.id.layoutTop)
    private val btnRetry: View get() = requireView().findViewById(R.id.btnRetry)
    private val tvErrorMessage: TextView get() = requireView().findViewById(R.id.tvErrorMessage)
    private val imvLoading: ImageView get() = requireView().findViewById(R.id.imvLoading)
    private val mRecyclerViewRecipeKey: RecyclerView get() = requireView().findViewById(R.id.mRecyclerViewRecipeKey)
    private val mRecyclerViewRecipeMenu: RecyclerView get() = requireView().findViewById(R.id.mRecyclerViewRecipeMenu)

    companion object {
        fun newInstance(): CategoryFragment {
            return CategoryFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_category, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Only shows the loading overlay. Both getResponse and getError hide it again.
     */
    override fun startRequest(url: String) {
        super.startRequest(url)
        loadingDialog.visibility = View.VISIBLE
    }

    override fun getResponse(url: String, data: String) {
        super.getResponse(url, data)
        try {
            // Anything that fails from here down lands in the catch and shows the generic error
            // text. That includes malformed JSON, a failed cast of activity, or a null name
            // reaching !!.
            val mCategory = Gson().fromJson(data, Category::class.java)
            // The error layout appears only when both lists are null or empty. If either list has
            // items, the content is shown, and the RecyclerView of an empty list keeps whatever
            // adapter it had before. This branch leaves tvErrorMessage unchanged.
            if ((mCategory.key.isNullOrEmpty()) and (mCategory.menu.isNullOrEmpty())) {
                layout_error.visibility = View.VISIBLE
                layoutContent.visibility = View.GONE
            } else {
                // bind key recipe category
                if (mCategory.key?.isNotEmpty() == true) {
                    mRecyclerViewRecipeKey.adapter = CategoryKeyAdapter(
                            activity as BaseActivity,
                            mCategory.key,
                            object : CustomAdapterListener {
                                override fun clickItem(position: Int) {
                                    val bundle = Bundle()
                                    // position indexes the same key list that was handed to the
                                    // adapter, so the id and name match the tapped item.
                                    bundle.putString(Define.RECIPE_CATE_ID, mCategory.key?.get(position)?.id)
                                    bundle.putString(Define.RECIPE_CATE_NAME, mCategory.key?.get(position)?.name)

                                    (activity as MainActivity).switchView(1, bundle, mCategory.key?.get(position)?.name!!)
                                }
                            }
                    )
                }

                // bind menu recipe category
                if (mCategory.menu?.isNotEmpty() == true) {
                    mRecyclerViewRecipeMenu.adapter = CategoryMenuAdapter(
                            activity as BaseActivity,
                            mCategory.menu,
                            object : CustomAdapterListener {
                                override fun clickItem(position: Int) {
                                    val bundle = Bundle()
                                    bundle.putString(Define.RECIPE_CATE_ID, mCategory.menu?.get(position)?.id)
                                    bundle.putString(Define.RECIPE_CATE_NAME, mCategory.menu?.get(position)?.name)

                                    (activity as MainActivity).switchView(1, bundle, mCategory.menu?.get(position)?.name!!)
                                }
                            }
                    )

                    // tự động chọn category mặc định để hiển thị recipe
                    if (MyAppication.instance?.tuDong ?: throw NullPointerException()) {
                        val bundle = Bundle()
                        bundle.putString(Define.RECIPE_CATE_ID, mCategory.menu?.get(0)?.id)
                        bundle.putString(Define.RECIPE_CATE_NAME, mCategory.menu?.get(0)?.name)
                        (activity as MainActivity).switchView(1, bundle, mCategory.menu?.get(0)?.name!!)
                    }
                }

                layout_error.visibility = View.GONE
                layoutContent.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            layout_error.visibility = View.VISIBLE
            layoutContent.visibility = View.GONE
            tvErrorMessage.text = getString(R.string.message_get_category_error)
        }

        // Runs after both the success path and the catch.
        loadingDialog.visibility = View.GONE
        // The adapter is still null if no menu list has ever been bound, and the safe call then
        // skips the refresh.
        mRecyclerViewRecipeMenu.adapter?.notifyDataSetChanged()
    }

    override fun getError(url: String, errorMessage: String, statusCode: Int) {
        super.getError(url, errorMessage, statusCode)
        loadingDialog.visibility = View.GONE
        layout_error.visibility = View.VISIBLE
        layoutContent.visibility = View.GONE
        // A 404 shows the server's own message. Any other status, for example 500, shows the
        // generic category error string.
        tvErrorMessage.text = if (statusCode == 404) errorMessage else getString(R.string.message_get_category_error)
    }

    fun initUI() {
        // Converts 24dp to pixels and rounds up. For example, density 1.33 gives 31.92, so the
        // height is 32 px. context!! throws if the fragment is detached.
        val topHeight = ceil(24 * context!!.resources.displayMetrics.density).toInt()
        layoutTop.layoutParams.height = topHeight

        Glide.with(this).load("file:///android_asset/images/ic_loading.gif").into(imvLoading)
        mRecyclerViewRecipeKey.layoutManager = GridLayoutManager(context, 2)
        mRecyclerViewRecipeMenu.layoutManager = LinearLayoutManager(activity)

        ViewCompat.setNestedScrollingEnabled(mRecyclerViewRecipeMenu, false)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewRecipeKey, false)

        // onClick repeats this exact call for a retry. Both the retry path and this first request
        // go through makeApiRequest with the same arguments.
        makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getListCategory(), true)
        btnRetry.setOnClickListener(this)
    }

    /**
     * The fragment itself is the click listener set in initUI. Ids other than btnRetry get only
     * the base class handling.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btnRetry -> makeApiRequest(ApiClient.getApiService(activity as BaseActivity).getListCategory(), true)
        }
    }
}
