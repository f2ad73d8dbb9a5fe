/*
 * Shows the stored shopping list in a RecyclerView, lets the user delete an entry after an
 * OK/Cancel dialog, and reloads when the event bus posts the shopping-list event. onCreateView
 * inflates and keeps rootView, then onViewCreated calls initUI, which wires the adapter to
 * lsShoppingList, fills the list via initData and subscribes to the bus. The adapter and this
 * fragment share that one list, so every change is made in place and followed by
 * notifyDataSetChanged. onDestroyView ends the subscription.
 */
package com.telvofen.fitness.weightloss.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.BaseFragment
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.activity.MainActivity
import com.telvofen.fitness.weightloss.adapter.ShoppingListAdapter
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.custom.CustomShopingListAdapterListener
import com.telvofen.fitness.weightloss.custom.MFDialogFragment
import com.telvofen.fitness.weightloss.custom.SampleEventsBus
import com.telvofen.fitness.weightloss.model.ShoppingList

import java.util.ArrayList

class ShoppingListFragment : BaseFragment() {

    /**
     * Set in onCreateView, and every view lookup here unwraps it with !!, so initUI and initData
     * must only run after inflation.
     */
    private var rootView: View? = null
    /**
     * This same instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    val lsShoppingList = ArrayList<ShoppingList>()
    private var eventDisposable: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * If the database handler or its result is null, the list stays empty and the empty message is
     * shown.
     */
    fun initData() {
        lsShoppingList.clear()
        val ls = MyAppication.getInstance()?.databaseHandler?.allShoppingList
        ls?.let { lsShoppingList.addAll(it) }
        rootView!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()

        Utils.Log("shpoppomg list: " + lsShoppingList)

        // The error layout doubles as the empty state; INVISIBLE hides the retry button but keeps
        // its space.
        if (lsShoppingList.isEmpty()) {
            rootView!!.findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
            rootView!!.findViewById<Button>(R.id.btnRetry).visibility = View.INVISIBLE
            rootView!!.findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.message_shopping_list_empty)
        } else {
            rootView!!.findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
        }

    }

    fun initUI() {
        // Converts 24dp to pixels, rounding up: at density 1.33, 24 × 1.33 = 31.92, which becomes
        // 32.
        val topPaddingPX = Math.ceil((24 * context!!.resources.displayMetrics.density).toDouble()).toInt()
        val layoutParams = rootView!!.findViewById<RelativeLayout>(R.id.layoutTop).layoutParams
        layoutParams.height = topPaddingPX

        // Pull-to-refresh is switched off, so reloads come only from initData calls.
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = false

        // Needs the host activity to be MainActivity, or the cast throws.
        rootView!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(activity as MainActivity)
        ViewCompat.setNestedScrollingEnabled(rootView!!.findViewById(R.id.mRecyclerView), false)

        rootView!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = ShoppingListAdapter(activity as BaseActivity, lsShoppingList, object : CustomShopingListAdapterListener {
            // Header removal does nothing on this screen.
            override fun clickRemoveHeader(i: Int) {}

            // i is the tapped position in lsShoppingList, still used when the dialog is confirmed
            // later.
            override fun clickItem(i: Int) {
                val message = "Remove " + lsShoppingList[i].name + " in shopping list?"
                val positive = getString(R.string.title_ok)
                val negative = getString(R.string.title_cancel)

                val frag = MFDialogFragment.newInstance("", message, positive, negative)
                frag.setDialogFragmentListener(object : MFDialogFragment.MFDialogFragmentListener {
                    override fun positiveClick() {
                        // Deletion reads lsShoppingList[i] for its id, so it must come before
                        // removeAt; the posted event is EVENT_RECIPE, so it does not trigger this
                        // fragment's own reload.
                        MyAppication.getInstance()?.databaseHandler?.deleteShoppingList(lsShoppingList[i].id)
                        SampleEventsBus.getInstance()!!.postFragmentAction(SampleEventsBus.EVENT_RECIPE)
                        lsShoppingList.removeAt(i)
                        rootView!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
                        if (lsShoppingList.isEmpty()) {
                            rootView!!.findViewById<RelativeLayout>(R.id.layout_error).visibility = View.VISIBLE
                            rootView!!.findViewById<Button>(R.id.btnRetry).visibility = View.INVISIBLE
                            rootView!!.findViewById<TextView>(R.id.tvErrorMessage).text = getString(R.string.message_shopping_list_empty)
                        } else {
                            rootView!!.findViewById<RelativeLayout>(R.id.layout_error).visibility = View.GONE
                        }
                    }

                    override fun negativeClick() {

                    }
                })
                // With no fragment manager the dialog is not shown and nothing is deleted.
                fragmentManager?.let { frag.show(it, "dialog") }

            }

        })

        // Runs after the adapter is attached so its notifyDataSetChanged reaches the list.
        initData()
        // Reload the list whenever a shopping list event is posted
        eventDisposable = SampleEventsBus.getInstance()?.fragmentEventObservable?.subscribeOn(Schedulers.io())!!
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(Consumer<Int?> { event ->
                    if (event == SampleEventsBus.EVENT_SHOPPING_LIST) {
                        // observeOn puts this on the main thread, which initData needs because it
                        // touches views; all other event values are ignored.
                        initData()
                    }
                })

    }

    override fun onDestroyView() {
        // The bus outlives this view, so the subscription ends with it; initUI subscribes again.
        eventDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Keeps the inflated view for the later lookups in initUI and initData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_shopping_list, container, false)
        return rootView
    }

    companion object {
        fun newInstance(): ShoppingListFragment {
            return ShoppingListFragment()
        }
    }

}
