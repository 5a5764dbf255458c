/*
 * Drives a progress dialog from a Boolean LiveData. On true it takes a non-dimmed dialog from
 * dataBus, stores it on the fragment, makes cancelling it perform an activity back press, and
 * starts it. On false it finishes the stored dialog and shows the FAB.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.dialog.ZWProgressDialog

class PageViewFragmentProgressObserver(private val owner: PageViewObserver) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t!!) {
            owner.fragment.progressDialog = owner.fragment.dataBus.progressDialogAPI.progressBarNotDimmed
            (owner.fragment.progressDialog as ZWProgressDialog).setOnCancelListener { owner.fragment.dataBus.performActivityBackPress() }
            owner.fragment.progressDialog?.onStarted()
        } else {
            owner.fragment.progressDialog?.onFinished()
            owner.fragment.dataBus.showFAB()
        }
    }
}
