/*
 * Bridges a JavaScript alert call from the V8 runtime to the Android UI. It reads the alert's
 * arguments and frees the JS callback handle. It then either asks the manager's reload observer to
 * reload, or posts an alert dialog to the UI stream whose OK button reloads online.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.google.common.base.Optional
import com.zoho.writer.zeditor.model.DialogPriority
import com.zoho.writer.zeditor.model.UIStreamAlertDialogData

class V8ManagerMockAlert(private val manager: V8Manager) : JavaVoidCallback {
    override fun invoke(p0: V8Object?, v8array: V8Array) {
        val valueType = v8array.get(0)
        val message = v8array.get(1) as String
        val lableOk = v8array.get(2)
        val lableCancel = v8array.get(3)
        val callback = v8array.get(4)
        (callback as? V8Value)?.release()
        // A missing or non-Boolean sixth argument counts as false, so the dialog path is taken.
        val reloadOnSpecficType = if (v8array.get(5) is Boolean) v8array.get(5) as Boolean else false
        if (valueType == "error" && reloadOnSpecficType) {
            manager.reloadEventObserver.accept(Optional.of(manager.getUnknownReloadInfo()))
            return
        }
        // Only the message comes from JavaScript; the button uses the app's own OK string, and
        // DialogPriority.CloseIf(1) is passed along.
        manager.editorStreams.uiStream.accept(UIStreamAlertDialogData(
            null, message, manager.resourceAPI.getString(R.string.title_ok), null,

                    MaterialDialog.SingleButtonCallback { dialog: MaterialDialog, which: DialogAction ->
                        manager.editorStreams.reloadOnline()
                    }
        ,null,
                DialogPriority.CloseIf(1)))
    }

}
