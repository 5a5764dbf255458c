/*
 * Builds and shows the editor's alert, confirmation, input and picker dialogs on top of the
 * MaterialDialog library, using one Activity for resources, layout inflation and the dark-mode
 * check. Most show methods read their strings from resources and pass them to the shared
 * getMaterialDialog factory in the companion, together with button labels, a callback and a
 * DialogPriority. The resulting ZWMaterialDialog goes to a single MaterialDialogManager. The
 * factory turns its arguments into Builder calls, forces CloseAll and CloseIf dialogs to be
 * non-cancellable, picks a dark or light theme and stores the priority on the dialog. The password
 * and text-input variants wrap the factory with an inflated input layout and keyboard setup, and
 * the ON_STOP hook asks the manager to dismiss its dialogs.
 */
package com.zoho.writer.zeditor.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface.ITALIC
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.handlers.ExportItemClickListener
import com.zoho.writer.zeditor.interfaces.ZWDialog
import com.zoho.writer.zeditor.model.DialogPriority
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils

/**
 * Holds no state beyond the activity and the manager, and each show call builds its dialog afresh
 * from resources. A string or dark-mode change therefore appears on the next call. The activity
 * supplies resources, the layout inflater and the dark-mode check used by the factory.
 */
class ZWAlertDialogAPIImpl(val activity: Activity) : ZWAlertDialogAPI {
    /**
     * Every show method in this class hands its finished dialog to this one manager, and both
     * dismissDialog overloads and the ON_STOP hook act only through it.
     */
    private val alertDialogManager: MaterialDialogManager

    /**
     * Created in init, so the manager exists before any show or dismiss call can reach it.
     */
    init {
        alertDialogManager = MaterialDialogManager()
    }

    /**
     * Empty handler for ON_START. Nothing here shows again a dialog that ON_STOP closed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
    }

    /**
     * When the observed lifecycle reaches ON_STOP, the manager is asked to dismiss all its
     * dialogs. A dialog that should be visible after the user returns must be shown again by the
     * caller.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        closeAllDialogs()
    }

    private fun closeAllDialogs() {
        alertDialogManager.dismissAllDialogs()
    }

    /**
     * Forwards to the manager with no filter; which dialog is closed is decided there.
     */
    override fun dismissDialog() {
        alertDialogManager.dismissDialog()
    }

    /**
     * Passes the CloseIf value through unchanged. The values compared are the ones the show
     * methods below store on their dialogs, such as CloseIf(0) or CloseIf(1).
     */
    override fun dismissDialog(priority: DialogPriority.CloseIf) {
        alertDialogManager.dismissDialog(priority)
    }

    /**
     * Two-button dialog whose positive and negative labels both route to buttonCallback, so the
     * callback must check the DialogAction it receives. CloseAll makes the factory disable
     * back-press and outside-touch cancellation, whatever flags are passed here.
     */
    override fun showSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_authtoken_expired_title)
        val content = activity.resources.getString(R.string.dialog_authtoken_expired_message)
        // uppercase() here uses the invariant locale.
        val posText = activity.resources.getString(R.string.dialog_authtoken_expired_button).uppercase()
        val neText = activity.resources.getString(R.string.title_later)
        // The positional arguments follow getMaterialDialog's order: title, content, customView,
        // wrapInScrollView, listArray, positive text, negative text, touch-outside flag,
        // back-press flag, button callback, list callback, dismiss listener, cancel listener,
        // autoDismiss, priority.
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseAll
        )
        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same title and message as showSessionExpiredDialog but with only an OK button, so
     * buttonCallback can only see POSITIVE. CloseAll again blocks user cancellation.
     */
    override fun showGeneralSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_authtoken_expired_title)
        val content = activity.resources.getString(R.string.dialog_authtoken_expired_message)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseAll
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * CloseIf(7) is used only by this method in this class. Like every CloseIf value, it also
     * switches off back-press and outside-touch cancellation in the factory.
     */
    override fun showAccountNotVerifiedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_account_not_verfied)
        val content = activity.resources.getString(R.string.dialog_content_account_not_verified)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(7)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showAccountDeactivatedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_account_deactivated)
        // String.format fills the template's placeholder with a fixed contact string, using the
        // default locale.
        val content = String.format(activity.resources.getString(R.string.dialog_content_account_deactivated), "support@mail.example")
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        // NeverClose leaves the caller's flags in force: outside-touch cancellation is set to
        // false, and back press keeps the builder's default because cancelable is only called to
        // disable it.
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same one-button NeverClose shape as the deactivated-account dialog, but the content string
     * is used as written, with no formatting step.
     */
    override fun showIpRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_iprestriction)
        val content = activity.resources.getString(R.string.dialog_content_iprestriction)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * A title, the restriction text and one uppercased OK. Outside touch cannot cancel it, and
     * back press follows the builder default.
     */
    override fun showFeatureRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_feature_restriction)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Delegates to the unknown loading-failure dialog, so both cases show the same text, the Retry
     * and Close buttons and the CloseIf(0) priority.
     */
    override fun showLoadingFailedDialogParseError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showLoadingFailedDialogUnknown(buttonCallback)
    }

    /**
     * Retry-only dialog that passes false for back-press cancellation. CloseIf(8) would force that
     * anyway, so the dialog leaves the screen only through its button with autoDismiss or through
     * a manager dismissal.
     */
    override fun showAccountsErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, false, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(8)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same content string as the retry variants but with a single OK and NeverClose, so back-press
     * cancellation is left to the builder default.
     */
    override fun showNetworkErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * The public entry fixes NeverClose. The private overload below lets
     * showLoadingFailedNetworkError reuse the same Retry and Cancel layout with a CloseIf
     * priority.
     */
    override fun showNetworkErrorRetryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showNetworkErrorRetryDialog(buttonCallback, DialogPriority.NeverClose)
    }

    /**
     * Builds the Retry and Cancel network dialog with whatever priority the caller supplies. A
     * CloseAll or CloseIf value overrides the true back-press flag passed below.
     */
    private fun showNetworkErrorRetryDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        dialogPriority: DialogPriority
    ) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val cancel = activity.resources.getString(R.string.title_cancel).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, cancel,
            false, true, callback, null, null,
            null, true, dialogPriority
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showLoadingFailedNetworkError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        // Reuses the Retry and Cancel layout tagged CloseIf(0). That both stores the value for a
        // filtered dismissDialog call and makes the dialog non-cancellable.
        showNetworkErrorRetryDialog(buttonCallback, DialogPriority.CloseIf(0))
    }

    /**
     * Retry and Close both arrive at buttonCallback, which tells them apart by
     * DialogAction.POSITIVE versus NEGATIVE.
     */
    override fun showLoadingFailedDialogUnknown(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_couldnt_load_document)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val neText = activity.resources.getString(R.string.title_close).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(0)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * The single Close label sits in the positive-button slot, so pressing it reports POSITIVE to
     * the callback. CloseIf(1) makes the dialog non-cancellable.
     */
    override fun showUnsharedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val content = activity.resources.getString(R.string.dialog_unshared_content)
        val posText = activity.resources.getString(R.string.title_close).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same one-button layout as showUnsharedDialog, but tagged with the CloseIf(0) value that the
     * loading-failure dialogs above also use.
     */
    override fun showUnAuthorizedLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_unauthorized)
        val posText = activity.resources.getString(R.string.title_close).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(0)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showUnAuthorizedEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_unauthorized_editing)
        // This OK label is used as written, not uppercased like most sibling labels.
        val posText = activity.resources.getString(R.string.title_ok)
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * One uppercased OK with NeverClose, so only the false touch-outside flag changes the
     * builder's cancel settings.
     */
    override fun showRenamePermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_rename_disabled_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Retry and Close pair carrying the same CloseIf(0) value as showLoadingFailedDialogUnknown.
     * Both buttons end up in buttonCallback.
     */
    override fun showNewDocumentErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_couldnt_create_document)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val neText = activity.resources.getString(R.string.title_close).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.CloseIf(0)
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Informational one-button dialog. With autoDismiss true, the dialog closes itself when OK is
     * pressed, and the callback is invoked for that press.
     */
    override fun showReadOnlyAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_read_only)
        val content = activity.resources.getString(R.string.dialog_readonly_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same one-button NeverClose pattern, with the read-comment title and content strings.
     */
    override fun showReadCommentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_readcomment_title)
        val content = activity.resources.getString(R.string.dialog_readcomment_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Plain-string version of the track-changes notice; showTcEnabledAlertMVDialog builds a styled
     * one.
     */
    override fun showTcEnabledAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_tc_title)
        val content = activity.resources.getString(R.string.dialog_tc_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showTcEnabledAlertMVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        // The content is assembled as a CharSequence rather than a String so that spans reach the
        // dialog: content1 stays plain and content2 is appended styled.
        val content1 = activity.resources.getString(R.string.title_tc_content1)
        val content2 = activity.resources.getString(R.string.title_tc_content2)
        val spannable = SpannableStringBuilder(content2)
        // Both spans cover content2 from 0 to its full length inside its own builder, before
        // concatenation, so they never touch content1. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from
        // growing when text is inserted at either edge.
        spannable.setSpan(StyleSpan(ITALIC), 0, content2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // AbsoluteSizeSpan(int) takes pixels, so the 15 dp size is converted to pixels through
        // DisplayUtils first. The toInt() call truncates any fractional pixel.
        spannable.setSpan(
            AbsoluteSizeSpan(DisplayUtils.convertDpToPixel(15f, activity).toInt()),
            0,
            content2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // TextUtils.concat keeps the spans of Spanned arguments, so the result carries content2's
        // italic and size spans at the offsets that follow content1.
        val chars = TextUtils.concat(content1, spannable)

        val title = activity.resources.getString(R.string.title_trackchanges_enabled)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        // The spanned chars goes in as content; the factory's content parameter is a CharSequence,
        // so the styling is not flattened to plain text.
        val medialDialog = getMaterialDialog(
            activity, title,
            chars, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showTcEnabledAlertPVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_trackchanges_enabled_pv)
        val content = activity.resources.getString(R.string.content_tc_enabled_pv)
        // Uses the uppercased got-it label; otherwise the usual one-button NeverClose pattern.
        val posText = activity.resources.getString(R.string.title_got_it).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    override fun showTcContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_read_comment_mode)
        val content = activity.resources.getString(R.string.dialog_content_tc_content_found)
        val posText = activity.resources.getString(R.string.title_review_changes)
        val nvText = activity.resources.getString(R.string.title_open_with_read_comment)
        // The review-changes label is the positive action and the read-comment label the negative
        // one, and neither is uppercased. Both reach buttonCallback, which must read the
        // DialogAction.
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Only the read-comment label is offered, in the positive slot, so the callback receives
     * POSITIVE for it.
     */
    override fun showTcContentUnsupportedAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_read_comment_mode)
        val content = activity.resources.getString(R.string.dialog_content_tc_content_unsupported)
        val posText = activity.resources.getString(R.string.title_open_with_read_comment)
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Shares its content string with showTcContentUnsupportedAlertOnLoadingDialog, but uses the
     * editing title and a plain OK.
     */
    override fun showTcContentUnsupportedAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_tc_title)
        val content = activity.resources.getString(R.string.dialog_content_tc_content_unsupported)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Lock notice for editing: one uppercased OK, NeverClose, and outside touch cannot cancel.
     */
    override fun showLockedContentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_lock_title)
        val content = activity.resources.getString(R.string.dialog_lock_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Uses different title and content strings from the editing lock dialog above, with the same
     * button and priority.
     */
    override fun showLockedContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_lock_enabled)
        val content = activity.resources.getString(R.string.title_lock_content1)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Make-a-copy is the positive action and discard the negative one, and neither label is
     * uppercased. Both go to buttonCallback under NeverClose.
     */
    override fun showUnknownSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val content = activity.resources.getString(R.string.dialoc_sync_error_content_unknown)
        val posText = activity.resources.getString(R.string.title_make_a_copy)
        val neText = activity.resources.getString(R.string.title_discard)
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Same buttons and priority as showUnknownSyncFailureDialog; only the content string differs.
     */
    override fun showUnAuthorizedSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val content = activity.resources.getString(R.string.dialoc_sync_error_content_permission_changed)
        val posText = activity.resources.getString(R.string.title_make_a_copy)
        val neText = activity.resources.getString(R.string.title_discard)
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * One uppercased OK over the share-permission message, with the usual NeverClose flags.
     */
    override fun showGetShearableLinkPermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_share_permission)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val medialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, buttonCallback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(medialDialog)
    }

    /**
     * Export chooser built from a custom layout, with no title, content or buttons passed to the
     * factory. The title goes into the layout's own TextView, and the format rows are the only
     * actions.
     */
    override fun showExportDialog(
        dialogInterface: ZWDialog,
        dialogTitle: String,
        cancelListener: DialogInterface.OnCancelListener
    ) {
        val inflater = activity.layoutInflater
        // Inflated without a parent, so the XML root's layout params are not resolved against a
        // container. The dialog's custom-view area hosts the view afterwards.
        val exportViewLayout = inflater.inflate(R.layout.export_components, null)
        // The !! asserts that the layout contains export_title; without it a NullPointerException
        // is thrown before the dialog is built.
        val titleTv = exportViewLayout.findViewById<TextView>(R.id.export_title)!!
        titleTv.text = dialogTitle
        // The dialog is created before the row listeners so that each ExportItemClickListener can
        // hold a reference to it. Touch-outside and back-press cancellation are both allowed, and
        // cancelListener is attached for the cancel case.
        val dialog: ZWMaterialDialog = getMaterialDialog(
            activity, null,
            null, exportViewLayout, false,
            null, null, null, true, true, null, null,
            null, cancelListener, true, DialogPriority.NeverClose
        )
        // Each row gets a listener carrying its file extension, this dialog and the caller's
        // ZWDialog. The extension string is the only thing that differs between rows.
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_rtf)!!.setOnClickListener(
                ExportItemClickListener(".rtf", dialog, dialogInterface)
            )
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_docx)!!
            .setOnClickListener(
                ExportItemClickListener(".docx", dialog, dialogInterface)
            )
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_odt)!!
            .setOnClickListener(
                ExportItemClickListener(".odt", dialog, dialogInterface)
            )
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_pdf)!!
            .setOnClickListener(
                ExportItemClickListener(".pdf", dialog, dialogInterface)
            )
        // HTML export is delivered as a zip archive
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_html)!!.setOnClickListener(
                ExportItemClickListener(".zip", dialog, dialogInterface)
            )
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_txt)!!.setOnClickListener(
                ExportItemClickListener(".txt", dialog, dialogInterface)
            )
        exportViewLayout
            .findViewById<LinearLayout>(R.id.export_epub)!!.setOnClickListener(
                ExportItemClickListener(".epub", dialog, dialogInterface)
            )
        // Handed to the manager only after all seven rows have listeners, so no row can be shown
        // without one.
        alertDialogManager.showDialog(dialog)
    }

    /**
     * Password prompt with a minimum length of 3: the set-password button stays disabled until
     * three characters are typed. Skip is the negative action, both buttons go to the callback,
     * outside touch cannot cancel, and cancelListener handles a back-press cancel.
     */
    override fun showPasswordDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        cancelListener: DialogInterface.OnCancelListener
    ) {
        val title = activity.resources.getString(R.string.dialog_title_password)
        val content = activity.resources.getString(R.string.dialog_content_password)
        val posText = activity.resources.getString(R.string.ui_set_password)
        val neText = activity.resources.getString(R.string.title_skip)
        val hint = activity.resources.getString(R.string.title_password)
        // Arguments follow getPasswordDialog's order: title, content, hint, no prefill, positive
        // text, negative text, setPrefillError false, touch-outside false, minimum length 3,
        // callback, priority, cancel listener.
        val materialDialog = getPasswordDialog(
            activity, title,
            content, hint, null, posText, neText, false, false, 3,
            callback, DialogPriority.NeverClose, cancelListener
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * The update-permissions label is positive and OK is negative, the reverse of most dialogs
     * here. The shared callback must read the DialogAction to know which was chosen.
     */
    override fun showDownloadPermissionErrorDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_download_permission_error)
        val content = activity.resources.getString(R.string.dialog_content_download_permission_error)
        val posText = activity.resources.getString(R.string.title_update_permissions).uppercase()
        val nvText = activity.resources.getString(R.string.title_ok).uppercase()
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Text-input dialog pre-filled with preFillText, with all of it selected so that typing
     * replaces it, and outside touch allowed to cancel. No length check is applied, so the
     * callback can receive an empty name.
     */
    override fun showMakeACopyInputDialog(
        preFillText: String,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_save_as)
        val hint = activity.resources.getString(R.string.title_document_name)
        val posText = activity.resources.getString(R.string.ui_save)
        val neText = activity.resources.getString(R.string.title_cancel)
        val materialDialog = getEditTextDialog(
            activity,
            title,
            hint,
            preFillText,
            posText,
            neText,
            true,
            callback,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Unlike its siblings, this method requires a non-null callback. Retry and Cancel both reach
     * it.
     */
    override fun showMakeACopyRetryDialog(callback: MaterialDialog.SingleButtonCallback) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_duplicate_error_content)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val neText = activity.resources.getString(R.string.title_cancel).uppercase()
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, neText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Open and Cancel pair; neither label is uppercased, and both reach the callback.
     */
    override fun showMakeACopySuccessDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_duplicate_success)
        val content = activity.resources.getString(R.string.title_duplicate_content)
        val posText = activity.resources.getString(R.string.title_open)
        val nvText = activity.resources.getString(R.string.title_cancel)
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Destructive confirmation: Delete is positive and Cancel negative. The callback also receives
     * the Cancel press, so it must check for POSITIVE before deleting.
     */
    override fun showDeleteDocumentDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_delete_document)
        val content = activity.resources.getString(R.string.title_are_you_sure_to_delete_document)
        val posText = activity.resources.getString(R.string.ui_delete)
        val nvText = activity.resources.getString(R.string.title_cancel)
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Same confirmation shape as the delete dialog, with remove strings.
     */
    override fun showRemoveShareDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_remove_document)
        val content = activity.resources.getString(R.string.title_are_you_sure_to_remove)
        val posText = activity.resources.getString(R.string.ui_remove)
        val nvText = activity.resources.getString(R.string.title_cancel)
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showDeleteErrorAsLocked(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_trash_locked_error)
        // The OK label is not uppercased here.
        val posText = activity.resources.getString(R.string.title_ok)
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, null,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showRemoveSharedUserDialog(
        emailId: String?,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        // String.format puts emailId into the template. If the placeholder is %s, a null emailId
        // is written as the text null.
        val content = String.format(
            activity.resources.getString(R.string.ui_do_you_want_to_remove),
            emailId
        )
        val title = activity.resources.getString(R.string.ui_remove_collaborator)
        // Yes and No are uppercased and share the callback as positive and negative.
        val posText = activity.resources.getString(R.string.title_yes).uppercase()
        val nvText = activity.resources.getString(R.string.title_no).uppercase()
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, posText, nvText,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showOfflineEditingDisabledDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_ui_disabled)
        val content = activity.resources.getString(R.string.dialog_content_ui_disabled)
        val neText = activity.resources.getString(R.string.title_ok).uppercase()
        // neText is passed in the positive-button position, so the only button reports POSITIVE to
        // the callback.
        val materialDialog = getMaterialDialog(
            activity, title,
            content, null, false, null, neText, null,
            false, true, callback, null, null,
            null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showTrashedDocumentDialogInEditor(
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        // Reads strings through activity.getString, which uses the same resources as
        // activity.resources.getString. Close is not uppercased here.
        val title = activity.getString(R.string.title_trashed)
        val content = activity.getString(R.string.dialog_content_document_trashed)
        val posText = activity.getString(R.string.title_close)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Same title as the editor variant, but with different content, an uppercased Close and
     * CloseIf(0), which makes this dialog non-cancellable.
     */
    override fun showTrashedDocumentDialogOpening(
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_trashed)
        val content = activity.resources.getString(R.string.title_document_trashed)
        val posText = activity.resources.getString(R.string.title_close).uppercase()
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(0)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Shares CloseIf(2) with showMarkedAsFinalRevertedDialog, and both are non-cancellable.
     */
    override fun showMarkedAsFinalDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_marked_as_final)
        val content = activity.resources.getString(R.string.title_marked_as_final_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(2)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Differs from showMarkedAsFinalDialog only in its strings; it uses the same CloseIf(2) value.
     */
    override fun showMarkedAsFinalRevertedDialog(
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_marked_as_final_revert)
        val content = activity.resources.getString(
            R.string.title_marked_as_final_revert_content
        )
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(2)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * name is placed into the checkout template with String.format. CloseIf(3) is shared with
     * showCheckedInDialog.
     */
    override fun showCheckedOutDialog(name: String, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkout_title)
        val content = String.format(
            activity.resources.getString(R.string.ui_checkout_content),
            name
        )
        val posText = activity.resources.getString(R.string.title_ok)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(3)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Check-in counterpart of the dialog above, with the same plain OK and CloseIf(3).
     */
    override fun showCheckedInDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkin_title)
        val content = activity.resources.getString(R.string.ui_checkin_content)
        val posText = activity.resources.getString(R.string.title_ok)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            callback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(3)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Reload is the only action. CloseIf(1), which several reload-style dialogs below also use,
     * makes the dialog non-cancellable, so it closes only through the button or the manager.
     */
    override fun showCommentUpdateFailedDialog(
        buttonCallback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_comment_update_error)
        val posText = activity.resources.getString(R.string.title_reload)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Delegation chain: showCommentMissingDialog calls this, and this calls
     * showCommentUpdateFailedDialog, so all three show the same dialog.
     */
    override fun showCommentSyncFailedDialog(
        buttonCallback: MaterialDialog.SingleButtonCallback?
    ) {
        showCommentUpdateFailedDialog(buttonCallback)
    }

    override fun showCommentMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showCommentSyncFailedDialog(buttonCallback)
    }

    override fun showOpUpdateFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)
        // The template's placeholder is filled with a fixed contact string, in the same way as
        // showAccountDeactivatedDialog.
        val content = String.format(
            activity.resources.getString(
                R.string.dialog_content_collab_update_failed
            ),
            "support@mail.example"
        )
        val posText = activity.resources.getString(R.string.title_continue_writing)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Another CloseIf(1) reload dialog; its Reload label is uppercased, unlike the others.
     */
    override fun showPermissionChangedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val content = activity.resources.getString(R.string.title_permission_error_content)
        val posText = activity.resources.getString(R.string.title_reload).uppercase()

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * One plain OK tagged CloseIf(1), so this dialog is non-cancellable, unlike most OK-only
     * notices here.
     */
    override fun showUpdateFailedOnLockedContent(
        buttonCallback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_locked_content)
        val posText = activity.resources.getString(R.string.title_ok)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * showReloadReadOnlyUserDialog, showOpMissingDialog and showSyncFailedDialog delegate here, so
     * changing this text or priority changes all four.
     */
    override fun showReloadUnknownDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)
        val content =
            String.format(
                activity.resources.getString(
                    R.string.progressdialog_something_went_wrong
                ),
                "support@mail.example"
            )
        val posText = activity.resources.getString(R.string.title_reload)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showReloadReadOnlyUserDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * Its single action label is not uppercased; the dialog is tagged CloseIf(1) like the other
     * reload-style dialogs.
     */
    override fun showNewVersionAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_document_updated)
        val content = activity.resources.getString(R.string.dialog_content_new_version_info)
        val posText = activity.resources.getString(R.string.title_see_new_version)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Same single-action CloseIf(1) pattern, with the revert strings and a Reload button.
     */
    override fun showRevertedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_version_reverted)
        val content = activity.resources.getString(R.string.dialog_content_revert_state)
        val posText = activity.resources.getString(R.string.title_reload)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showOpMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * Same CloseIf(1) Reload pattern, with the client-version content string.
     */
    override fun showClientVersionDiffExceedsDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_content_client_version_diff_exceeds)
        val posText = activity.resources.getString(R.string.title_reload)

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(1)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showSyncFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * List picker: the items come from a string-array resource, and a tap goes to listCallback
     * with the dialog, the item view, the position and the text. No buttons are set, and outside
     * touch may cancel.
     */
    override fun showInsertImageDialog(listCallback: MaterialDialog.ListCallback?) {
        val title = activity.resources.getString(R.string.title_insert_image)
        // getTextArray keeps any styling in the items and returns Array<CharSequence>, which
        // matches the factory's listArray type.
        val prevArray = activity.resources.getTextArray(R.array.insert_image_items)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            null,
            null,
            false,
            prevArray,
            null,
            null,
            true,
            true,
            null,
            listCallback,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showImportErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        // The template's placeholder receives this fixed name string rather than a resource value.
        val standardApp = "Writer"
        val title = activity.resources.getString(R.string.title_file_format_not_supported)
        val content = String.format(
            activity.resources.getString(R.string.import_extention_error_dialog_content),
            standardApp
        )
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val dialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )
        alertDialogManager.showDialog(dialog)
    }

    /**
     * The custom table layout is wrapped in a scroll view (the true argument), so tall content can
     * scroll. The single OK goes to buttonCallback.
     */
    override fun showInsertTableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_insert_table)
        val customView = activity.layoutInflater.inflate(R.layout.ins_table_popup, null)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()
        val dialog = getMaterialDialog(
            activity,
            title,
            null,
            customView,
            true,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(dialog)
    }

    /**
     * Yes and No confirmation; both buttons reach the callback, so the discard must happen only on
     * POSITIVE.
     */
    override fun showDiscardCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_discard_comment)
        val content = activity.resources.getString(R.string.title_discard_comment_content)
        val posText = activity.resources.getString(R.string.title_yes).uppercase()
        val nvText = activity.resources.getString(R.string.title_no).uppercase()
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            nvText,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Shows a view built by the caller, with a Close button and no callback; autoDismiss alone
     * closes the dialog on press.
     */
    override fun showCommentLikesDialog(view: View) {
        val title = activity.resources.getString(R.string.ui_people_like_comment)
        val posText = activity.resources.getString(R.string.title_close)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            null,
            view,
            false,
            null,
            posText,
            null,
            false,
            true,
            null,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * The cancel label is placed in the positive slot with no callback, so pressing it only
     * dismisses through autoDismiss. Outside touch can also cancel the dialog.
     */
    override fun showThemeSwitchDialog(view: View) {
        val title = activity.resources.getString(R.string.ui_choose_theme)
        val negativeButtonMsg = activity.resources.getString(R.string.title_cancel)
        val materialDialog = getMaterialDialog(
            activity,
            title,
            null,
            view,
            false,
            null,
            negativeButtonMsg,
            null,
            true,
            true,
            null,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Comment-permission notice: one uppercased OK with NeverClose.
     */
    override fun showCommentPermissionErrorDialog(
        buttonCallback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_oops)
        val content = activity.resources.getString(R.string.dialog_content_comment_permission_error)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * CloseIf(5) is used only by this method in this class, and it makes the dialog
     * non-cancellable.
     */
    override fun showCommentUnAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_comment_not_found_title)
        val content = activity.resources.getString(R.string.title_comment_not_found_content)
        val posText = activity.resources.getString(R.string.title_ok).uppercase()

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.CloseIf(5)
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Send and Cancel pair; both labels are uppercased and both reach the callback.
     */
    override fun showDocumentRecoveryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_recovery_send_file_title)
        val content = activity.resources.getString(R.string.dialog_recovery_send_file_content)
        val posText = activity.resources.getString(R.string.title_send).uppercase()
        val neText = activity.resources.getString(R.string.title_cancel).uppercase()

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            neText,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Retry and Cancel variant shown after a failed send, with the same NeverClose flags.
     */
    override fun showDocumentRecoveryRetryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content = activity.resources.getString(R.string.dialog_recovery_failed_content)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val neText = activity.resources.getString(R.string.title_cancel).uppercase()

        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            neText,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Yes and No confirmation; the callback must act only on POSITIVE.
     */
    override fun showDeleteCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_delete_comment)
        val content = activity.resources.getString(R.string.ui_delete_comment_confirmation)
        val posText = activity.resources.getString(R.string.title_yes).uppercase()
        val nvText = activity.resources.getString(R.string.title_no).uppercase()
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            nvText,
            false,
            true,
            buttonCallback,
            null,
            null,
            null,
            true,
            DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    override fun showPageViewLoadingError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)
        val content = activity.resources.getString(R.string.content_pageview_loading_error)
        val posText = activity.resources.getString(R.string.title_switch_to_pdf_view)
        val negText = activity.resources.getString(R.string.title_cancel)

        // Passes true for both cancel flags, but CloseIf(4) makes the factory turn them off, so
        // the dialog closes only through its buttons or a manager dismissal.
        showTwoButtonDialog(title, content, posText, negText, DialogPriority.CloseIf(4), true, true, buttonCallback)
    }

    /**
     * Generic one-button dialog. isCancellable feeds both the touch-outside and back-press flags,
     * and autoDismiss decides whether pressing the button closes the dialog. A CloseAll or CloseIf
     * priority overrides isCancellable.
     */
    override fun showSingleButtonDialog(
        title: String?,
        content: String,
        posText: String,
        priority: DialogPriority,
        isCancellable: Boolean,
        autoDismiss: Boolean,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        // With autoDismiss false, the dialog stays visible after the button press until the
        // callback or the manager dismisses it.
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            null,
            isCancellable,
            isCancellable,
            callback,
            null,
            null,
            null,
            autoDismiss,
            priority
        )
        alertDialogManager.showDialog(materialDialog)
    }

    /**
     * Two-button form of showSingleButtonDialog. Both buttons report to one callback, and the same
     * rules apply to the cancel and autoDismiss flags.
     */
    override fun showTwoButtonDialog(
        title: String?,
        content: String,
        posText: String,
        negText: String,
        priority: DialogPriority,
        isCancellable: Boolean,
        autoDismiss: Boolean,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val materialDialog = getMaterialDialog(
            activity,
            title,
            content,
            null,
            false,
            null,
            posText,
            negText,
            isCancellable,
            isCancellable,
            callback,
            null,
            null,
            null,
            autoDismiss,
            priority
        )
        alertDialogManager.showDialog(materialDialog)
    }

    override fun showPageViewEditingError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_trackchanges_enabled_pv)
        val content = activity.resources.getString(R.string.content_pageview_editing_disabled)
        val posText = activity.resources.getString(R.string.title_got_it)

        // NeverClose with isCancellable true, so outside touch can cancel the dialog; the button
        // callback is not called in that case.
        showSingleButtonDialog(title, content, posText, DialogPriority.NeverClose, true, true, buttonCallback)
    }

    override fun showImportErrorDialogForLargeDoc(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_doc_too_large)
        val content =
            activity.resources.getString(R.string.content_import_error_large_document)
        val posText = activity.resources.getString(R.string.title_ok)

        // Same call shape as showPageViewEditingError, with the large-document strings and a plain
        // OK.
        showSingleButtonDialog(title, content, posText, DialogPriority.NeverClose, true, true, callback)
    }

    /**
     * The custom view holds a checkbox whose changes go to neverShowCallback, separately from the
     * button. The switch-to-light string is the positive label, and the dialog has no title.
     */
    override fun showDarkModeWarningDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        neverShowCallback: CompoundButton.OnCheckedChangeListener
    ) {
        val title = activity.resources.getString(R.string.title_switch_to_light)
        val customView = activity.layoutInflater.inflate(R.layout.dark_mode_warning, null)
        // The listener is attached before the dialog is built. Toggling the checkbox fires it at
        // once, whether or not the button is pressed later.
        val chkBox = customView.findViewById<MaterialCheckBox>(R.id.dark_mode_checkbox)!!
        chkBox.setOnCheckedChangeListener(neverShowCallback)
        val materialDialog = getMaterialDialog(
            activity, null, null, customView, false,
            null, title, null, true, true, callback, null,
            null, null, true, DialogPriority.NeverClose
        )

        alertDialogManager.showDialog(materialDialog)
    }

    companion object {
        /**
         * Maps each non-null argument to the matching Builder call and leaves the rest unset, then
         * wraps the builder in a ZWMaterialDialog. With all defaults the result has no parts,
         * keeps the builder's back-press default, cannot be cancelled by outside touch,
         * auto-dismisses, and carries NeverClose. Callers using named arguments need pass only
         * what differs.
         */
        fun getMaterialDialog(
            activity: Activity,
            title: CharSequence? = null,
            content: CharSequence? = null,
            customView: View? = null,
            wrapInScrollView: Boolean = false,
            listArray: Array<CharSequence>? = null,
            positiveButtonMessage: String? = null,
            negativeButtonMsg: String? = null,
            isCancellableOnTouchOutside: Boolean = false,
            isCancellableOnBackPress: Boolean = true,
            buttonCallback: MaterialDialog.SingleButtonCallback? = null,
            listCallback: MaterialDialog.ListCallback? = null,
            dismissListener: DialogInterface.OnDismissListener? = null,
            cancelListener: DialogInterface.OnCancelListener? = null,
            autoDismiss: Boolean = true,
            priority: DialogPriority = DialogPriority.NeverClose
        ): ZWMaterialDialog {
            val builder = MaterialDialog.Builder(activity)
            // Local copies let the priority rule override the caller's flags without reassigning
            // the parameters.
            var cancellableOnTouchOutside = isCancellableOnTouchOutside
            var cancellableOnBackPress = isCancellableOnBackPress
            // Dialogs closed by priority can't be cancelled by the user
            if (priority is DialogPriority.CloseAll ||
                priority is DialogPriority.CloseIf
            ) {
                cancellableOnTouchOutside = false
                cancellableOnBackPress = false
            }
            // Outside-touch cancellation is always set explicitly, true or false.
            builder.canceledOnTouchOutside(cancellableOnTouchOutside)
            // cancelable is only called to turn cancellation off; when back press is allowed, the
            // builder keeps its own default.
            if (!cancellableOnBackPress) {
                builder.cancelable(cancellableOnBackPress)
            }
            // With autoDismiss true, the dialog closes after any action-button press; with false,
            // the caller must dismiss it.
            builder.autoDismiss(autoDismiss)
            // Each part is added only when supplied, so a dialog given only a custom view shows no
            // title or content text.
            if (null != title) {
                builder.title(title)
            }
            if (null != content) {
                builder.content(content)
            }
            if (null != customView) {
                builder.customView(customView, wrapInScrollView)
            }
            if (null != listArray) {
                // The array is spread into the vararg items call.
                builder.items(*listArray)
            }
            if (null != positiveButtonMessage) {
                builder.positiveText(positiveButtonMessage)
            }
            if (null != negativeButtonMsg) {
                builder.negativeText(negativeButtonMsg)
            }
            // One callback serves both buttons, so it must read the DialogAction to learn which
            // fired. No neutral button is ever configured here.
            if (null != buttonCallback) {
                builder.onPositive(buttonCallback)
                builder.onNegative(buttonCallback)
            }
            if (null != listCallback) {
                builder.itemsCallback(listCallback)
            }
            if (null != dismissListener) {
                builder.dismissListener(dismissListener)
            }
            if (null != cancelListener) {
                builder.cancelListener(cancelListener)
            }

            // The theme is chosen from the dark-mode state at the moment the dialog is built.
            if (AndroidUtils.isInDarkMode(activity)) {
                builder.theme(Theme.DARK)
            } else {
                builder.theme(Theme.LIGHT)
            }
            // The dialog is constructed from the finished builder, and the priority is stored on
            // it afterwards. Apart from the cancel flags above, priority does not change the
            // Builder.
            val materialDialog = ZWMaterialDialog(builder)
            materialDialog.priority = priority

            return materialDialog
        }

        /**
         * Wraps the factory with an inflated password field and optional content text, keeps the
         * positive button disabled below minPassLength characters, and opens the keyboard. With
         * setPrefillError true, the field's error state is on whenever the text exactly equals
         * prefillText, for example an unchanged pre-filled value.
         */
        fun getPasswordDialog(
            activity: Activity,
            title: String? = null,
            content: String? = null,
            hint: String? = null,
            prefillText: String? = null,
            positiveButtonMsg: String? = null,
            negativeButtonMsg: String? = null,
            setPrefillError: Boolean = false,
            isCancellableOnTouchOutside: Boolean = true,
            minPassLength: Int = 0,
            dialogCallback: MaterialDialog.SingleButtonCallback? = null,
            priority: DialogPriority = DialogPriority.NeverClose,
            cancelListener: DialogInterface.OnCancelListener? = null
        ): ZWMaterialDialog {
            val inflater = activity.layoutInflater
            // Inflated without a parent. Both TextInputLayout lookups below find the same
            // inputLayout view.
            val addNameLayout = inflater.inflate(R.layout.password_edittext, null)
            val textInputLayout = addNameLayout.findViewById<TextInputLayout>(R.id.inputLayout)!!
            val inputEditText = textInputLayout.editText
            val contentTextView = addNameLayout.findViewById<TextView>(R.id.customDialogContent)!!
            // The hint goes on the EditText itself. editText is asserted non-null, so inputLayout
            // must contain an EditText.
            if (hint != null) {
                inputEditText!!.hint = hint
            }
            // Without content, the TextView is set to GONE so it takes no space instead of showing
            // as an empty line.
            if (content != null) {
                contentTextView.text = content
            } else {
                contentTextView.visibility = View.GONE
            }
            val layout = addNameLayout.findViewById<TextInputLayout>(R.id.inputLayout)!!
            // Built with wrapInScrollView true, back press allowed and no dismiss listener; the
            // touch-outside flag and cancelListener come from the caller.
            val materialDialog = getMaterialDialog(
                activity, title, null, addNameLayout, true,
                null, positiveButtonMsg, negativeButtonMsg, isCancellableOnTouchOutside, true,
                dialogCallback, null, null, cancelListener, true, priority
            )
            // The watcher is registered before setText below, so that call runs afterTextChanged
            // once and gives the positive button its first enabled state. With minPassLength 3, an
            // empty start gives length 0 and a disabled button; typing three characters gives
            // length 3 and enables it.
            layout.editText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Positive action is only allowed once the password is long enough
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as length 0. With minPassLength 0, the button is
                    // always enabled.
                    val length = s?.length ?: 0
                    materialDialog.getActionButton(DialogAction.POSITIVE).isEnabled = length >= minPassLength
                    // The error needs both the flag and an exact, case-sensitive match with
                    // prefillText. Editing away from the prefill turns the error off again.
                    layout.isErrorEnabled = setPrefillError && s?.toString() == prefillText
                }
            })
            // A null prefill becomes an empty string, so the watcher still runs and disables the
            // button for any minPassLength above 0.
            if (prefillText == null) {
                layout.editText!!.setText("")
            } else {
                layout.editText!!.setText(prefillText)
            }
            val window = materialDialog.window
            // The window is asserted non-null. Clearing FLAG_NOT_FOCUSABLE and
            // FLAG_ALT_FOCUSABLE_IM lets the field take focus and reach the input method, and
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gains focus.
            window!!.clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            return materialDialog
        }

        /**
         * Plain text input: fills, selects and focuses the field before the dialog is built, then
         * opens the keyboard the same way as the password dialog. There is no watcher, length
         * check or error state.
         */
        fun getEditTextDialog(
            activity: Activity,
            title: String? = null,
            hint: String? = null,
            prefillText: String? = null,
            positiveButtonMsg: String? = null,
            negativeButtonMsg: String? = null,
            isCancellableOnTouchOutside: Boolean = true,
            dialogCallback: MaterialDialog.SingleButtonCallback? = null,
            priority: DialogPriority = DialogPriority.NeverClose
        ): ZWMaterialDialog {
            @SuppressLint("InflateParams")
            val addNameLayout = activity.layoutInflater.inflate(R.layout.edittext, null)
            // The layout's root view must be a TextInputLayout, otherwise this cast throws
            // ClassCastException.
            val textInputLayout = addNameLayout as TextInputLayout
            val inputEditText = textInputLayout.editText
            // editText is asserted non-null. A null prefillText leaves the field empty, because
            // TextView treats null text as empty.
            inputEditText!!.setText(prefillText)
            inputEditText.hint = hint
            // selectAll comes before requestFocus, so the existing text is highlighted when the
            // field gains focus and the first keystroke replaces it.
            inputEditText.selectAll()
            inputEditText.requestFocus()

            // Unlike the password dialog, no cancel listener is passed, so a cancel reaches no
            // caller code.
            val materialDialog = getMaterialDialog(
                activity, title, null, addNameLayout, true,
                null, positiveButtonMsg, negativeButtonMsg, isCancellableOnTouchOutside, true,
                dialogCallback, null, null, null, true, priority
            )
            val window = materialDialog.window
            // Same focus and keyboard setup as getPasswordDialog, so the keyboard opens with the
            // pre-selected text.
            window!!.clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            return materialDialog
        }
    }
}
