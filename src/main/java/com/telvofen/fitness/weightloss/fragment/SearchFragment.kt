/*
 * Runs a paged recipe search. The keyboard's search action resets paging and requests the first
 * page. Scrolling to the bottom requests the next page of limit items, and the retry button
 * resends the current page. The overrides startRequest, getResponse and getError update the list
 * and views, sharing lsRecipes, offset, keySearch and isLoadmore with those listeners. getResponse
 * appends each page, inserts blank Recipe placeholders at fixed indexes when native ads exist, and
 * decides whether more pages may load, while getError hides the loading views and steps offset
 * back after a failed page.
 */
package com.telvofen.fitness.weightloss.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson

import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.BaseFragment
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.adapter.RecipeAdapter
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.custom.LoadingDialog
import com.telvofen.fitness.weightloss.custom.OnVerticalScrollListener
import com.telvofen.fitness.weightloss.model.ListSearchRecipeModel
import com.telvofen.fitness.weightloss.model.Recipe
import com.telvofen.fitness.weightloss.network.ApiClient

class SearchFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * Only getResponse (when the total exceeds the real recipes held) and getError (when it steps
     * offset back) set this to true.
     */
    private var isLoadmore: Boolean = false
    /**
     * Index of the first item of the page last requested: 0 for a new search, then 20, 40 and so
     * on.
     */
    private var offset: Int = 0
    /**
     * The same list instance is handed to RecipeAdapter, so changes appear only after
     * notifyDataSetChanged; it also holds blank placeholder Recipe entries, which is why counts
     * below filter them out.
     */
    var lsRecipes: ArrayList<Recipe> = ArrayList()
    private val limit = 20
    /**
     * The trimmed text of the last submitted search; getResponse compares it with the key
     * parameter of each answer's URL.
     */
    private var keySearch: String = ""

    companion object {
      fun newInstance(): SearchFragment {
        return SearchFragment()
      }
    }

    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
      rootView = inflater.inflate(R.layout.fragment_search, container, false)
      return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      initUI()
    }

    private fun initUI() {
      Glide.with(this).load("file:///android_asset/images/ic_loading.gif")
          .into(requireView().findViewById<ImageView>(R.id.imvLoading))

      // 24dp turned into pixels and rounded up, e.g. 66 pixels at density 2.75.
      val statusBarHeight = Math.ceil((24 * resources.displayMetrics.density).toDouble()).toInt()
      requireView().findViewById<RelativeLayout>(R.id.layoutTop).layoutParams.height =
        statusBarHeight

      requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
      // With refreshing off and the layout disabled, the pull-to-refresh gesture never starts
      // here.
      requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = false

      val layoutManager = GridLayoutManager(activity, 2)
      // Recipe rows fill one of the two columns and any other view type spans both; before the
      // adapter is set, every position spans both.
      layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
          if (mRecyclerView != null) {
            if (mRecyclerView.adapter != null) {
              return if (mRecyclerView.adapter!!.getItemViewType(position) == RecipeAdapter.ITEM_VIEW_TYPE) {
                1
              } else {
                2
              }
            }
          }
          return 2
        }
      }
      requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager = layoutManager
      ViewCompat.setNestedScrollingEnabled(requireView().findViewById(R.id.mRecyclerView), false)

      // The adapter reads lsRecipes directly, so this fragment must notify it after each change to
      // the list.
      requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
        RecipeAdapter(activity as BaseActivity, lsRecipes, SearchItemClickListener(this))

      requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
          .addOnScrollListener(object : OnVerticalScrollListener() {
            override fun onScrolledToBottom() {
              super.onScrolledToBottom()

              // isLoadmore is false until the first page arrives, while a page is on its way and
              // after the last one, so scrolling to the bottom sends nothing then.
              if (isLoadmore) {
                // Cleared before the request so further scroll events cannot send the same page
                // again.
                isLoadmore = false
                offset += limit
                makeApiRequest(
                  ApiClient.getApiService(activity as BaseActivity).searchRecipesByName(
                    keySearch, limit, offset
                  ), false
                )
                requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility =
                  View.VISIBLE
              }
            }
          })

      requireView().findViewById<EditText>(R.id.edtInputSearch)
          .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
              if (s.length == 0) requireView().findViewById<ImageView>(R.id.imvClearText).visibility =
                View.INVISIBLE
              else requireView().findViewById<ImageView>(R.id.imvClearText).visibility =
                View.VISIBLE
            }

            override fun beforeTextChanged(
              s: CharSequence, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
          })

      requireView().findViewById<EditText>(R.id.edtInputSearch)
          .setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Offset and list are reset and the adapter notified before the request, so
                // results of the previous query disappear at once.
                offset = 0
                lsRecipes.clear()
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
                keySearch =
                  requireView().findViewById<EditText>(R.id.edtInputSearch).text.toString().trim()
                makeApiRequest(
                  ApiClient.getApiService(activity as BaseActivity).searchRecipesByName(
                    keySearch, limit, offset
                  ), true
                )
                (activity as BaseActivity).hideVK()
                return true
              }
              return false
            }
          })

      requireView().findViewById<Button>(R.id.btnRetry).setOnClickListener(this)
      requireView().findViewById<ImageView>(R.id.imvClearText).setOnClickListener(this)


    }

    /**
     * Handles the two views registered at the end of initUI.
     */
    override fun onClick(v: View) {
      super.onClick(v)
      when (v.id) {
        R.id.btnRetry -> {
          // Uses the current keySearch and offset, so after getError has stepped offset back this
          // asks again for the page that failed.
          makeApiRequest(
            ApiClient.getApiService(activity as BaseActivity).searchRecipesByName(
              keySearch, limit, offset
            ), true
          )
        }

        // Setting empty text runs afterTextChanged, which hides the clear icon.
        R.id.imvClearText -> requireView().findViewById<EditText>(R.id.edtInputSearch).setText("")
      }
    }

    override fun startRequest(url: String) {
      super.startRequest(url)
      // The full-screen loading view shows for every request, while layoutLoading is shown only by
      // the scroll listener for later pages.
      requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.VISIBLE
    }

    override fun getResponse(url: String, data: String) {
      super.getResponse(url, data)
      // A late answer to an earlier query or page is dropped, so it never mixes with the list shown.
      val uri = Uri.parse(url)
      // Both parameters are compared as strings, so an answer for offset 20 is kept only while
      // offset is still 20.
      if (uri.getQueryParameter("key") != keySearch || uri.getQueryParameter("offset") != offset.toString()) return

      try {

        // The page is parsed from the raw response body; a null list throws at the !! and the
        // catch below reports the page as failed, leaving lsRecipes unchanged.
        val mList = Gson().fromJson(data, ListSearchRecipeModel::class.java)
        lsRecipes.addAll(mList?.list!!)

        // Insert empty placeholder items where native ads are shown
        if (MyAppication.instance?.initAds!!) {
          if (MyAppication.instance?.mNativeAds != null && MyAppication.instance?.mNativeAds?.size!! >= 1) {
            // Block n needs at least n native ads and inserts at index 6, 19, 32, 45 or 60 only
            // when the list reaches past that index and the item there is a real recipe, so an
            // index already holding a placeholder gets no second one on a later page.
            if (lsRecipes.size > 6 && !lsRecipes[6].id.isNullOrBlank() && !lsRecipes[6].name.isNullOrBlank()) {
              lsRecipes.add(6, Recipe())
            }
          }
        }

        // Example with two ads and a first page of 20: a placeholder goes in at 6 (size 21), then
        // at 19 since 21 > 19 (size 22).
        if (MyAppication.instance?.initAds!!) {
          if (MyAppication.instance?.mNativeAds != null && MyAppication.instance?.mNativeAds?.size!! >= 2) {
            if (lsRecipes.size > 19 && !lsRecipes[19].id.isNullOrBlank() && !lsRecipes[19].name.isNullOrBlank()) {
              lsRecipes.add(19, Recipe())
            }
          }
        }

        if (MyAppication.instance?.initAds!!) {
          if (MyAppication.instance?.mNativeAds != null && MyAppication.instance?.mNativeAds?.size!! >= 3) {
            if (lsRecipes.size > 32 && !lsRecipes[32].id.isNullOrBlank() && !lsRecipes[32].name.isNullOrBlank()) {
              lsRecipes.add(32, Recipe())
            }
          }
        }

        if (MyAppication.instance?.initAds!!) {
          if (MyAppication.instance?.mNativeAds != null && MyAppication.instance?.mNativeAds?.size!! >= 4) {
            if (lsRecipes.size > 45 && !lsRecipes[45].id.isNullOrBlank() && !lsRecipes[45].name.isNullOrBlank()) {
              lsRecipes.add(45, Recipe())
            }
          }
        }

        if (MyAppication.instance?.initAds!!) {
          if (MyAppication.instance?.mNativeAds != null && MyAppication.instance?.mNativeAds?.size!! >= 5) {
            if (lsRecipes.size > 60 && !lsRecipes[60].id.isNullOrBlank() && !lsRecipes[60].name.isNullOrBlank()) {
              lsRecipes.add(60, Recipe())
            }
          }
        }

        // Placeholders are left out of the count. With toTal 45, two pages give 40 real recipes,
        // so loading continues; a third page of 5 makes 45 and stops it.
        isLoadmore = mList.toTal > lsRecipes.filter {
          !it.id.isNullOrBlank() && !it.name.isNullOrBlank()
        }.size
        Utils.Log("isLoadmore : " + mList.toTal + " - " + lsRecipes.size)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
      } catch (ignored: Exception) {
        // With code -1 and an empty list, getError shows the no-recipe text rather than this
        // message.
        getError(url, getString(R.string.title_load_data_error), -1)
        return
      }

      // Reached only when the page parsed, so an empty list here means the search found nothing.
      if (lsRecipes.isEmpty()) {
        requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvErrorMessage).text =
          getString(R.string.message_no_recipe_found)
      } else {
        requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
      }

      requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
      requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
      requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
      requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
    }

    override fun getError(url: String, errorMessage: String, errorCode: Int) {
      super.getError(url, errorMessage, errorCode)
      requireView().findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
      requireView().findViewById<LoadingDialog>(R.id.loadingDialog).visibility = View.GONE
      requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false

      if (lsRecipes.isEmpty()) {
        requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
        // Only a 404 shows the message passed in; every other code, including -1 from a parse
        // failure, shows the no-recipe text.
        requireView().findViewById<TextView>(R.id.tvErrorMessage).text =
          if (errorCode == 404) errorMessage else {
            getString(R.string.message_no_recipe_found)
          }

      } else {
        requireView().findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
        // The failed page is asked for again on the next scroll to the bottom.
        if (offset > 0) {
          // Example: a failed page at offset 40 steps back to 20, and the next scroll adds limit
          // again to ask for 40.
          offset -= limit
          isLoadmore = true
        }
      }
    }

  }
