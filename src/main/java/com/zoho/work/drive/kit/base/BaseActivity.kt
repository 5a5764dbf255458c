/*
 * Base activity that ties a BaseViewModel's LiveData to UI reactions. On create it subscribes to
 * loading, message and keyboard events, with the activity as lifecycle owner. A loading flag shows
 * or dismisses a progress indicator, and a keyboard event hides the soft keyboard. Activity
 * results are forwarded to the attached fragments, and finishing plays a slide-down exit
 * animation.
 */
package com.zoho.work.drive.kit.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.work.drive.testlibrary.R

abstract class BaseActivity<V : BaseViewModel> : AppCompatActivity() {

    /**
     * Must be assigned before this class's onCreate runs, because setupBaseObservable reads it
     * there and would throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: V


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBaseObservable()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    fun setupBaseObservable() {
        // true requests a non-cancellable progress indicator, while false or any other value
        // dismisses it.
        viewModel.isLoading.observe(this, {
            if (it) {
                showProgressbar(false)
            } else {
                dismissProgressbar()
            }
        })
        viewModel.showMessage.observe(this, {
        })
        viewModel.hideSoftKeyboard.observe(this, {
            hideSoftKeyboard()
        })
    }

    fun showMessage(message: String) {

    }

    fun showMessage(message: Int) {

    }

    fun hideSoftKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to release, so nothing is done.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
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
        // Only fragments held directly by supportFragmentManager receive the result, not their
        // child fragments.
        val fragmentListIterator: Iterator<*> = supportFragmentManager.fragments.iterator()
        while (true) {
            if (!fragmentListIterator.hasNext()) {
                break
            }
            val fragment = fragmentListIterator.next() as Fragment
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun finish() {
        super.finish()
        // Runs after super.finish() so this pair of animations replaces the default closing
        // transition.
        overridePendingTransition(R.anim.wd_stay, R.anim.wd_slide_out_down)
    }
}
