/*
 * Holds the text, buttons, callbacks and behaviour flags for one alert dialog as an immutable
 * value that travels as a UIStreamData item. The companion factories build each preset by reading
 * localized strings through ResourceAPI when they are called, so every instance carries resolved
 * text rather than resource IDs. Button clicks go to a single MaterialDialog.SingleButtonCallback,
 * which must tell the buttons apart itself. Presets that set no callback give the dialog text and
 * a button but no click handling of their own.
 */
package com.zoho.writer.editor.model

import android.content.DialogInterface
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.ResourceAPI

/**
 * Only posText has no default, so every dialog has at least a positive button. The other fields
 * default to no title, no content, NeverClose priority, cancelable, auto-dismissing, no custom
 * view and no bug reporting. Because this is a data class, equals and hashCode compare every
 * field, including the callback, listener and View references. Two dialogs with the same text but
 * different callback objects are therefore unequal.
 */
data class AlertDialogData(val title: String? = null,
                           val content: String? = null,
                           val posText: String,
                           val negText: String? = null,
                           val neutralText: String? = null,
                           val buttonCallback: MaterialDialog.SingleButtonCallback? = null,
                           val dismissListener: DialogInterface.OnDismissListener? = null,
                           val priority: DialogPriority = DialogPriority.NeverClose,
                           val isCancelable: Boolean = true,
                           val autoDismiss:Boolean=true,
                           val customView: View? = null,
                           val canReportBug:Boolean=false) : UIStreamData() {
    /**
     * None of the factories below set dismissListener, autoDismiss, customView or canReportBug, so
     * all of them keep those defaults.
     */
    companion object {


        /**
         * The only factory here that asks for CloseAll priority. It is not cancelable, so the user
         * has to choose the uppercased relogin button or the logout button, and both choices reach
         * buttonCallback.
         */
        fun getDataForSessionExpiry(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback) = AlertDialogData(
                title = resourceAPI.getString(R.string.dialog_authtoken_expired_title),
                content = resourceAPI.getString(R.string.dialog_authtoken_expired_message),
                posText = resourceAPI.getString(R.string.title_relogin).uppercase(),
                negText = resourceAPI.getString(R.string.title_logout),
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseAll,
                isCancelable = false)

        /**
         * Has no callback and keeps the default priority and cancelability, so the close button
         * only dismisses the dialog.
         */
        public fun getDataForTrashedInEditing(resourceAPI: ResourceAPI) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_trashed),
                content = resourceAPI.getString(R.string.dialog_content_document_trashed),
                posText = resourceAPI.getString(R.string.title_close))

        /**
         * Same shape as the revert factory below; only the title and content resources differ.
         */
        public fun getDataForMarkedAsFinal(resourceAPI: ResourceAPI) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_marked_as_final),
                content = resourceAPI.getString(R.string.title_marked_as_final_content),
                posText = resourceAPI.getString(R.string.title_ok).uppercase())

        public fun getDataForMarkAsFinalRevert(resourceAPI: ResourceAPI) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_marked_as_final_revert),
                content = resourceAPI.getString(R.string.title_marked_as_final_revert_content),
                posText = resourceAPI.getString(R.string.title_ok).uppercase())

        /**
         * The positive label is not uppercased, unlike most labels here, and there is no callback
         * to act on the button.
         */
        public fun getDataForNewVersionUpload(resourceAPI: ResourceAPI) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_document_updated),
                content = resourceAPI.getString(R.string.dialog_content_new_version_info),
                posText = resourceAPI.getString(R.string.title_see_new_version)

        )

        public fun getDataForUnshared(resourceAPI: ResourceAPI) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_permission_error),
                content = resourceAPI.getString(R.string.dialog_unshared_content),
                posText = resourceAPI.getString(R.string.title_close).uppercase()
        )

        /**
         * Arguments are positional, so they bind to title, content and posText in that order.
         * Reordering the leading String parameters of the constructor would silently mismatch
         * them. String.format fills the content resource's placeholder with name. A resource
         * without a placeholder drops name, and one that needs more arguments throws
         * MissingFormatArgumentException.
         */
        public fun getDataForCheckedOut(resourceAPI: ResourceAPI, name: String): AlertDialogData {
            return AlertDialogData(resourceAPI.getString(R.string.ui_checkout_title),
                    String.format(resourceAPI.getString(R.string.ui_checkout_content), name),
                    resourceAPI.getString(R.string.title_ok))
        }

        /**
         * Positional like the factory above. The OK label here is not uppercased.
         */
        public fun getDataForCheckedIn(resourceAPI: ResourceAPI): AlertDialogData {
            return AlertDialogData(resourceAPI.getString(R.string.ui_checkin_title), resourceAPI.getString(R.string.ui_checkin_content),
                    resourceAPI.getString(R.string.title_ok))
        }

        /**
         * Informational only: it is cancelable and has no callback.
         */
        public fun getNotConnected(resourceAPI: ResourceAPI): AlertDialogData {
            return AlertDialogData(resourceAPI.getString(R.string.title_uh_oh),
                    resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet),
                    resourceAPI.getString(R.string.title_ok).uppercase())
        }
        /**
         * The fourth positional argument becomes negText, giving retry as the positive button and
         * close as the negative one. Both go to buttonCallback.
         */
        public fun getNotConnectedRetryDialog(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback,isCancelable: Boolean=true): AlertDialogData {
            return AlertDialogData(resourceAPI.getString(R.string.title_uh_oh),
                    resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet),
                    resourceAPI.getString(R.string.title_retry).uppercase(),
                    resourceAPI.getString(R.string.title_close).uppercase(),
                    buttonCallback = buttonCallback,isCancelable = isCancelable)

        }
        /**
         * Same as the retry dialog above but without negText, so retry is the only button. The
         * caller still decides whether back or outside taps may cancel it.
         */
        public fun getNotConnectedRetryDialogForced(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback,isCancelable: Boolean=true): AlertDialogData {
            return AlertDialogData(resourceAPI.getString(R.string.title_uh_oh),
                    resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet),
                    resourceAPI.getString(R.string.title_retry).uppercase(),
                    buttonCallback = buttonCallback,isCancelable = isCancelable)
        }

        /**
         * Passes NeverClose explicitly even though it equals the default. The positive action is
         * delete and the negative one is relogin, so the callback must check which button was
         * pressed before doing anything destructive.
         */
        fun getDataForOfflineSetupMismatch(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_offline_setup_mismatch),
                content = resourceAPI.getString(R.string.content_offline_setup_mismatch),
                posText = resourceAPI.getString(R.string.title_delete).uppercase(),
                negText = resourceAPI.getString(R.string.title_relogin).uppercase(),
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose,
                isCancelable = false)

        /**
         * Uses CloseIf with its own argument, unlike the NeverClose presets that follow. The
         * callback is nullable here.
         */
        fun getAccountNotVerifiedDialogData(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback?) = AlertDialogData(
                title = resourceAPI.getString(R.string.dialog_title_account_not_verfied),
                content = resourceAPI.getString(R.string.dialog_content_account_not_verified),
                posText = resourceAPI.getString(R.string.title_ok).uppercase(),
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseIf(7),
                isCancelable = false)

        /**
         * The format call inserts a fixed contact string into the content resource's placeholder.
         */
        fun getAccountDeActivatedDialogData(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback?): AlertDialogData {
            return AlertDialogData(
                    title = resourceAPI.getString(R.string.dialog_title_account_deactivated),
                    content = String.format(resourceAPI.getString(R.string.dialog_content_account_deactivated), "support@mail.example"),
                    posText = resourceAPI.getString(R.string.title_ok).uppercase(),
                    buttonCallback = buttonCallback,
                    priority = DialogPriority.NeverClose,
                    isCancelable = false)
        }

        /**
         * Same shape as the deactivated-account and feature-restriction factories: one OK button,
         * NeverClose, not cancelable.
         */
        fun getIPRestrictedDialogData(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback?): AlertDialogData {
            return AlertDialogData(
                    title = resourceAPI.getString(R.string.dialog_title_iprestriction),
                    content = resourceAPI.getString(R.string.dialog_content_iprestriction),
                    posText = resourceAPI.getString(R.string.title_ok).uppercase(),
                    buttonCallback = buttonCallback,
                    priority = DialogPriority.NeverClose,
                    isCancelable = false)
        }

        fun getFeatureRestrictedDialogData(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback?): AlertDialogData {
            return AlertDialogData(
                    title = resourceAPI.getString(R.string.title_oops),
                    content = resourceAPI.getString(R.string.dialog_content_feature_restriction),
                    posText = resourceAPI.getString(R.string.title_ok).uppercase(),
                    buttonCallback = buttonCallback,
                    priority = DialogPriority.NeverClose,
                    isCancelable = false)
        }

        /**
         * Differs from getDataForTrashedInEditing by using a different content string, a callback,
         * CloseIf priority and being non-cancelable.
         */
        fun getTrashedDialogOnOpening(resourceAPI: ResourceAPI, buttonCallback: MaterialDialog.SingleButtonCallback?) = AlertDialogData(
                title = resourceAPI.getString(R.string.title_trashed),
                content = resourceAPI.getString(R.string.title_document_trashed),
                posText = resourceAPI.getString(R.string.title_close).uppercase(),
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseIf(0),
                isCancelable = false)


        /**
         * Declared to return UIStreamData, so callers must cast to AlertDialogData to read its
         * fields. The make-a-copy and discard buttons both reach singleButtonCallback. Priority
         * stays at the default NeverClose.
         */
        public fun getDataForSyncFailure(resourceAPI: ResourceAPI, singleButtonCallback: MaterialDialog.SingleButtonCallback): UIStreamData {
            return AlertDialogData(
                    title = resourceAPI.getString(R.string.title_sync_error),
                    content = resourceAPI.getString(R.string.dialoc_sync_error_content_unknown),
                    posText = resourceAPI.getString(R.string.title_make_a_copy),
                    negText = resourceAPI.getString(R.string.title_discard),
                    buttonCallback = singleButtonCallback,
                    isCancelable = false
                   )
        }

        /**
         * The caller's message is used as the content unchanged. Like the sync-failure factory,
         * the return type is widened to UIStreamData.
         */
        fun getUserReportErrorDialog(resourceAPI: ResourceAPI,message:String, singleButtonCallback: MaterialDialog.SingleButtonCallback): UIStreamData {
            return AlertDialogData(
                    title = resourceAPI.getString(R.string.report_an_issue),
                    content = message,
                    posText = resourceAPI.getString(R.string.yes_report_btn_txt),
                    negText = resourceAPI.getString(R.string.report_cancel_btn_txt),
                    buttonCallback = singleButtonCallback,
                    priority = DialogPriority.CloseIf(9),
                    isCancelable = false)
        }
    }

}
