/*
 * Base fragment that turns a BaseViewModel's showMessage values into short toasts. It also offers
 * keyboard and progress-bar helpers that do nothing when the host is gone or finishing. Subclasses
 * must set viewModel before calling super.onCreate, because onCreate subscribes to it at once.
 */
package com.zoho.work.drive.kit.core.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zoho.work.drive.kit.core.utils.PermissionHandler
import com.zoho.work.drive.kit.core.utils.Toasty
import com.zoho.work.drive.kit.core.views.CustomProgressbar

abstract class BaseFragment<V : BaseViewModel> : Fragment() {

    lateinit var viewModel: V

    lateinit var mPermissionHandler: PermissionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupObservable()
        // Stores the PermissionHandler object itself, so the field can be used only after
        // onCreate.
        mPermissionHandler = PermissionHandler

    }


    private fun setupObservable() {
        // The fragment itself is the lifecycle owner, so this runs from onCreate to onDestroy and
        // not with the view. Int values go to the Int overload and String values to the String
        // overload; any other value, including null, is ignored.
        viewModel.showMessage.observe(this) {
            if (it is Int) {
                showMessage(it)
            } else if (it is String) {
                showMessage(it)
            }
        }
    }

    fun hideSoftKeyboard() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Does nothing when the fragment is detached or no view has focus.
        activity?.currentFocus?.let { inputManager.hideSoftInputFromWindow(activity?.currentFocus!!.windowToken,
            0) }
    }

    private fun showProgressbar(cancellable: Boolean) {
        // Shows only while the fragment is attached and visible and its activity is not finishing;
        // otherwise the call is dropped without notice.
        if (activity != null && isVisible && !requireActivity().isFinishing && context != null) {
            CustomProgressbar.getProgressbar(cancellable).show()
        }
    }

    private fun dismissProgressbar() {
        if (activity != null && isVisible && !requireActivity().isFinishing && context != null) {
            CustomProgressbar.getProgressbar(false).dismiss()
        }
    }

    fun showMessage(message: String) {
        Toasty.show(message, Toast.LENGTH_SHORT)
    }

    private fun showMessage(message: Int) {
        Toasty.show(message, Toast.LENGTH_SHORT)
    }
}
