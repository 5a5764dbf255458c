/*
 * Shows a single-button alert when a dialog description arrives, and reloads the latest editor
 * content when that button is pressed.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.DialogInfo
import com.zoho.writer.zeditor.model.DialogPriority

class PageViewFragmentDialogObserver(private val owner: PageViewObserver) : Observer<Optional<DialogInfo>> {
    override fun onChanged(t: Optional<DialogInfo>) {
        // An absent Optional means no dialog to show, so nothing happens.
        if (!t!!.isPresent){
            return
        }
        val dialogInfo = t.get()
        // CloseIf(1) and the two true flags go to alertDialogAPI as given, and the callback
        // ignores which dialog and button fired it.
        owner.fragment.dataBus.alertDialogAPI.showSingleButtonDialog(dialogInfo.title, dialogInfo.content, dialogInfo.posText, DialogPriority.CloseIf(1), true, true, MaterialDialog.SingleButtonCallback { _, _ -> owner.fragment.editorStreams.reloadLatestContent() })
    }
}
