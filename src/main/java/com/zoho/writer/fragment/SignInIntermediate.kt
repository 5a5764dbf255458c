/*
 * Full-screen dialog that asks the user to sign up, sign in or skip, with a title chosen by the
 * integer "type" argument. openFragment stores that type in the arguments and shows the dialog
 * under the tag "Sign in intermediate". onCreate reads the type back before onCreateDialog builds
 * the view. A skip, by button or back key, reaches the host activity only when it implements
 * IntermediateFragmentListener, and every button click closes the dialog through removeFragment.
 */
package com.zoho.writer.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.zoho.writer.R
import com.zoho.writer.SignInWrapper
import com.zoho.writer.fromeditor.IntermediateFragmentListener

class SignInIntermediate : DialogFragment(), View.OnClickListener {
    var fragmentListener: IntermediateFragmentListener? = null
    var type: Int? = null

    @SuppressLint("ResourceType")
    override fun onStart() {
        if (dialog != null) {
            dialog!!.window!!.setWindowAnimations(R.style.DialogAnimation)
            super.onStart()
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setBackgroundDrawableResource(R.color.backgroundColor)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the listener leaves it null, and skip events are then
        // dropped.
        if (context is IntermediateFragmentListener) {
            fragmentListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent, so arguments without "type" yield 0 and
        // therefore no title.
        type = if (arguments != null) arguments!!.getInt("type") else null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!, R.style.DialogFragmentTheme)
        val view = activity!!.layoutInflater.inflate(R.layout.signin_intermediate_fragment, null)
        val signUpButton = view.findViewById<View>(R.id.login_signup_button) as TextView
        val signInButton = view.findViewById<View>(R.id.login_signin_button) as TextView
        val skipButton = view.findViewById<View>(R.id.login_skip_button) as TextView
        signUpButton.setOnClickListener(this)
        signInButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
        var title: String? = null
        // Type 1 gives the add-people title, 2 the get-link title and 3 the page-view edit title;
        // null or any other value, e.g. 0 or 4, leaves title null and the title view empty.
        when {
            type == null || type!! != 1 -> when {
                type == null || type!! != 2 -> when {
                    type != null && type!! == 3 -> title = resources.getString(R.string.ui_pageview_edit_intermediate)
                }
                else -> title = resources.getString(R.string.ui_get_link_intermediate)
            }
            else -> title = resources.getString(R.string.ui_add_people_intermediate)
        }
        val titleView = view.findViewById<TextView>(R.id.intermediate_tile)
        titleView!!.text = title
        // Acting only on the back key's release reports a single skip per press; returning false
        // leaves the event unconsumed, so the dialog still handles back itself.
        builder.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (fragmentListener != null) {
                    fragmentListener!!.onSignInSkip()
                }
            }
            false
        }
        builder.setView(view)
        return builder.create()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.login_signup_button) {
            val signUpQueue = SignInWrapper.getInstance()
            signUpQueue.signUp(activity as AppCompatActivity)
        } else if (v.id == R.id.login_signin_button) {
            val signInQueue = SignInWrapper.getInstance()
            signInQueue.signIn(activity as AppCompatActivity)
        } else if (v.id == R.id.login_skip_button) {
            if (fragmentListener != null) {
                fragmentListener!!.onSignInSkip()
            }
        }
        // Runs after every button, so sign-up and sign-in also close the dialog.
        removeFragment(activity as AppCompatActivity)
    }

    companion object {
        const val TYPE = "type"

        fun openFragment(appCompatActivity: AppCompatActivity, type: Int): SignInIntermediate {
            // Despite its name this holds a transaction; show adds the dialog under the tag and
            // commits it.
            val fragmentManager = appCompatActivity.supportFragmentManager.beginTransaction()
            val dialog = SignInIntermediate()
            val args = Bundle()
            args.putInt(TYPE, type)
            dialog.arguments = args
            dialog.show(fragmentManager, "Sign in intermediate")
            return dialog
        }

        fun removeFragment(appCompatActivity: AppCompatActivity): Boolean {
            val fragmentManager = appCompatActivity.supportFragmentManager.beginTransaction()
            val dialog = appCompatActivity.supportFragmentManager.findFragmentByTag("Sign in intermediate")
            if (dialog != null) {
                // commit is asynchronous, so true means the removal has been scheduled, not that
                // it has finished.
                fragmentManager.remove(dialog).commit()
                return true
            }
            return false
        }
    }
}
