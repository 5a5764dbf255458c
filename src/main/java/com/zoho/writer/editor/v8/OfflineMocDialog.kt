/*
 * Shows a non-cancelable alert dialog for the JS side and, once a button is pressed, resolves the
 * given JS deferred with that button's code through the V8 task queue.
 */
package com.zoho.writer.editor.v8

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.utils.closeV8Ref

fun showOfflineMocDialog(v8Manager: V8Manager, dfd: V8Object, title: String, content: String, posText: String?, negText: String?, neutralText: String?) {
    // A null positive label is sent as an empty string, while negative and neutral labels are
    // passed as given and may be null.
    v8Manager.uiStreams.alertDialogStream.tryEmit(
            AlertDialogData(title, content, posText.orEmpty(), negText, neutralText,
                    MaterialDialog.SingleButtonCallback { _, action ->
                        // Resolves the JS deferred with the pressed button: 1 positive, 2 negative, 3 neutral
                        val i = when (action) {
                            DialogAction.POSITIVE -> 1
                            DialogAction.NEGATIVE -> 2
                            DialogAction.NEUTRAL -> 3
                            else -> -1
                        }
                        // The button callback runs outside V8, so resolving goes through
                        // submitTask; dfd is released there, so it can be resolved only once.
                        v8Manager.submitTask {
                            dfd.executeJSFunction("resolve", i).closeV8Ref()
                            dfd.release()
                        }
                    },
                    isCancelable = false,
                    autoDismiss = true)
    )
}
