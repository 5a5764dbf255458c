/*
 * Reacts to UI alert codes by showing or dismissing editor dialogs through the fragment's alert
 * dialog API. Code 49 shows the page-view editing error. Codes 50 and 51 act only in mode 1: 50
 * offers a switch to mobile view, and 51 closes that same dialog.
 */
package com.zoho.writer.zeditor.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.DialogPriority

import io.reactivex.functions.Consumer

internal class EditingModeConsumer(private val observer: PageViewObserver) : Consumer<Int> {
    override fun accept(t: Int?) {
        // The editor state stream must already hold a value, or the !! throws.
        val editorState = this.observer.fragment.editorStreams.editorStateStream.value!!
        val mode = editorState.mode.currentMode
        when (t) {
            49 -> {
                this.observer.fragment.dataBus.alertDialogAPI.showPageViewEditingError(null)
            }
            50 -> {
                // Only shown while in edit mode
                if (mode != 1)
                    return
                val title = this.observer.fragment.resources.getString(R.string.title_editing_not_available)
                val body = this.observer.fragment.resources.getString(R.string.content_pageview_switch_to_mobile_view)
                val positive = this.observer.fragment.resources.getString(R.string.title_pageview_switch_to_mobile_view)
                val negative = this.observer.fragment.resources.getString(R.string.title_cancel)
                // The positive button opens mobile view, and any other button leaves through an
                // activity back press.
                this.observer.fragment.dataBus.alertDialogAPI.showTwoButtonDialog(title, body, positive, negative,
                        DialogPriority.CloseIf(6), true, true, MaterialDialog.SingleButtonCallback { dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        this.observer.fragment.editorViewModel.openMobileView()
                    } else {
                        this.observer.fragment.dataBus.performActivityBackPress()
                    }
                })
            }
            51 -> {
                if (mode != 1)
                    return
                // This uses the same CloseIf(6) priority as the dialog shown for code 50, so it
                // targets that dialog.
                this.observer.fragment.dataBus.alertDialogAPI.dismissDialog(DialogPriority.CloseIf(6))
            }
        }
    }
}
