/*
 * Builds and shows the editor's alert dialogs. Each function reads its title, message and button
 * labels from the activity's string resources, often upper-cases the labels, and passes them to
 * the shared DialogUtils instance from getInstance(). That instance offers single-button,
 * two-button, list, custom-view and password variants. Callers' MaterialDialog callbacks and
 * dismiss listeners are passed through unchanged, so button handling stays with the caller, and
 * the object keeps no state besides its log tag. exportDialog is the one function that builds its
 * own AlertDialog.
 */
package com.zoho.writer.utils

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.R
import com.zoho.writer.zeditor.handlers.ExportItemClickListener
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.interfaces.ZWDialog
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.BaseURLApiImpl

/**
 * As a Kotlin object this is a single instance created on first use, so callers reach every
 * function through EditorDialogUtils without constructing anything.
 */
object EditorDialogUtils {

    /**
     * The simple name of the object's class; only showReloadPopup logs with it.
     */
    private val TAG = EditorDialogUtils::class.java.simpleName

    /**
     * Delegates to the shared DialogUtils instance; this object keeps no list of its own of the
     * dialogs it opened.
     */
    fun dismissAllDialogs() {
        DialogUtils.getInstance().dismissDialog()
    }

    /**
     * An informational dialog saying rename is disabled. It passes no callback and no dismiss
     * listener, so the caller is never told when it closes.
     */
    fun showRenameError(activity: Activity) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_rename_disabled_content)
        // Kotlin's uppercase() with no argument uses the root locale, so a label is upper-cased
        // the same way whatever the device language is.
        val buttonLabel = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonLabel, false, null, null)
    }

    /**
     * The reason is written only to the debug log and never shown to the user. The dialog text is
     * the same generic error for every reason.
     */
    fun showReloadPopup(activity: Activity, resID: String?, reason: String, callback: MaterialDialog.SingleButtonCallback?) {
        Logger.d(TAG, "Reloading Editor! Reason: $reason")
        val title = activity.resources.getString(R.string.title_sorry)
        var errorStringDup = activity.resources.getString(R.string.progressdialog_something_went_wrong)
        // The resource string needs a placeholder for the contact inserted here. If the resource
        // has no placeholder, String.format ignores the extra argument and the text stays as it
        // is. If it has two placeholders, String.format throws MissingFormatArgumentException.
        errorStringDup = String.format(errorStringDup, "android-support@mail.example")
        val buttonText = activity.resources.getString(R.string.title_reload)
        // Wraps the nullable callback in a lambda that forwards dialog and which only when
        // callback is non-null. Passing null therefore gives a button with no caller-side action
        // instead of a NullPointerException.
        DialogUtils.getInstance().singleButtonDialog(activity, title, errorStringDup, buttonText, false, MaterialDialog.SingleButtonCallback { dialog, which ->
            callback?.onClick(dialog, which)
        }, null)
    }

    /**
     * Hands the caller's view to customViewDialog as it is. This function adds only the title and
     * the Close label; the two booleans are false and true, where showInserTableDialog passes true
     * and true.
     */
    fun showLikesList(activity: Activity, view: View) {
        val title = activity.resources.getString(R.string.ui_people_like_comment)
        val buttonLabel = activity.resources.getString(R.string.title_close)
        DialogUtils.getInstance().customViewDialog(activity, title, view, false, buttonLabel, true, null, null)
    }

    /**
     * Inflates export_components with a null parent, so the XML layout params of the root are not
     * applied at inflation. AlertDialog then takes the view as its content.
     */
    fun exportDialog(activity: Activity, dialogInterface: ZWDialog, dialogTitle: String?) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        val layoutInflaterAndroid = activity.layoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.export_components, null)
        alertDialogBuilder.setView(view)
        // The dialog is created before any listener is attached, so every ExportItemClickListener
        // below can be handed this same AlertDialog instance together with dialogInterface.
        val alertDialog = alertDialogBuilder.create()
        val title = view.findViewById<TextView>(R.id.export_title)
        // A null dialogTitle leaves the TextView empty, because TextView shows null text as an
        // empty string.
        title.text = dialogTitle
        // Each row differs from the others only in the extension string, which includes the
        // leading dot. Adding a format needs a row id in the layout and one more line like this.
        view.findViewById<LinearLayout>(R.id.export_rtf).setOnClickListener(ExportItemClickListener(".rtf", alertDialog, dialogInterface))
        view.findViewById<LinearLayout>(R.id.export_docx).setOnClickListener(ExportItemClickListener(".docx", alertDialog, dialogInterface))
        view.findViewById<LinearLayout>(R.id.export_odt).setOnClickListener(ExportItemClickListener(".odt", alertDialog, dialogInterface))
        view.findViewById<LinearLayout>(R.id.export_pdf).setOnClickListener(ExportItemClickListener(".pdf", alertDialog, dialogInterface))
        // HTML export is delivered as a zip archive
        view.findViewById<LinearLayout>(R.id.export_html).setOnClickListener(ExportItemClickListener(".zip", alertDialog, dialogInterface))
        view.findViewById<LinearLayout>(R.id.export_txt).setOnClickListener(ExportItemClickListener(".txt", alertDialog, dialogInterface))
        view.findViewById<LinearLayout>(R.id.export_epub).setOnClickListener(ExportItemClickListener(".epub", alertDialog, dialogInterface))
        // The dialog is shown only after all seven rows are wired, so no row can be tapped before
        // it has a listener.
        alertDialog.show()
    }

    /**
     * Inflates ins_table_popup with no parent. The view is not returned, so callback code can
     * reach the table inputs only through the dialog passed to it. The callback and
     * onDismissListener are forwarded, and both booleans are true.
     */
    fun showInserTableDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?, onDismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.title_insert_table)
        val view = activity.layoutInflater.inflate(R.layout.ins_table_popup, null)
        val buttonLabel = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().customViewDialog(activity, title, view, true, buttonLabel, true, callback, onDismissListener)
    }

    /**
     * getTextArray returns CharSequence items, so any styling in the array resource is kept. The
     * ListCallback receives the chosen position and its text, and the dismiss listener is
     * forwarded as given.
     */
    fun insertImagePopup(activity: Activity, callback: MaterialDialog.ListCallback, onDismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.title_insert_image)
        val items = activity.resources.getTextArray(R.array.insert_image_items)
        DialogUtils.getInstance().listDialog(activity, title, items, true, callback, onDismissListener)
    }

    /**
     * Uses the same list flow as insertImagePopup over the dc_list array, but with no dismiss
     * listener. The caller hears only about a selection, not about the dialog closing without one.
     */
    fun dCChooser(activity: Activity, callback: MaterialDialog.ListCallback) {
        val title = activity.resources.getString(R.string.title_choose_dc)
        val items = activity.resources.getTextArray(R.array.dc_list)
        DialogUtils.getInstance().listDialog(activity, title, items, true, callback, null)
    }

    /**
     * The two labels are passed in make-a-copy, discard order and are not upper-cased, unlike most
     * two-button dialogs here. A single callback serves the dialog, and which button fired reaches
     * it as the which argument.
     */
    fun showSyncFailureDialogUnknown(activity: Activity, singleButtonCallback: MaterialDialog.SingleButtonCallback, dismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val content = activity.resources.getString(R.string.dialoc_sync_error_content_unknown)
        val copyButton = activity.resources.getString(R.string.title_make_a_copy)
        val discardButton = activity.resources.getString(R.string.title_discard)
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, copyButton, discardButton, false, singleButtonCallback, dismissListener)
    }

    /**
     * Identical to showSyncFailureDialogUnknown except for the message resource, so one callback
     * implementation can serve both sync failure cases.
     */
    fun showSyncFailureDialogUnAuthorized(activity: Activity, singleButtonCallback: MaterialDialog.SingleButtonCallback, dismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val content = activity.resources.getString(R.string.dialoc_sync_error_content_permission_changed)
        val copyButton = activity.resources.getString(R.string.title_make_a_copy)
        val discardButton = activity.resources.getString(R.string.title_discard)
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, copyButton, discardButton, false, singleButtonCallback, dismissListener)
    }

    /**
     * callback defaults to null, so Kotlin callers may leave it out. Java callers must still pass
     * both arguments, because there is no JvmOverloads annotation to generate a shorter form.
     */
    fun showNetworkErrorDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback? = null) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val okText = activity.resources.getString(R.string.title_ok)
        val buttonText = okText.uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * Uses the same title and message as showNetworkErrorDialog but offers Retry and Cancel, both
     * upper-cased. buttonCallBack is non-null here, so the caller must always handle the choice.
     */
    fun showNetworkErrorRetryDialog(activity: Activity, buttonCallBack: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val positiveButtonLable = activity.resources.getString(R.string.title_retry).uppercase()
        val negativeButtonLabel = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, positiveButtonLable, negativeButtonLabel, false, buttonCallBack, null)
    }

    /**
     * Joins two resource paragraphs and styles only the second one. This lets the dialog body be a
     * styled CharSequence instead of a plain String.
     */
    fun showTcPopup(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val firstPara = activity.resources.getString(R.string.title_tc_content1)
        val secondParaTemp = activity.resources.getString(R.string.title_tc_content2)
        val spannable = SpannableStringBuilder(secondParaTemp)
        // Both spans cover 0 until the full length. For a 40-character second paragraph that is
        // 0..40. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either end unstyled, and
        // nothing is added here.
        spannable.setSpan(StyleSpan(Typeface.ITALIC), 0, secondParaTemp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // AbsoluteSizeSpan(int) with no dip flag treats its size as pixels, which is why 15dp is
        // converted first. toInt() truncates, so a converted 39.375 becomes 39.
        spannable.setSpan(AbsoluteSizeSpan(DisplayUtils.convertDpToPixel(15f, activity).toInt()), 0, secondParaTemp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // TextUtils.concat keeps the spans of Spanned inputs and puts no separator between the
        // parts. Any gap between the paragraphs must come from the resource texts themselves.
        val content = TextUtils.concat(firstPara, spannable)
        val title = activity.resources.getString(R.string.title_trackchanges_enabled)
        val buttonText = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * A plain single-paragraph dialog with an upper-cased OK button; the optional callback is
     * passed on unchanged.
     */
    fun showLockPopup(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val firstPara = activity.resources.getString(R.string.title_lock_content1)
        val title = activity.resources.getString(R.string.title_lock_enabled)
        val buttonTitle = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, firstPara, buttonTitle, false, callback, null)
    }

    /**
     * Uses activity.getString, which gives the same result as resources.getString. A fixed name
     * fills the message placeholder. It passes true where most single-button dialogs here pass
     * false, and wraps the callback the same null-tolerant way as showReloadPopup.
     */
    fun showAccountMismatchDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.getString(R.string.title_different_user)
        var content = activity.getString(R.string.title_diferent_user_content)
        content = String.format(content, "Zoho Docs")
        val buttonTitle = activity.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonTitle, true, MaterialDialog.SingleButtonCallback { dialog, which ->
            callback?.onClick(dialog, which)
        }, null)
    }

    /**
     * Typed to EditorActivity, so only that screen can call it. It differs from
     * showTrashedDocumentDialog in its message resource, its Close label kept in resource casing,
     * and true instead of false.
     */
    fun showTrashDocumentDialog(activity: EditorActivity, callback: MaterialDialog.SingleButtonCallback?) {
        val dialogTitle = activity.getString(R.string.title_trashed)
        val dialogMessage = activity.getString(R.string.dialog_content_document_trashed)
        val closeTitle = activity.getString(R.string.title_close)
        DialogUtils.getInstance().singleButtonDialog(activity, dialogTitle, dialogMessage, closeTitle, true, callback, null)
    }


    /**
     * Only Retry is upper-cased; Cancel keeps its resource casing. The forwarding lambda passes
     * dialog and which straight to the non-null callback.
     */
    fun showImportRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_import_error)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val cancel = activity.resources.getString(R.string.title_cancel)
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, cancel, false, MaterialDialog.SingleButtonCallback { dialog, which -> callback.onClick(dialog, which) }, null)
    }

    /**
     * The message is formatted after the OK label is read; the two values are independent, so the
     * order does not matter. A fixed name fills the placeholder. With no callback and no listener,
     * the dialog is purely informational.
     */
    fun showImportError(activity: Activity) {
        val title = activity.resources.getString(R.string.title_file_format_not_supported)
        var content = activity.resources.getString(R.string.import_extention_error_dialog_content)
        val okButton = activity.resources.getString(R.string.title_ok)
        content = String.format(content, "Writer")
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okButton.uppercase(), false, null, null)
    }

    /**
     * The single button is labelled Reload, not OK, so the caller's callback is expected to act on
     * the press rather than just close.
     */
    fun showPermissionUpdateDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val content = activity.resources.getString(R.string.title_permission_error_content)
        val okButton = activity.resources.getString(R.string.title_reload).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okButton, false, callback, null)
    }

    /**
     * Shares its title with showPermissionUpdateDialog but shows the unshared message and an
     * upper-cased Close button.
     */
    fun showUnsharedDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val content = activity.resources.getString(R.string.dialog_unshared_content)
        val closeTitle = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, closeTitle, false, callback, null)
    }

    /**
     * Retry and Close are both upper-cased, and the callback is required so the caller decides
     * between reloading and leaving.
     */
    fun showLoadDocumentError(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_couldnt_load_document)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, close, false, callback, null)
    }

    /**
     * Uses the twoButtonDialog overload with an extra boolean, passing false and false. Only the
     * print, export and send-via-mail retry dialogs use it; the other two-button dialogs use the
     * shorter form.
     */
    fun showPrintRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_print_retry)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, close, false, false, callback, null)
    }

    /**
     * Same layout and overload as showPrintRetryDialog, differing only in the message resource.
     */
    fun showExportRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_export_retry)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, close, false, false, callback, null)
    }

    /**
     * Same layout and overload as showPrintRetryDialog, with the send-via-mail message.
     */
    fun showSendViaMailRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_send_via_mail_retry)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, close, false, false, callback, null)
    }

    /**
     * Uses the shorter twoButtonDialog form, like showLoadDocumentError, with a message about
     * document creation failing.
     */
    fun showNewDocumentError(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_couldnt_create_document)
        val retry = activity.resources.getString(R.string.title_retry).uppercase()
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retry, close, false, callback, null)
    }

    /**
     * Shows an upper-cased Close label and false, unlike showTrashDocumentDialog, and accepts any
     * Activity.
     */
    fun showTrashedDocumentDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_trashed)
        val content = activity.resources.getString(R.string.title_document_trashed)
        val close = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, close, false, callback, null)
    }

    /**
     * Informs the user that the document is marked as final; the optional callback is forwarded
     * unchanged.
     */
    fun showMarkAsFinalDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_marked_as_final)
        val content = activity.resources.getString(R.string.title_marked_as_final_content)
        val buttonTitle = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonTitle, false, callback, null)
    }

    /**
     * The counterpart shown when the final mark is reverted, with the same button and flag values
     * as showMarkAsFinalDialog.
     */
    fun showMarkAsFinalRevertedDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_marked_as_final_revert)
        val content = activity.resources.getString(R.string.title_marked_as_final_revert_content)
        val buttonText = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * Calls the passwordDialog overload that takes a trailing integer, passed here as 3; the
     * import password dialogs use the form without it. Null is passed where
     * showImportPasswordErrorDialog passes the rejected password, and neither button label is
     * upper-cased.
     */
    fun showPasswordDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.dialog_title_password)
        val content = activity.resources.getString(R.string.dialog_content_password)
        val setButton = activity.resources.getString(R.string.ui_set_password)
        val skipButton = activity.resources.getString(R.string.title_skip)
        val hintString = activity.resources.getString(R.string.title_password)
        DialogUtils.getInstance().passwordDialog(activity, title, content, hintString, null, setButton, skipButton, false, false, 3, callback)
    }

    /**
     * Passes null for the previous password, with both booleans false, so this is the first prompt
     * for a protected import.
     */
    fun showImportPasswordDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.dialog_import_error_title)
        val content = activity.resources.getString(R.string.dialog_import_error_content)
        val importButton = activity.resources.getString(R.string.ui_import)
        val cancelButton = activity.resources.getString(R.string.title_cancel)
        val hintString = activity.resources.getString(R.string.title_password)
        DialogUtils.getInstance().passwordDialog(activity, title, content, hintString, null, importButton, cancelButton, false, false, callback)
    }

    /**
     * Same texts and buttons as showImportPasswordDialog. The only differences are errorPassword
     * in place of null and true in place of the first false.
     */
    fun showImportPasswordErrorDialog(activity: Activity, errorPassword: String, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.dialog_import_error_title)
        val content = activity.resources.getString(R.string.dialog_import_error_content)
        val importButton = activity.resources.getString(R.string.ui_import)
        val cancelButton = activity.resources.getString(R.string.title_cancel)
        val hintString = activity.resources.getString(R.string.title_password)
        DialogUtils.getInstance().passwordDialog(activity, title, content, hintString, errorPassword, importButton, cancelButton, true, false, callback)
    }

    /**
     * hintString here holds the dialog title and is passed in the title position; Send and Cancel
     * are both upper-cased.
     */
    fun showDocumentRecoveryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val hintString = activity.resources.getString(R.string.dialog_recovery_send_file_title)
        val content = activity.resources.getString(R.string.dialog_recovery_send_file_content)
        val sendText = activity.resources.getString(R.string.title_send).uppercase()
        val cancelText = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, hintString, content, sendText, cancelText, false, callback, null)
    }

    /**
     * Offered after recovery fails, with Retry and Cancel upper-cased and a required callback.
     */
    fun showDocumentRecoveryRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message = activity.resources.getString(R.string.dialog_recovery_failed_content)
        val retryText = activity.resources.getString(R.string.title_retry).uppercase()
        val cancelText = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, message, retryText, cancelText, false, callback, null)
    }

    /**
     * Builds a BaseURLApiImpl from the given AuthenticatorAPI only to read loginAccountsAuthority,
     * which fills the message placeholder. The OK label keeps its resource casing and true is
     * passed.
     */
    fun showRefreshLimitReachedDialog(activity: Activity, authenticatorAPI: AuthenticatorAPI, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_too_many_login_title)
        val baseUrlAPIImpl = BaseURLApiImpl(authenticatorAPI)
        val serverUrl = baseUrlAPIImpl.loginAccountsAuthority
        var errorStringDup = activity.resources.getString(R.string.ui_too_many_login)
        errorStringDup = String.format(errorStringDup, serverUrl)
        val okText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, errorStringDup, okText, true, callback, null)
    }

    fun showCheckOutDialog(activity: Activity, name: String?, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkout_title)
        var errorStringDup = activity.resources.getString(R.string.ui_checkout_content)
        // name may be null. If the resource uses %s, a null name is printed as the literal text
        // null instead of throwing.
        errorStringDup = String.format(errorStringDup, name)
        val okText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, errorStringDup, okText, true, callback, null)
    }

    /**
     * Uses the same button and flag as showCheckOutDialog, but the message has no placeholder to
     * fill.
     */
    fun showCheckInDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkin_title)
        val content = activity.resources.getString(R.string.ui_checkin_content)
        val okText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okText, true, callback, null)
    }

    /**
     * Typed to EditorActivity. permissionButton holds the upper-cased Close label, and the dismiss
     * listener is forwarded so the caller can react however the dialog closes.
     */
    fun showUnAuthorizedDialog(activity: EditorActivity, callback: MaterialDialog.SingleButtonCallback?, dismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_unauthorized)
        val permissionButton = activity.resources.getString(R.string.title_close).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, permissionButton, false, callback, dismissListener)
    }

    /**
     * Forwards both the callback and the dismiss listener. The OK label is upper-cased at the call
     * site, not stored that way.
     */
    fun showDisabledUIDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?, dismissListener: DialogInterface.OnDismissListener?) {
        val title = activity.resources.getString(R.string.dialog_title_ui_disabled)
        val content = activity.resources.getString(R.string.dialog_content_ui_disabled)
        val okText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okText.uppercase(), false, callback, dismissListener)
    }

    /**
     * Offered after a copy fails, with Retry and Cancel upper-cased.
     */
    fun showMakeACopyRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_duplicate_error_content)
        val retryText = activity.resources.getString(R.string.title_retry).uppercase()
        val cancelText = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, retryText, cancelText, false, callback, null)
    }

    /**
     * Upper-cased OK, with an optional callback, for a comment action the user lacks permission
     * for.
     */
    fun showCommentPermissionErrorDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_comment_permission_error)
        val buttonText = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * The callback is nullable and the Retry and Cancel labels are not upper-cased, unlike the
     * other retry dialogs with Cancel.
     */
    fun showAddPeopleErrorDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_error_loading_add_people)
        val positiveButtonText = activity.resources.getString(R.string.title_retry)
        val negativeButtonText = activity.resources.getString(R.string.title_cancel)
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, positiveButtonText, negativeButtonText, false, callback, null)
    }

    /**
     * The OK label keeps its resource casing, as in showTrashError and
     * showUnAuthorizedEditingDialog.
     */
    fun showTrashErrorAsLocked(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_trash_locked_error)
        val buttonText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * Same shape as showTrashErrorAsLocked but with a different title and the general trash error
     * message.
     */
    fun showTrashError(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_trash_error)
        val buttonText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * An informational dialog for an edit the user is not allowed to make; the OK label is not
     * upper-cased.
     */
    fun showUnAuthorizedEditingDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_unauthorized_editing)
        val buttonText = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, buttonText, false, callback, null)
    }

    /**
     * The single button is labelled Reload, so the caller's callback is where a reload after a
     * version revert would happen.
     */
    fun showRevertedDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_version_reverted)
        val content = activity.resources.getString(R.string.dialog_content_revert_state)
        val reloadTitle = activity.resources.getString(R.string.title_reload)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, reloadTitle, false, callback, null)
    }

    /**
     * The button reads see new version, and the callback is what acts on it.
     */
    fun showNewVersionUploadStateDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_document_updated)
        val content = activity.resources.getString(R.string.dialog_content_new_version_info)
        val seeNewVersionTitle = activity.resources.getString(R.string.title_see_new_version)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, seeNewVersionTitle, false, callback, null)
    }

    /**
     * A Reload button after a comment update fails; the casing is left as in the resource.
     */
    fun showCommentUpdateFailureDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_comment_update_error)
        val reloadTitle = activity.resources.getString(R.string.title_reload)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, reloadTitle, false, callback, null)
    }

    /**
     * A plain OK dialog for an update rejected because the content is locked.
     */
    fun showUpdateFailureOnLockedContent(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_locked_content)
        val okTitle = activity.resources.getString(R.string.title_ok)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okTitle, false, callback, null)
    }

    /**
     * okTitle holds the Reload label, not OK, so the name does not match the text shown.
     */
    fun showClientDiffExceedsDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_client_version_diff_exceeds)
        val okTitle = activity.resources.getString(R.string.title_reload)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okTitle, false, callback, null)
    }

    /**
     * The single button reads continue writing, and the callback receives the press.
     */
    fun showSaveFailureDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)
        val content = activity.resources.getString(R.string.dialog_content_collab_update_failed)
        val okTitle = activity.resources.getString(R.string.title_continue_writing)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okTitle, false, callback, null)
    }

    /**
     * Shares the see new version button with showNewVersionUploadStateDialog but has its own title
     * and message about missing comments.
     */
    fun showCommentMissingDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_comments_updated)
        val content = activity.resources.getString(R.string.dialog_content_comment_missing)
        val okTitle = activity.resources.getString(R.string.title_see_new_version)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okTitle, false, callback, null)
    }

    /**
     * A Reload button after changes could not be retrieved; the optional callback is forwarded.
     */
    fun showOpsMissingDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_error_while_retrieving_changes)
        val okTitle = activity.resources.getString(R.string.title_reload)
        DialogUtils.getInstance().singleButtonDialog(activity, title, content, okTitle, false, callback, null)
    }

    /**
     * The first label is update permissions and the second is OK, both upper-cased. The callback
     * tells them apart by which.
     */
    fun showDownloadPermissionErrorDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_download_permission_error)
        val content = activity.resources.getString(R.string.dialog_content_download_permission_error)
        val positiveButtonTitle = activity.resources.getString(R.string.title_update_permissions).uppercase()
        val negativeButtonTitle = activity.resources.getString(R.string.title_ok).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, positiveButtonTitle, negativeButtonTitle, false, callback, null)
    }

    /**
     * Retry and Cancel are both upper-cased, and the callback is required.
     */
    fun showLoadVisibilityErrorDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_visibility_error)
        val positiveButtonTitle = activity.resources.getString(R.string.title_retry).uppercase()
        val negativeButtonTitle = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, positiveButtonTitle, negativeButtonTitle, false, callback, null)
    }

    /**
     * Same shape as showLoadVisibilityErrorDialog, with the sync error message.
     */
    fun showSyncRetryDialog(activity: Activity, callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_sync_error)
        val positiveButtonTitle = activity.resources.getString(R.string.title_retry).uppercase()
        val negativeButtonTitle = activity.resources.getString(R.string.title_cancel).uppercase()
        DialogUtils.getInstance().twoButtonDialog(activity, title, content, positiveButtonTitle, negativeButtonTitle, false, callback, null)
    }


}
