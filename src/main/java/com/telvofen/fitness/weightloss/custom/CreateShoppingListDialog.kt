/*
 * A full-screen dialog asks for a name and hands the trimmed text to createFavouriteDialogListener
 * when Done is tapped. newInstance stores an optional starting value in the arguments, and
 * onCreateView inflates the layout so that a tap on its root dismisses. onViewCreated then runs
 * initUI, which switches to edit mode when that value is present and wires the clicks. The
 * listener lives only in a field, so it has to be set on each instance, and the keyboard is hidden
 * on dismissal.
 */
package com.telvofen.fitness.weightloss.custom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telvofen.fitness.weightloss.R

import java.lang.reflect.InvocationTargetException

class CreateShoppingListDialog : DialogFragment(),View.OnClickListener{

    var createFavouriteDialogListener: CreateFavouriteDialogListener? = null
    var ingredient: String?=null
    /**
     * When the fragment still has a view, this uses the root view's window token. Without one, and
     * with forceToggle set, it toggles the keyboard only if the reflected height is above zero,
     * and any failure there is ignored.
     */
    fun Fragment.hideKeyboard(context: Context, forceToggle: Boolean = true) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentToken = view?.rootView?.windowToken
        if (currentToken != null) {
            imm.hideSoftInputFromWindow(currentToken, 0)
        } else if (forceToggle) {
            try {
                if (getKeyboardHeight(imm) > 0) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            } catch (e: Exception) {
            }
        }
    }


    // Reads the visible IME height through a hidden framework method
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun getKeyboardHeight(imm: InputMethodManager): Int {
        val m = InputMethodManager::class.java
            .getMethod("getInputMethodWindowVisibleHeight")
        return m.invoke(imm) as Int
    }
    companion object {
        val FAV_FOLDER_TAG="fav_folder"
        /**
         * A null name leaves the bundle empty, which opens the dialog in create mode. An empty
         * name is stored, but initUI treats it the same way.
         */
        fun newInstance(folderName:String?): CreateShoppingListDialog {
            val args = Bundle()
            folderName?.run {
                args.putString(FAV_FOLDER_TAG,folderName)
            }

            val fragment = CreateShoppingListDialog()
            fragment.arguments = args
            return fragment
        }

    }

    fun initUI() {
        // Edit mode applies only when the argument is neither null nor empty: newInstance("Eggs")
        // shows the edit title with "Eggs" filled in.
        arguments?.getString(FAV_FOLDER_TAG).isNullOrEmpty().let {
            if(!it) {
                ingredient = arguments?.getString(FAV_FOLDER_TAG)
                requireView().findViewById<TextView>(R.id.tv_title).text= getString(R.string.title_edit_ingredient)
                requireView().findViewById<EditText>(R.id.edt_name).setText(ingredient)
            }
        }
        // lnContent has no branch in onClick. Its listener only consumes taps on the content so
        // they do not reach the root view's dismiss listener.
        requireView().findViewById<LinearLayout>(R.id.lnContent).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_done).setOnClickListener(this)
    }
    override fun onClick(v: View) {
        when(v.id){
        R.id.tv_done->{
            val edtName= requireView().findViewById<EditText>(R.id.edt_name)
            val dataEdt=edtName.text
            // Blank or whitespace-only input, such as "   ", shows a toast and keeps the dialog
            // open. Done never dismisses here; closing is left to the listener or to a tap outside
            // the content.
            if(dataEdt.trim().isEmpty()){
                Toast.makeText(activity, getString(R.string.message_input_ingredient),Toast.LENGTH_SHORT).show()
                return
            }
            if(createFavouriteDialogListener!=null){
                createFavouriteDialogListener?.actionDone(requireView().findViewById<EditText>(R.id.edt_name).text.toString().trim())
            }
        }
        }

    }

    interface CreateFavouriteDialogListener {
        fun actionDone(name: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the dialog gets its content view, so it is
        // done right after the base dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_create_favourite, container, false)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        return view
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // context is null once the fragment is detached, so the keyboard is hidden only while it
        // is attached.
        context?.let {
            hideKeyboard(it)
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }
}
