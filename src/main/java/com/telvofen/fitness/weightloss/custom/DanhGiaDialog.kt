/*
 * A full-screen dialog offers four actions: rate the app in the store, share its store link, open
 * a developer listing, or stop the rating prompts. Every action, and the close icon too, dismisses
 * the dialog and then calls onDimissDanhGia. The decline action first writes 7 to the rate-check
 * preference. Views are wired in initUI from onViewCreated, after onCreateView has inflated the
 * layout.
 */
package com.telvofen.fitness.weightloss.custom

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.common.Prefs

class DanhGiaDialog : DialogFragment(), View.OnClickListener {
    var onDimissDanhGia: OnDimissDanhGia? = null
    fun initUI() {
        requireView().findViewById<Button>(R.id.btnDanhGia).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnChiaSe).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnLoadMoreApp).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnNoLoadMore).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imvClose).setOnClickListener(this)
        // rootView has no branch in onClick, so a click on it runs nothing.
        requireView().findViewById<RelativeLayout>(R.id.rootView).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnDanhGia -> {
                val uri = Uri.parse("market://details?id=" + activity?.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/fitness/apps/details?id=" + activity?.packageName)))
                }
                dismiss()
                onDimissDanhGia?.onDimiss()
            }
            R.id.btnChiaSe -> {
                // This is a plain-text share carrying the store link. The chooser makes the system
                // show the app picker every time instead of using a saved default.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing App")
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/fitness/apps/details?id=" + activity?.packageName)
                startActivity(Intent.createChooser(sendIntent, "Share App"))
                dismiss()
                onDimissDanhGia?.onDimiss()

            }
            R.id.imvClose -> {
                dismiss()
                onDimissDanhGia?.onDimiss()
            }
            R.id.btnLoadMoreApp -> {
                val uri = Uri.parse("market://developer?id=Example+Studio")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/fitness/apps/developer?id=Sample+Apps")))
                }
                dismiss()
                onDimissDanhGia?.onDimiss()
            }
            R.id.btnNoLoadMore->{
                // The host activity must be a BaseActivity, since this cast throws otherwise.
                Prefs.setValueInt(activity as BaseActivity, Prefs.PREF_COUNT_CHECK_RATE,7)
                dismiss()
                onDimissDanhGia?.onDimiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested before any content is set, so it comes straight
        // after the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_rate_invite_review, container, false)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A tap on the inflated root dismisses without calling onDimissDanhGia, unlike the button
        // paths.
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }

        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Called right after dismiss() on every button path and on the close icon.
     */
    interface OnDimissDanhGia {
        fun onDimiss()
    }
}
