/*
 * Base fragment that shows the toast messages posted by a BaseViewModel. During onCreate it
 * subscribes to showMessage, using the fragment as lifecycle owner, and then obtains the shared
 * PermissionHandler. A message posted as an Int is shown as a string resource. It can also hide
 * the soft keyboard through the host activity.
 */
package com.zoho.work.drive.kit.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zoho.work.drive.kit.CustomProgressbar
import com.zoho.work.drive.kit.PermissionHandler

abstract class BaseFragment<V : BaseViewModel> : Fragment() {

    /**
     * Like the activity's viewModel, it must be set before onCreate, because setupObservable reads
     * it first.
     */
    lateinit var viewModel: V
    lateinit var mPermissionHandler: PermissionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupObservable()
        mPermissionHandler = PermissionHandler.getInstance()
    }


    private fun setupObservable() {
        viewModel.showMessage.observe(this, {
            if (it == null) {
                return@observe
            } else {
                // An Int is treated as a string resource id and a String is shown as is. Null and
                // any other type show nothing.
                if (it is Int)
                    showMessage(it)
                else if (it is String)
                    showMessage(it)
            }
        })
    }

    fun hideSoftKeyboard() {
        // Returns without action when the fragment is detached or the service is not an
        // InputMethodManager.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (activity?.currentFocus != null) {

            inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus!!.windowToken, 0)
        }
    }


    private fun showProgressbar(cancellable: Boolean) {
        if (activity != null && isVisible) {
            if (!requireActivity().isFinishing && context != null)
                CustomProgressbar.getProgressbar(requireContext(), cancellable).show()
        }
    }

    private fun dismissProgressbar() {
        if (activity != null && isVisible) {
            if (!requireActivity().isFinishing && context != null)
                CustomProgressbar.getProgressbar(requireContext(), false).dismiss()
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun showMessage(message: Int) {
        // resources throws if the fragment is not attached, so this must run while it is added.
        Toast.makeText(context, resources.getString(message), Toast.LENGTH_SHORT).show()
    }
}
