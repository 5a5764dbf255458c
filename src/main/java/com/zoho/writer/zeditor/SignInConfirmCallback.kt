/*
 * Handles a sign-in prompt: the positive button starts sign-in through the authenticator and
 * reloads the document on success. A sign-in error or any other button marks the session expired
 * and closes the document.
 */
package com.zoho.writer.zeditor

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.listener.SignInListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SignInConfirmCallback(private val observer: UiAlertObserver):
    SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        if (which === DialogAction.POSITIVE) {
            observer.editorActivity.mEditorViewModel.commonsAPI.appComponent.authenticatorAPI.signIn(
                observer.editorActivity,
                object : SignInListener {
                    override fun signInCompleted(extras: Any?) {
                        // reloadDocument(true) is the only follow-up on success; no toast or
                        // dialog is shown.
                        observer.editorActivity.mEditorViewModel.reloadDocument(true)
                    }

                    override fun signInError(extras: Any?) {
                        ToastUtils.makeToastLong(
                            observer.editorActivity,
                            R.string.toast_sign_in_error
                        )
                        // The error path and the negative button both end with
                        // onSessionExpired and closeDocument, so a failed or declined
                        // sign-in never leaves the document open here.
                        expireSession()
                        observer.editorActivity.mEditorViewModel.closeDocument()
                    }
                }, -1
            )
        } else {
            expireSession()
            observer.editorActivity.mEditorViewModel.closeDocument()
        }
    }

    /**
     * onSessionExpired runs in a GlobalScope coroutine, so it is not tied to the activity's
     * lifecycle, and the caller's closeDocument runs right after the launch without waiting for it
     * to finish.
     */
    private fun expireSession() {
        val authenticatorAPI = observer.editorActivity.mEditorViewModel.commonsAPI.appComponent.authenticatorAPI
        GlobalScope.launch { authenticatorAPI.onSessionExpired() }
    }
}
