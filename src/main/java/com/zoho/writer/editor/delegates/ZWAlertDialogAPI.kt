/*
 * Declares the editor's alert-dialog service: a few general builders that take a title, content,
 * button texts, a priority and cancel flags, and many fixed-purpose methods that mostly take just
 * a MaterialDialog callback. Callers of the fixed-purpose methods pass no title or message text.
 * Two dismissDialog overloads exist, one of which takes a DialogPriority.CloseIf.
 */
package com.zoho.writer.editor.delegates

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.LifecycleObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.zeditor.interfaces.ZWDialog

/**
 * Extending the AndroidX LifecycleObserver marker interface lets an implementation be registered
 * on a Lifecycle.
 */
interface ZWAlertDialogAPI : LifecycleObserver {
    fun dismissDialog()
    fun dismissDialog(priority: DialogPriority.CloseIf)
    /**
     * The callback is nullable yet has no default, so every caller must pass it, even as null.
     * Because it follows defaulted parameters, callers that skip priority, isCancellable or
     * autoDismiss must pass it by name. Defaults declared in an interface apply to calls made
     * through the interface type, and overriding implementations cannot redeclare them.
     */
    fun showSingleButtonDialog(
        title: String? = null,
        content: String,
        posText: String,
        priority: DialogPriority = DialogPriority.NeverClose,
        isCancellable: Boolean = true,
        autoDismiss: Boolean = true,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * Same parameter rules as showSingleButtonDialog, with negText also required, so both button
     * labels always come from the caller.
     */
    fun showTwoButtonDialog(
        title: String? = null,
        content: String,
        posText: String,
        negText: String,
        priority: DialogPriority = DialogPriority.NeverClose,
        isCancellable: Boolean = true,
        autoDismiss: Boolean = true,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * Only posText and callback lack defaults here, and content and negText may be null.
     * customView comes last, so passing it while leaving other values at their defaults needs a
     * named argument.
     */
    fun showAlertDialog(
        title: String? = null,
        content: String? = null,
        posText: String,
        negText: String? = null,
        neutralText: String? = null,
        priority: DialogPriority = DialogPriority.NeverClose,
        isCancellable: Boolean = true,
        autoDismiss: Boolean = true,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: DialogInterface.OnDismissListener? = null,
        customView: View? = null
    )

    /**
     * Every parameter has a default, so a bare showAlertDialog() call resolves to this overload,
     * since the one above needs posText and callback. Unlike the other builders, both cancel flags
     * default to false.
     */
    fun showAlertDialog(
        customView: View? = null,
        isCancellableOnTouchOutside: Boolean = false,
        isCancellableOnBackPress: Boolean = false,
        onDismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * From here on the fixed-purpose methods take only callbacks, and a few an extra name, email
     * or text. Their title and message are not passed in, so wording changes belong in the
     * implementation.
     */
    fun showDocumentRecoveryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showLoadingFailedDialogUnknown(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showLoadingFailedNetworkError(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showLoadingFailedDialogParseError(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showNetworkErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showUnAuthorizedLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showDeleteErrorAsLocked(callback: MaterialDialog.SingleButtonCallback?)

    fun showDeleteDocumentDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showUnsharedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTrashedDocumentDialogOpening(callback: MaterialDialog.SingleButtonCallback?)

    fun showImportErrorDialogForLargeDoc(callback: MaterialDialog.SingleButtonCallback?)

    fun showImportErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showNewDocumentErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showNotificationPermissionErrorDialog(callback: MaterialDialog.SingleButtonCallback?)

    /**
     * Unlike its neighbours, this method takes the positive button label and the message from the
     * caller.
     */
    fun showDownloadPermissionErrorDialog(positiveText: String, content: String, callback: MaterialDialog.SingleButtonCallback?)

    fun showGetShearableLinkPermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showRenamePermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showDocumentCanNotOpenDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showReadCommentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showReadOnlyAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showLockedContentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcEnabledAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcEnabledAlertMVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcEnabledAlertPVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcContentUnsupportedAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTcContentUnsupportedAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showLockedContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showReloadReadOnlyUserDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showReloadUnknownDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showPermissionChangedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showUpdateFailedOnLockedContent(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showNewVersionAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showClientVersionDiffExceedsDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showSyncFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showUnAuthorizedEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showOfflineEditingDisabledDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showInsertTableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    /**
     * Takes a non-null MaterialDialog.ListCallback, which material-dialogs invokes with the chosen
     * list item, in place of a nullable button callback.
     */
    fun showInsertImageDialog(listCallback: MaterialDialog.ListCallback)

    fun showPageViewEditingError(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showPageViewLoadingError(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showRemoveSharedUserDialog(emailId: String, callback: MaterialDialog.SingleButtonCallback?)

    fun showRemoveShareDialog(callback: MaterialDialog.SingleButtonCallback?)

    /**
     * minPasswordLength defaults to 3, prefillText to null and setPrefillError to false.
     * cancelListener is non-null and has no default, so every caller must supply one. Because it
     * comes after defaulted parameters, it must be passed by name whenever any of those are
     * skipped.
     */
    fun showPasswordDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        title: String,
        content: String,
        posText: String,
        negText: String,
        hint: String,
        minPasswordLength : Int = 3,
        prefillText: String? = null,
        isCancellableOnTouchOutside: Boolean = true,
        priority: DialogPriority = DialogPriority.NeverClose,
        setPrefillError: Boolean = false,
        cancelListener: DialogInterface.OnCancelListener
    )

    fun showMakeACopyInputDialog(preFillText: String, callback: MaterialDialog.SingleButtonCallback?)

    fun showMakeACopySuccessDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showMakeACopyRetryDialog(callback: MaterialDialog.SingleButtonCallback?)

    /**
     * Takes a ZWDialog and a non-null OnCancelListener, so a cancellation always has a listener to
     * receive it.
     */
    fun showExportDialog(dialogInterface: ZWDialog, dialogTitle: String, cancelListener: DialogInterface.OnCancelListener)

    /**
     * Unlike the other fixed-purpose methods, this one lets the caller make the dialog
     * non-cancellable or keep it open after a button press. Both flags default to true.
     */
    fun showNetworkErrorRetryDialog(
        buttonCallback: MaterialDialog.SingleButtonCallback?,
        isCancellable: Boolean = true,
        autoDismiss: Boolean = true,
    )

    fun showDocumentRecoveryRetryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showMarkedAsFinalRevertedDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showMarkedAsFinalDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showRevertedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCommentPermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showUnAuthorizedSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showUnknownSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCheckedOutDialog(name: String, callback: MaterialDialog.SingleButtonCallback?)

    fun showCheckedInDialog(callback: MaterialDialog.SingleButtonCallback?)

    fun showIpRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showFeatureRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    /**
     * No callback is taken here or in showThemeSwitchDialog, only a View.
     */
    fun showCommentLikesDialog(view: View)

    fun showThemeSwitchDialog(view: View)

    fun showDiscardCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCommentSyncFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCommentUnAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showDeleteCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCommentUpdateFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showOpUpdateFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showCommentMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showOpMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showGeneralSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showAccountDeactivatedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showAccountNotVerifiedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showAccountsErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?)

    fun showTrashedDocumentDialogInEditor(callback: MaterialDialog.SingleButtonCallback?)

    /**
     * neverShowCallback is a CompoundButton.OnCheckedChangeListener, which Android calls with the
     * button and its new checked state when the button it is set on is toggled.
     */
    fun showDarkModeWarningDialog(callback: MaterialDialog.SingleButtonCallback?, neverShowCallback: CompoundButton.OnCheckedChangeListener)
}
