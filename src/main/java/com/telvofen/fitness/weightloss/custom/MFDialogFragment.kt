/*
 * Shows an alert dialog built from up to four strings that newInstance stores in the fragment
 * arguments, and passes button taps to a listener set from outside. The strings are read back from
 * the arguments in onCreateDialog, so they survive the fragment being recreated. The listener is a
 * plain field, so a recreated instance starts with it null until it is set again. onCreateDialog
 * builds the dialog first, and onStart then colors both buttons once they exist.
 */
package com.telvofen.fitness.weightloss.custom

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class MFDialogFragment : DialogFragment() {

    interface MFDialogFragmentListener {
        fun positiveClick()
        fun negativeClick()
    }

    /**
     * While this is null, taps on either button do nothing, because both button callbacks reach it
     * through a safe call.
     */
    var mFDialogFragmentListener: MFDialogFragmentListener? = null

    companion object {
        /**
         * The four keys here must match the ones onCreateDialog reads. A string passed as empty
         * later drops that part of the dialog.
         */
        fun newInstance(title: String, message: String, positive: String, negative: String): MFDialogFragment {
            val fragment = MFDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("positive", positive)
            bundle.putString("negative", negative)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positive = arguments?.getString("positive")
        val negative = arguments?.getString("negative")

        // builder is null when the fragment has no activity. Each builder call below is then
        // skipped, and the final create call throws NullPointerException.
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }

        // A null or empty string leaves that part out. For example, newInstance("", "Delete?",
        // "Yes", "") gives a dialog with no title and only a positive button.
        if (!title.isNullOrEmpty())
            builder?.setTitle(title)

        if (!message.isNullOrEmpty()) {
            builder?.setMessage(message)
        }

        if (!positive.isNullOrEmpty()) {
            builder?.setPositiveButton(positive,
                    DialogInterface.OnClickListener { dialog, which ->
                        mFDialogFragmentListener?.positiveClick()
                    })
        }

        if (!negative.isNullOrEmpty()) {
            builder?.setNegativeButton(negative,
                    DialogInterface.OnClickListener { dialog, id ->
                        mFDialogFragmentListener?.negativeClick()
                    })
        }

        return builder?.create() ?: throw NullPointerException()
    }


    /**
     * Buttons only exist once the dialog is shown, so coloring happens here and not in
     * onCreateDialog. An omitted button is still there, only hidden, so getButton never returns
     * null here.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#1aaeae"))
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#1aaeae"))
    }

    /**
     * Has the same effect as assigning the property directly. It must be called before the user
     * can tap a button for the taps to be forwarded.
     */
    fun setDialogFragmentListener(mFDialogFragmentListener: MFDialogFragmentListener) {
        this.mFDialogFragmentListener = mFDialogFragmentListener
    }
}
