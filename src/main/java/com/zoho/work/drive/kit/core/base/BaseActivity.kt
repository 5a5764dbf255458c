/*
 * Base activity that drives UI from a BaseViewModel's LiveData for as long as this activity lives.
 * onCreate subscribes at once to the loading and keyboard streams. Results from started activities
 * are passed on to attached fragments, and finishing plays a slide-down exit animation.
 */
package com.zoho.work.drive.kit.core.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.work.drive.kit.core.R
import com.zoho.work.drive.kit.core.utils.restrictScreenShot

abstract class BaseActivity<V : BaseViewModel> : AppCompatActivity() {

    /**
     * Lateinit and read in onCreate, so a subclass must assign it before calling super.onCreate or
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restrictScreenShot(this)

        setupBaseObservable()
    }

    private fun setupBaseObservable() {
        // True asks for a non-cancellable progress bar and false dismisses it.
        viewModel.isLoading().observe (this) {
            if (it) {
                showProgressbar(false)
            } else {
                dismissProgressbar()
            }
        }

        viewModel.showMessage.observe (this) {
        }

        // The emitted value is ignored: every emission hides the keyboard.
        viewModel.hideSoftKeyboard.observe (this) {
            hideSoftKeyboard()
        }
    }

    fun hideSoftKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow needs the focused view's window token, so nothing happens when
        // no view has focus.
        if (currentFocus != null) {
            inputManager.
                    hideSoftInputFromWindow((currentFocus as View).windowToken,
                        0)
        }
    }

    fun showMessage(message: String) {

    }

    fun showMessage(message: Int) {

    }

    fun showProgressbar(cancellable: Boolean) {
        if (!isFinishing) {
        }
    }

    fun showProgressbar() {
        if (!isFinishing) {
        }
    }

    fun dismissProgressbar() {
        if (!isFinishing) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments: List<Fragment> = supportFragmentManager.fragments
        // Only fragments attached directly to this activity's support fragment manager get the
        // result; nested child fragments are not reached here.
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        super.finish()

        // Must come after super.finish so that it applies to this closing: the activity underneath
        // stays put while this one slides down.
        overridePendingTransition(R.anim.wd_stay, R.anim.wd_slide_out_down)
    }
}
