/*
 * When the flag turns true, shows the page view loading error dialog. False does nothing. Any
 * button press marks the loading error as resolved and opens the mobile view. Only the positive
 * button also posts 53 to uiAlertStream.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class PageViewFragmentLoadingErrorObserver(private val owner: PageViewObserver) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t!!)
            owner.fragment.dataBus.alertDialogAPI.showPageViewLoadingError(MaterialDialog.SingleButtonCallback{ dialog, which ->
                owner.fragment.v8Manager.notifyLoadingErrorResolved()
                owner.fragment.editorViewModel.openMobileView()
                if (which == DialogAction.POSITIVE) {
                    owner.fragment.editorStreams.uiAlertStream.accept(53)
                }
            })

    }
}
