/*
 * Shows the recipes saved in the app database as a two-column grid, or an empty-state message when
 * none are stored. Once the view exists, initUI sizes the top bar, loads every stored detail into
 * lsRecipes, gives that list to FavAdapter and subscribes to the shared event bus. Tapping an item
 * waits for the interstitial ad callback before opening RecipeDetailActivity. A confirmed delete
 * removes the database row and posts EVENT_RECIPE, which the subscription turns into a refreshData
 * call that refills the same list object and notifies the adapter.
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
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.BaseFragment
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity
import com.telvofen.fitness.weightloss.adapter.FavAdapter
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.custom.CustomFavAdapterListener
import com.telvofen.fitness.weightloss.custom.MFDialogFragment
import com.telvofen.fitness.weightloss.custom.SampleEventsBus
import com.telvofen.fitness.weightloss.model.Detail
import kotlin.math.ceil

class FavFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * The positions passed to clickItem and clickDeleteItem are indexes into this list, so its
     * order must match what the adapter shows.
     */
    var lsRecipes: ArrayList<Detail> = ArrayList()
    private var eventDisposable: Disposable? = null

    companion object {
        fun newInstance(): FavFragment {
            return FavFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        // 24dp converted to pixels for the top bar height
        val sizeActionbarBase: Float = 24F
        // ceil rounds a fractional result up, so a density of 2.625 gives 24 * 2.625 = 63.0, which
        // is 63 px, and 1.33 gives 31.92, which is 32 px. The !! throws if the fragment has no
        // context.
        val px = ceil((sizeActionbarBase * context?.resources?.displayMetrics?.density!!)).toInt()
        (requireView().findViewById<RelativeLayout>(R.id.layoutTop)).layoutParams.height = px
        (requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)).isRefreshing = false
        (requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)).isEnabled = false

        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        val activity: BaseActivity = activity as BaseActivity

        (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)).layoutManager = GridLayoutManager(activity, 2)
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.mRecyclerView), false)
        // The list is refilled, not appended to, so a view recreated on the same instance does not
        // show every item twice.
        lsRecipes.clear()
        // The !! throws NullPointerException if the application instance or its database handler
        // is null.
        lsRecipes.addAll(MyAppication.instance?.databaseHandler?.allDetails!!)
        // An empty list reuses the error panel for a bookmark-empty message, with the retry button
        // hidden but still taking up its space.
        if (lsRecipes.isNotEmpty()) {
            (requireView().findViewById<RelativeLayout>(R.id.layout_error)).visibility = View.GONE
        } else {
            (requireView().findViewById<RelativeLayout>(R.id.layout_error)).visibility = View.VISIBLE
            (requireView().findViewById<Button>(R.id.btnRetry)).visibility = View.INVISIBLE
            (requireView().findViewById<TextView>(R.id.tvErrorMessage)).text = getString(R.string.message_bookmark_empty)
        }
        (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)).adapter = FavAdapter(activity, lsRecipes, object : CustomFavAdapterListener {
            override fun clickItem(position: Int) {
                // Navigation happens only inside onAdClosed, so the detail screen opens only if
                // that callback fires.
                MyAppication.instance?.showInterstialAd(object : MyAppication.AdCloseListener {
                    override fun onShowAd() {

                    }

                    override fun onAdClosed() {
                        val intent = Intent(requireActivity(), RecipeDetailActivity::class.java)
                        // The index is read when the ad closes rather than when the item is
                        // tapped, so it refers to whatever lsRecipes holds at that moment.
                        intent.putExtra(Define.RECIPE_DETAIL_ID_TAG, lsRecipes[position].id?.toString())
                        startActivity(intent)
                    }
                })


            }

            override fun clickDeleteItem(position: Int) {
                val fragment = MFDialogFragment.newInstance("",
                        getString(R.string.message_delete_recipe),
                        getString(R.string.title_ok),
                        getString(R.string.title_cancel))
                fragment.setDialogFragmentListener(object : MFDialogFragment.MFDialogFragmentListener {
                    override fun positiveClick() {
                        // The grid is not changed here directly; the row disappears only after the
                        // posted event reaches the subscriber below and refreshData reloads the
                        // list.
                        MyAppication.instance?.databaseHandler?.deleteDetail(lsRecipes[position].id.toString())
                        SampleEventsBus.getInstance()!!.postFragmentAction(SampleEventsBus.EVENT_RECIPE)

                    }

                    override fun negativeClick() {

                    }
                })
                // The dialog is shown only while a fragment manager is available, so a tap that
                // arrives after the fragment has detached does nothing.
                fragmentManager?.let { fragment.show(it, "dialog") }
            }
        })
        (requireView().findViewById<Button>(R.id.btnRetry)).setOnClickListener(this)

        // Results are observed on the main thread because refreshData touches views. The !! throws
        // if the bus instance or its observable is null.
        eventDisposable = (SampleEventsBus.getInstance()?.fragmentEventObservable?.subscribeOn(Schedulers.io()))!!
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int?> {
                    override fun accept(value: Int?) {
                        // Any other event value is ignored.
                        if (value == SampleEventsBus.EVENT_RECIPE) {
                            refreshData()
                        }
                    }

                });
    }

    override fun onDestroyView() {
        // The bus outlives this view, so the subscription ends with it; initUI subscribes again.
        eventDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * requireView throws when there is no view, so this must only run between initUI and
     * onDestroyView, which is the span in which the subscription is live.
     */
    fun refreshData() {
        lsRecipes.clear()
        lsRecipes.addAll(MyAppication.instance?.databaseHandler?.allDetails!!)
        (requireView().findViewById<RecyclerView>(R.id.mRecyclerView)).adapter?.notifyDataSetChanged()

        if (lsRecipes.isNotEmpty()) {
            (requireView().findViewById<RelativeLayout>(R.id.layout_error)).visibility = View.GONE
        } else {
            (requireView().findViewById<RelativeLayout>(R.id.layout_error)).visibility = View.VISIBLE
            (requireView().findViewById<Button>(R.id.btnRetry)).visibility = View.INVISIBLE
            (requireView().findViewById<TextView>(R.id.tvErrorMessage)).text = getString(R.string.message_bookmark_empty)
        }
    }


}
