/*
 * Builds and shows the editor's alert dialogs. Each instance owns one MaterialDialogManager, and
 * every show method passes its finished dialog to that manager, which also handles all dismissing.
 * Most show methods read their labels from the activity's resources and build the dialog with the
 * companion factory getMaterialDialog. Some go through the edit-text or password variants, which
 * are built on that same factory. The factory stores the given DialogPriority on each dialog, and
 * a CloseAll or CloseIf priority also stops the user from cancelling it by touch or back press.
 * When the observed lifecycle is destroyed, the manager is asked to dismiss all its dialogs.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnDismissListener
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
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
import com.zoho.writer.editor.MaterialDialogManager
import com.zoho.writer.editor.R
import com.zoho.writer.zeditor.handlers.ExportItemClickListener
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.zeditor.interfaces.ZWDialog
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.zeditor.view.RangedNumberView
import com.zoho.writer.editor.view.ZWMaterialDialog

/**
 * The activity is the context for inflating layouts, reading strings and choosing the theme. Its
 * window hosts every dialog built here. The manager is private to each instance, so dismissDialog
 * on one instance never reaches dialogs that were shown through another.
 */
class ZWAlertDialogAPIImpl(val activity: Activity) : ZWAlertDialogAPI {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {}

    /**
     * This runs only when the instance is registered as an observer of a lifecycle and that
     * lifecycle reaches ON_DESTROY. Dismissing at that point keeps dialogs from staying attached
     * to the window of an activity that is going away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStopped(){
        closeAllDialogs()
    }


    /**
     * The only caller is the destroy callback above. Closing is left entirely to the manager,
     * which holds the dialogs passed to showDialog.
     */
    private fun closeAllDialogs(){
        alertDialogManager.dismissAllDialogs()
    }

    companion object {

        /**
         * Builds a single-field text input dialog and returns it without showing it. Its defaults
         * allow cancelling by touching outside, unlike the shared factory's default of false.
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

            // Inflating with a null root means the layout root's own layout params are not
            // applied. The root must be a TextInputLayout for the cast below, otherwise the cast
            // throws ClassCastException.
            val customView = activity.layoutInflater.inflate(R.layout.edittext_new, null)
            val inputLayout = customView as TextInputLayout
            // editText!! throws if the layout holds no EditText. Passing null to setText leaves
            // the field empty, and passing null to setHint clears the hint.
            inputLayout.editText!!.setText(prefillText)
            inputLayout.editText!!.setHint(hint)
            // The text is selected before focus is requested, so the whole prefilled name is
            // highlighted and the first keystroke replaces it. For example, a prefill of "Report"
            // followed by typing "X" leaves "X".
            inputLayout.editText!!.selectAll()
            inputLayout.editText!!.requestFocus()
            // The field becomes the custom view inside a scroll view. The same callback serves
            // every button, so the callback has to read the typed text from the dialog's custom
            // view itself. A CloseIf or CloseAll priority overrides isCancellableOnTouchOutside to
            // false.
            val editTextDialog = getMaterialDialog(
                activity,
                title = title,
                customView = customView,
                wrapInScrollView = true,
                positiveButtonMessage = positiveButtonMsg,
                negativeButtonMsg = negativeButtonMsg,
                isCancellableOnTouchOutside = isCancellableOnTouchOutside,
                buttonCallback = dialogCallback,
                priority = priority
            )

            // Let the soft keyboard show up for the input field
            editTextDialog.window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            // Asks the window to show the keyboard as soon as it gains focus. Together with
            // clearing the flags just above, this makes the keyboard appear when the dialog opens.
            editTextDialog.window!!
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            // The dialog is returned unshown. showMakeACopyInputDialog, for example, passes it to
            // the manager.
            return editTextDialog
        }


        /**
         * Builds a password input dialog whose positive button stays disabled while the text is
         * too short, or while it still equals a prefill that was flagged as rejected. The dialog
         * is returned unshown.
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
            // The layout must contain a TextInputLayout with id inputLayout and a TextView with id
            // customDialogContent. If either is missing, the lookups return null and the uses
            // below throw.
            val customView = activity.layoutInflater.inflate(R.layout.password_edittext_new, null)

            val editText = customView.findViewById<TextInputLayout>(R.id.inputLayout).editText
            val contentView = customView.findViewById<TextView>(R.id.customDialogContent)
            // A hint is applied only when one is given, so otherwise the hint defined in the
            // layout stays.
            if (hint != null) {
                editText!!.setHint(hint)
            }

            // GONE removes the content view from layout entirely, so a dialog with no content text
            // leaves no blank gap above the field.
            if (content != null) {
                contentView.text = content
            } else {
                contentView.visibility = View.GONE
            }

            // This is the same TextInputLayout whose editText was taken above. It is kept so the
            // watcher can clear its error.
            val inputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
            // The dialog has to exist before the watcher is attached, because the watcher enables
            // and disables this dialog's positive button.
            val dialog = getMaterialDialog(
                activity,
                title = title,
                customView = customView,
                wrapInScrollView = true,
                positiveButtonMessage = positiveButtonMsg,
                negativeButtonMsg = negativeButtonMsg,
                isCancellableOnTouchOutside = isCancellableOnTouchOutside,
                buttonCallback = dialogCallback,
                cancelListener = cancelListener,
                priority = priority
            )
            // Inside apply, editText resolves to the local from the earlier lookup, because Kotlin
            // locals take precedence over receiver members. Both name the same field.
            inputLayout.apply {
                editText!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Recomputes the button state on every edit. A null Editable is treated as an
                    // empty string, so it counts as length 0.
                    override fun afterTextChanged(s: Editable?) {
                        val password = s?.toString().orEmpty()
                        // A prefilled password that was flagged as wrong stays rejected until it is edited
                        val isRejectedPrefill = setPrefillError && password == prefillText
                        // Example with minPassLength 6: "abc" disables the button and "abcdef"
                        // enables it. With setPrefillError true and prefill "abcdef", the same
                        // "abcdef" stays disabled until it is changed. With minPassLength 0, even
                        // an empty field enables the button.
                        dialog.getActionButton(DialogAction.POSITIVE).isEnabled =
                            password.length >= minPassLength && !isRejectedPrefill
                        // The error is only cleared here, never set. Any error already on the
                        // layout therefore stays visible while the rejected prefill is unchanged,
                        // and disappears on the first edit that differs from it.
                        if (!isRejectedPrefill) {
                            inputLayout.error = null
                        }
                    }
                })
                // Setting the text after the watcher is attached fires afterTextChanged once,
                // which computes the initial button state. Without this, the positive button would
                // keep its default enabled state even for an empty field below the minimum length.
                // Example: prefill null with minimum 4 sets "" and disables the button.
                if (prefillText == null) {
                    editText!!.setText("")
                } else {
                    editText!!.setText(prefillText)
                }
            }


            // As in the edit-text dialog, focus flags are cleared and the keyboard is requested so
            // the password field can be typed into as soon as the dialog opens.
            dialog.window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            // The dialog is returned unshown. showPasswordDialog passes it to the manager.
            return dialog
        }

        /**
         * Shared factory behind every dialog in this class. Each null argument is simply not
         * applied to the builder, so a call can mix any subset of title, content, custom view,
         * list and buttons. The priority both sets cancellability and is attached to the returned
         * dialog.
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
            neutralText: String? = null,
            isCancellableOnTouchOutside: Boolean = false,
            isCancellableOnBackPress: Boolean = true,
            buttonCallback: MaterialDialog.SingleButtonCallback? = null,
            listCallback: MaterialDialog.ListCallback? = null,
            dismissListener: OnDismissListener? = null,
            cancelListener: OnCancelListener? = null,
            autoDismiss: Boolean = true,
            priority: DialogPriority = DialogPriority.NeverClose
        ): ZWMaterialDialog {
            val builder = MaterialDialog.Builder(activity)

            // The flags are copied into vars so that the priority check below can override what
            // the caller asked for.
            var isTouchOutsideCancelable = isCancellableOnTouchOutside
            var isBackPressCancellable = isCancellableOnBackPress
            // Dialogs closed by the manager itself can't be dismissed by the user
            if(priority is DialogPriority.CloseAll || priority is DialogPriority.CloseIf){
                isTouchOutsideCancelable = false
                isBackPressCancellable = false
            }

            // Touch-outside is always set explicitly. cancelable is called only to turn it off, so
            // a true value leaves the builder's default in place.
            builder.canceledOnTouchOutside(isTouchOutsideCancelable)
            if(!isBackPressCancellable) builder.cancelable(isBackPressCancellable)
            // With autoDismiss true, the library closes the dialog after any action button press.
            // With false, the dialog stays open and the callback must dismiss it itself.
            builder.autoDismiss(autoDismiss)
            if (title != null) builder.title(title)
            if (content != null) builder.content(content)
            // wrapInScrollView lets a tall custom view scroll inside the dialog instead of being
            // clipped.
            if (customView != null) builder.customView(customView, wrapInScrollView)
            // The array is spread into the vararg items call. The list callback later receives the
            // tapped item's position and text.
            if (listArray != null) builder.items(*listArray)
            // The positive label is bolded only when a negative button is also present, so that
            // the positive action stands out beside it. Example: RETRY with CANCEL becomes a bold
            // SpannableString, while OK on its own stays a plain String.
            if (positiveButtonMessage != null) {
                var spannablePositiveBtn: CharSequence = positiveButtonMessage
                if (negativeButtonMsg != null) {
                    spannablePositiveBtn = SpannableString(positiveButtonMessage)
                    spannablePositiveBtn.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannablePositiveBtn.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                builder.positiveText(spannablePositiveBtn)
            }
            if (negativeButtonMsg != null) {
                builder.negativeText(negativeButtonMsg)
            }
            if (neutralText != null) {
                builder.neutralText(neutralText)
            }
            // One callback is registered for all three buttons. It must branch on the DialogAction
            // it receives to tell positive, negative and neutral apart.
            if (buttonCallback != null) {
                builder.onPositive(buttonCallback)
                builder.onNegative(buttonCallback)
                builder.onNeutral(buttonCallback)
            }
            if (listCallback != null) builder.itemsCallback(listCallback)
            if (dismissListener != null) builder.dismissListener(dismissListener)
            if (cancelListener != null) builder.cancelListener(cancelListener)
            // The theme is chosen once, from the dark mode state at build time. A dialog that is
            // already built keeps its theme if the mode changes later.
            if (AndroidUtils.isInDarkMode(activity))
                builder.theme(Theme.DARK)
            else
                builder.theme(Theme.LIGHT)

            // The dialog is constructed from the configured builder, and the priority is then
            // stored on it for the manager to work with.
            return ZWMaterialDialog(builder).also {
                it.setPriority(priority)
            }
        }

    }


    /**
     * Holds every dialog shown through this instance. Each show method, both dismissDialog
     * overloads and the destroy callback act only on this manager.
     */
    private val alertDialogManager = MaterialDialogManager()

    /**
     * Delegates to the manager with no priority filter. Which dialog is closed is decided there.
     */
    override fun dismissDialog() {
        alertDialogManager.dismissDialog()
    }

    /**
     * Only a CloseIf priority can be passed here, and it goes unchanged to the manager to choose
     * what to close.
     */
    override fun dismissDialog(priority: DialogPriority.CloseIf) {
        alertDialogManager.dismissDialog(priority)
    }

    /**
     * Uses CloseAll, so the factory makes this dialog non-cancellable and the user has to choose a
     * button. The positive label is uppercased, while the negative label keeps the case of its
     * resource.
     */
    override fun showSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_authtoken_expired_title)
        val message = activity.resources.getString(R.string.dialog_authtoken_expired_message)
        val posButtonMessage = activity.resources.getString(R.string.dialog_authtoken_expired_button).uppercase()
        val negButtonMessage = activity.resources.getString(R.string.title_later)

        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseAll
            )
        )
    }

    /**
     * Same title and message as the session-expired dialog above, but with a single OK button. It
     * is also CloseAll, so it cannot be cancelled by touch or back press.
     */
    override fun showGeneralSessionExpiredDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_authtoken_expired_title)
        val message = activity.resources.getString(R.string.dialog_authtoken_expired_message)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()

        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseAll
            )
        )
    }

    /**
     * CloseIf(7) makes this dialog non-cancellable. The content resource is shown exactly as read,
     * with no formatting applied.
     */
    override fun showAccountNotVerifiedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_account_not_verfied)
        val messageFormat = activity.resources.getString(R.string.dialog_content_account_not_verified)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = messageFormat,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.CloseIf(7)
            )
        )
    }

    /**
     * The format's first placeholder is filled with a fixed contact string, using the default
     * locale. With NeverClose and the factory defaults, touching outside does not cancel, and back
     * press follows the builder's default.
     */
    override fun showAccountDeactivatedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_account_deactivated)
        val messageFormat = activity.resources.getString(R.string.dialog_content_account_deactivated)
        val mail = "support@mail.example"
        val message = String.format(messageFormat, mail)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK dialog with NeverClose. Cancellability is left to the factory defaults.
     */
    override fun showIpRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_title_iprestriction)
        val message = activity.resources.getString(R.string.dialog_content_iprestriction)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()

        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK dialog with NeverClose and the factory defaults. The message resource is shown
     * unformatted.
     */
    override fun showFeatureRestrictedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_feature_restriction)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Shares its dialog with showLoadingFailedDialogUnknown, so both calls produce the same
     * retry/close dialog.
     */
    override fun showLoadingFailedDialogParseError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showLoadingFailedDialogUnknown(buttonCallback)
    }

    /**
     * Touch-outside and back press are turned off explicitly, not just through the CloseIf(8)
     * priority. They would therefore stay off even if the priority were changed to NeverClose. The
     * only button is RETRY.
     */
    override fun showAccountsErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posButtonMessage = activity.resources.getString(R.string.title_retry).uppercase()
        val priority = DialogPriority.CloseIf(8)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                isCancellableOnTouchOutside = false,
                isCancellableOnBackPress = false,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Same title and message as the accounts error above, but with OK instead of RETRY and
     * NeverClose. Here back press follows the builder's default.
     */
    override fun showNetworkErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK dialog with NeverClose. Title and message come from their own resources.
     */
    override fun showDocumentCanNotOpenDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title =
            activity.resources.getString(R.string.title_document_cannot_open_from_mobile)
        val message =
            activity.resources.getString(R.string.content_document_cannot_open_from_mobile)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The public overload pins the priority to NeverClose. Because of that, the caller's
     * isCancellable is honoured as given and is not overridden by the factory.
     */
    override fun showNetworkErrorRetryDialog(
        buttonCallback: MaterialDialog.SingleButtonCallback?,
        isCancellable: Boolean,
        autoDismiss: Boolean
    ) {
        showNetworkErrorRetryDialog(
            buttonCallback,
            DialogPriority.NeverClose,
            isCancellable,
            autoDismiss
        )

    }

    /**
     * Shared retry/cancel dialog. isCancellable drives both touch-outside and back press. With
     * autoDismiss false, the dialog stays open after RETRY until the callback closes it.
     */
    private fun showNetworkErrorRetryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?, priority: DialogPriority, isCancellable: Boolean, autoDismiss: Boolean) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message = activity.resources.getString(R.string.title_make_sure_you_are_connected_to_internet)
        val posButtonMessage = activity.resources.getString(R.string.title_retry).uppercase()
        val negButtonMessage = activity.resources.getString(R.string.title_cancel).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                isCancellableOnTouchOutside = isCancellable,
                isCancellableOnBackPress = isCancellable,
                buttonCallback = buttonCallback,
                autoDismiss = autoDismiss,
                priority = priority
            )
        )
    }

    /**
     * Reuses the retry dialog with CloseIf(0). Because of that priority, the factory overrides
     * isCancellable = true to false, so this dialog cannot be cancelled by the user even though
     * true is passed.
     */
    override fun showLoadingFailedNetworkError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showNetworkErrorRetryDialog(
            buttonCallback,
            DialogPriority.CloseIf(0),
            isCancellable = true,
            autoDismiss = true
        )
    }

    /**
     * Offers RETRY and CLOSE through one callback. CloseIf(0) is the same value used by the
     * network-error load failure, the unauthorized-loading, new-document and trashed-on-open
     * dialogs.
     */
    override fun showLoadingFailedDialogUnknown(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message =
            activity.resources.getString(R.string.dialog_content_couldnt_load_document)
        val posButtonMessage = activity.resources.getString(R.string.title_retry).uppercase()
        val negButtonMessage = activity.resources.getString(R.string.title_close).uppercase()
        val priority = DialogPriority.CloseIf(0)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * CloseIf(1) makes this dialog non-cancellable. Its single button is CLOSE.
     */
    override fun showUnsharedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val message = activity.resources.getString(R.string.dialog_unshared_content)
        val posButtonMessage = activity.resources.getString(R.string.title_close).uppercase()
        alertDialogManager.showDialog(getMaterialDialog(activity,
            title = title,
            content = message,
            positiveButtonMessage = posButtonMessage,
            buttonCallback = buttonCallback,
            priority = DialogPriority.CloseIf(1))
        )
    }

    /**
     * A non-cancellable CLOSE dialog with CloseIf(0), the same value as the other load-failure
     * dialogs.
     */
    override fun showUnAuthorizedLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message = activity.resources.getString(R.string.dialog_content_unauthorized)
        val posButtonMessage = activity.resources.getString(R.string.title_close).uppercase()
        val priority = DialogPriority.CloseIf(0)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Unlike most single-OK dialogs here, the button label is not uppercased and keeps its
     * resource case.
     */
    override fun showUnAuthorizedEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_unauthorized_editing)
        val posButtonMessage = activity.resources.getString(R.string.title_ok)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single uppercased OK with NeverClose. Cancellability is left to the factory defaults.
     */
    override fun showRenamePermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_rename_disabled_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Offers RETRY and CLOSE with CloseIf(0), so it is non-cancellable. The callback must branch
     * on the button pressed.
     */
    override fun showNewDocumentErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message =
            activity.resources.getString(R.string.dialog_content_couldnt_create_document)
        val posButtonMessage = activity.resources.getString(R.string.title_retry).uppercase()
        val negButtonMessage = activity.resources.getString(R.string.title_close).uppercase()
        val priority = DialogPriority.CloseIf(0)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * A single OK notice with NeverClose. Title and content come straight from resources.
     */
    override fun showReadOnlyAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_read_only)
        val message = activity.resources.getString(R.string.dialog_readonly_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Same shape as the read-only notice above. Only the title and content resources differ.
     */
    override fun showReadCommentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_readcomment_title)
        val message =
            activity.resources.getString(R.string.dialog_readcomment_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK notice with NeverClose, shown for the dialog_tc resources.
     */
    override fun showTcEnabledAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_tc_title)
        val message = activity.resources.getString(R.string.dialog_tc_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The message is built from two strings, and the second is styled separately from the first.
     */
    override fun showTcEnabledAlertMVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title1 = activity.resources.getString(R.string.title_tc_content1)
        val title2 = activity.resources.getString(R.string.title_tc_content2)
        val styledSpannableString = SpannableStringBuilder(title2)
        // Only title2 gets italic style and a fixed size. The span ranges use the builder's full
        // length, which equals title2.length at this point.
        styledSpannableString.setSpan(
            StyleSpan(Typeface.ITALIC),
            0,
            title2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With dip set to false, AbsoluteSizeSpan reads the size as pixels. The value from
        // convertDpToPixel for 15 is therefore truncated to Int and used as the pixel size.
        styledSpannableString.setSpan(
            AbsoluteSizeSpan(
                DisplayUtils.convertDpToPixel(15f, activity as Context).toInt(),
                false
            ), 0, title2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // concat keeps the spans of each part. The result is title1 unstyled, followed directly by
        // the styled title2, with no separator added.
        val message = TextUtils.concat(title1, styledSpannableString)
        val title =
            activity.resources.getString(R.string.title_trackchanges_enabled)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single button labelled from title_got_it, uppercased, with NeverClose.
     */
    override fun showTcEnabledAlertPVDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_trackchanges_enabled_pv)
        val message = activity.resources.getString(R.string.content_tc_enabled_pv)
        val posButtonMessage = activity.resources.getString(R.string.title_got_it).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The positive button opens review and the negative opens read-comment mode. Both go to the
     * same callback, which must branch on DialogAction. Neither label is uppercased.
     */
    override fun showTcContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title =
            activity.resources.getString(R.string.dialog_title_read_comment_mode)
        val message =
            activity.resources.getString(R.string.dialog_content_tc_content_found)
        val posButtonMessage = activity.resources.getString(R.string.title_review_changes)
        val negButtonMessage =
            activity.resources.getString(R.string.title_open_with_read_comment)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Only one button is offered here, labelled with the open-with-read-comment text. Its priority
     * is NeverClose.
     */
    override fun showTcContentUnsupportedAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title =
            activity.resources.getString(R.string.dialog_title_read_comment_mode)
        val message =
            activity.resources.getString(R.string.dialog_content_tc_content_unsupported)
        val posButtonMessage =
            activity.resources.getString(R.string.title_open_with_read_comment)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Shares the content resource with the loading variant above, but uses the tc title and a
     * plain OK.
     */
    override fun showTcContentUnsupportedAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_tc_title)
        val message =
            activity.resources.getString(R.string.dialog_content_tc_content_unsupported)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK notice with NeverClose for the lock resources.
     */
    override fun showLockedContentAlertOnEditingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_lock_title)
        val message = activity.resources.getString(R.string.dialog_lock_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The arguments are crossed. title_lock_enabled becomes the dialog title and
     * title_lock_content1 becomes its body.
     */
    override fun showLockedContentAlertOnLoadingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_lock_content1)
        val message = activity.resources.getString(R.string.title_lock_enabled)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = message,
                content = title,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Offers make-a-copy as positive and discard as negative through one callback. Neither label
     * is uppercased, and the priority is NeverClose.
     */
    override fun showUnknownSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val message =
            activity.resources.getString(R.string.dialoc_sync_error_content_unknown)
        val posButtonMessage = activity.resources.getString(R.string.title_make_a_copy)
        val negButtonMessage = activity.resources.getString(R.string.title_discard)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Same buttons and priority as the unknown sync failure above. Only the message resource
     * differs.
     */
    override fun showUnAuthorizedSyncFailureDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sync_error)
        val message =
            activity.resources.getString(R.string.dialoc_sync_error_content_permission_changed)
        val posButtonMessage = activity.resources.getString(R.string.title_make_a_copy)
        val negButtonMessage = activity.resources.getString(R.string.title_discard)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }


    /**
     * A single OK dialog with NeverClose. The message comes from the share-permission resource.
     */
    override fun showGetShearableLinkPermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_share_permission)
        val posButtonText = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posButtonText,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Thin wrapper that builds through getPasswordDialog and shows the result. Unlike the factory,
     * this method requires a non-null cancel listener.
     */
    override fun showPasswordDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        title: String,
        content: String,
        posText: String,
        negText: String,
        hint: String,
        minPasswordLength: Int,
        prefillText: String?,
        isCancellableOnTouchOutside: Boolean,
        priority: DialogPriority,
        setPrefillError: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) {
        val passwordDialog = getPasswordDialog(
            activity = activity,
            title = title,
            content = content,
            positiveButtonMsg = posText,
            negativeButtonMsg = negText,
            hint = hint,
            minPassLength = minPasswordLength,
            prefillText = prefillText,
            isCancellableOnTouchOutside = isCancellableOnTouchOutside,
            priority = priority,
            setPrefillError = setPrefillError,
            dialogCallback = callback,
            cancelListener = cancelListener
        )

        alertDialogManager.showDialog(passwordDialog)
    }

    /**
     * The positive label is the caller's text uppercased, and the negative label is OK. Both
     * cancel routes are off, so the user has to press a button. With NeverClose these flags come
     * from the arguments given here, not from the priority.
     */
    override fun showDownloadPermissionErrorDialog(
        positiveText: String,
        content: String,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_download_permission_error)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = positiveText.uppercase(),
                negativeButtonMsg = activity.resources.getString(R.string.title_ok).uppercase(),
                isCancellableOnTouchOutside = false,
                isCancellableOnBackPress = false,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Offers update-settings as positive and OK as negative, and cannot be cancelled by touch or
     * back press. The callback must branch on the button to tell the two apart.
     */
    override fun showNotificationPermissionErrorDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_notification_permission_error)
        val content =
            activity.resources.getString(R.string.dialog_content_notification_permission_error)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = activity.resources.getString(R.string.title_update_settings)
                    .uppercase(),
                negativeButtonMsg = activity.resources.getString(R.string.title_ok).uppercase(),
                isCancellableOnTouchOutside = false,
                isCancellableOnBackPress = false,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The edit-text factory's defaults leave touch-outside cancelling on. The callback has to read
     * the typed name from the dialog's custom view.
     */
    override fun showMakeACopyInputDialog(
        preFillText: String,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val title = activity.resources.getString(R.string.title_save_as)
        val hint = activity.resources.getString(R.string.title_document_name)
        val posText = activity.resources.getString(R.string.ui_save)
        val negText = activity.resources.getString(R.string.title_cancel)
        alertDialogManager.showDialog(
            getEditTextDialog(
                activity,
                title = title,
                hint = hint,
                prefillText = preFillText,
                positiveButtonMsg = posText,
                negativeButtonMsg = negText,
                dialogCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Offers RETRY and CANCEL through one callback, with NeverClose.
     */
    override fun showMakeACopyRetryDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val content =
            activity.resources.getString(R.string.dialog_duplicate_error_content)
        val posText = activity.resources.getString(R.string.title_retry).uppercase()
        val negText = activity.resources.getString(R.string.title_cancel).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posText,
                negativeButtonMsg = negText,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The positive button opens and the negative cancels. Labels keep their resource case.
     */
    override fun showMakeACopySuccessDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_duplicate_success)
        val content = activity.resources.getString(R.string.title_duplicate_content)
        val posText = activity.resources.getString(R.string.title_open)
        val negText = activity.resources.getString(R.string.title_cancel)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posText,
                negativeButtonMsg = negText,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A delete confirmation whose callback must check for the positive action before deleting
     * anything.
     */
    override fun showDeleteDocumentDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_delete_document)
        val content =
            activity.resources.getString(R.string.title_are_you_sure_to_delete_document)
        val posText = activity.resources.getString(R.string.ui_delete)
        val negText = activity.resources.getString(R.string.title_cancel)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posText,
                negativeButtonMsg = negText,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Same confirm/cancel shape as the delete dialog above, using the remove resources.
     */
    override fun showRemoveShareDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_remove_document)
        val content =
            activity.resources.getString(R.string.title_are_you_sure_to_remove)
        val posText = activity.resources.getString(R.string.ui_remove)
        val negText = activity.resources.getString(R.string.title_cancel)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posText,
                negativeButtonMsg = negText,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK, not uppercased, with NeverClose.
     */
    override fun showDeleteErrorAsLocked(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_trash_locked_error)
        val posButtonMessage = activity.resources.getString(R.string.title_ok)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * emailId fills the format's placeholder using the default locale. YES and NO both go to the
     * one callback.
     */
    override fun showRemoveSharedUserDialog(
        emailId: String,
        callback: MaterialDialog.SingleButtonCallback?
    ) {
        val contentFormat =
            activity.resources.getString(R.string.ui_do_you_want_to_remove)
        val content = String.format(contentFormat, emailId)
        val title = activity.resources.getString(R.string.ui_remove_collaborator)
        val posText = activity.resources.getString(R.string.title_yes).uppercase()
        val negText = activity.resources.getString(R.string.title_no).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posText,
                negativeButtonMsg = negText,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * A single OK notice with NeverClose for the disabled-UI resources.
     */
    override fun showOfflineEditingDisabledDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val content = activity.resources.getString(R.string.dialog_content_ui_disabled)
        val title = activity.resources.getString(R.string.dialog_title_ui_disabled)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Reads strings through activity.getString, which gives the same result as going through
     * resources. The CLOSE label is not uppercased.
     */
    override fun showTrashedDocumentDialogInEditor(callback: MaterialDialog.SingleButtonCallback?) {
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = activity.getString(R.string.title_trashed),
                content = activity.getString(R.string.dialog_content_document_trashed),
                positiveButtonMessage = activity.getString(R.string.title_close),
                buttonCallback = callback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Unlike the in-editor trashed dialog, this one uses CloseIf(0), so it cannot be cancelled by
     * the user.
     */
    override fun showTrashedDocumentDialogOpening(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_trashed)
        val content =
            activity.resources.getString(R.string.title_document_trashed)
        val posButtonMessage = activity.resources.getString(R.string.title_close).uppercase()
        val priority = DialogPriority.CloseIf(0)

        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = priority
            )
        )
    }

    /**
     * CloseIf(2) is shared with the revert dialog below.
     */
    override fun showMarkedAsFinalDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_marked_as_final)
        val content =
            activity.resources.getString(R.string.title_marked_as_final_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        val priority = DialogPriority.CloseIf(2)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = priority
            )
        )
    }

    /**
     * Same priority value as the marked-as-final dialog above. Only the resources differ.
     */
    override fun showMarkedAsFinalRevertedDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_marked_as_final_revert)
        val content =
            activity.resources.getString(R.string.title_marked_as_final_revert_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        val priority = DialogPriority.CloseIf(2)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = priority
            )
        )
    }

    /**
     * The name fills the content format's placeholder. The local named position holds the OK
     * label, and CloseIf(3) is shared with the check-in dialog.
     */
    override fun showCheckedOutDialog(name: String, callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkout_title)
        val messageFormat = activity.resources.getString(R.string.ui_checkout_content)
        val contentMessage = String.format(messageFormat, name)
        val position = activity.resources.getString(R.string.title_ok)
        val priority = DialogPriority.CloseIf(3)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = contentMessage,
                positiveButtonMessage = position,
                buttonCallback = callback,
                priority = priority
            )
        )
    }

    /**
     * Same CloseIf(3) value as the check-out dialog. The OK label keeps its resource case.
     */
    override fun showCheckedInDialog(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_checkin_title)
        val content = activity.resources.getString(R.string.ui_checkin_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok)
        val priority = DialogPriority.CloseIf(3)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = content,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = callback,
                priority = priority
            )
        )
    }

    /**
     * A non-cancellable reload prompt with CloseIf(1). The sync-failed and missing-comment calls
     * also end here.
     */
    override fun showCommentUpdateFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message =
            activity.resources.getString(R.string.dialog_content_comment_update_error)
        val posButtonMessage = activity.resources.getString(R.string.title_reload)
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Delegates, so this call shows the same dialog as a comment update failure.
     */
    override fun showCommentSyncFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showCommentUpdateFailedDialog(buttonCallback)
    }

    /**
     * Goes through showCommentSyncFailedDialog, and so ends in the comment-update-failed dialog
     * two calls down.
     */
    override fun showCommentMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showCommentSyncFailedDialog(buttonCallback)
    }

    /**
     * The message format is filled with a fixed contact string. The !! on getString never fires,
     * because getString returns a non-null String.
     */
    override fun showOpUpdateFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)

        val message =
            activity.resources.getString(R.string.dialog_content_collab_update_failed)
        val mail = "support@mail.example"
        val contentMessage = String.format(message, mail)
        val posButtonMessage = activity.resources.getString(R.string.title_continue_writing)!!
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = contentMessage,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * A non-cancellable reload prompt with CloseIf(1). The reload label is uppercased here, unlike
     * in the sibling reload dialogs.
     */
    override fun showPermissionChangedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_permission_error)
        val message =
            activity.resources.getString(R.string.title_permission_error_content)
        val posButtonMessage = activity.resources.getString(R.string.title_reload).uppercase()
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * A single OK, not uppercased, with CloseIf(1).
     */
    override fun showUpdateFailedOnLockedContent(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_locked_content)
        val posButtonMessage = activity.resources.getString(R.string.title_ok)
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Fills the format with a fixed contact string. This is the shared target for the read-only
     * reload, missing-op and sync-failed calls.
     */
    override fun showReloadUnknownDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_sorry)
        val messageFormat =
            activity.resources.getString(R.string.progressdialog_something_went_wrong)
        val mail = "support@mail.example"
        val message = String.format(messageFormat, mail)
        val posButtonMessage = activity.resources.getString(R.string.title_reload)
        val priority = DialogPriority.CloseIf(1)

        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Delegates to the unknown reload dialog.
     */
    override fun showReloadReadOnlyUserDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * A single see-new-version button with CloseIf(1), so it cannot be cancelled.
     */
    override fun showNewVersionAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_document_updated)
        val message =
            activity.resources.getString(R.string.dialog_content_new_version_info)
        val posButtonMessage = activity.resources.getString(R.string.title_see_new_version)
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * A non-cancellable reload prompt with CloseIf(1) for the revert resources.
     */
    override fun showRevertedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_version_reverted)
        val message =
            activity.resources.getString(R.string.dialog_content_revert_state)
        val posButtonMessage = activity.resources.getString(R.string.title_reload)
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Delegates to the unknown reload dialog.
     */
    override fun showOpMissingDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * A non-cancellable reload prompt with CloseIf(1) for the version-difference resources.
     */
    override fun showClientVersionDiffExceedsDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message =
            activity.resources.getString(R.string.dialog_content_client_version_diff_exceeds)
        val posButtonMessage = activity.resources.getString(R.string.title_reload)
        val priority = DialogPriority.CloseIf(1)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * Delegates to the unknown reload dialog.
     */
    override fun showSyncFailedDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        showReloadUnknownDialog(buttonCallback)
    }

    /**
     * A list dialog with no action buttons. Picking an item reaches listCallback with its position
     * in the resource array, and touch or back press can cancel it.
     */
    override fun showInsertImageDialog(listCallback: MaterialDialog.ListCallback) {
        val title = activity.resources.getString(R.string.title_insert_image)
        val items = activity.resources.getTextArray(R.array.insert_image_items)
        val priority = DialogPriority.NeverClose
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                listArray = items,
                isCancellableOnTouchOutside = true,
                isCancellableOnBackPress = true,
                listCallback = listCallback,
                priority = priority
            )
        )
    }

    /**
     * The message format is filled with a fixed literal, using the default locale, before being
     * shown with a single OK.
     */
    override fun showImportErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_file_format_not_supported)
        val message =
            activity.resources.getString(R.string.import_extention_error_dialog_content)
        val contentMessage = String.format(message, "Writer")
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = contentMessage,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The row picker is bounded to 1 to 30 and the column picker to 1 to 10. OK is the only
     * button, so the callback has to read both values from the dialog's custom view.
     */
    override fun showInsertTableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_insert_table)
        val customView = activity.layoutInflater.inflate(R.layout.ins_table_popup_new, null)
        val posButtonMessage = activity.resources.getString(R.string.title_ok).uppercase()
        val tableRowView: RangedNumberView = customView.findViewById(R.id.table_row)
        tableRowView.apply { min = 1; max = 30 }
        val tableColumnView: RangedNumberView = customView.findViewById(R.id.table_column)
        tableColumnView.apply { min = 1; max = 10 }
        val priority = DialogPriority.NeverClose
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                customView = customView,
                wrapInScrollView = true,
                positiveButtonMessage = posButtonMessage,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * YES and NO share one callback, which must check for the positive action before discarding
     * anything.
     */
    override fun showDiscardCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_discard_comment)
        val message =
            activity.resources.getString(R.string.title_discard_comment_content)
        val posButtonMessage = activity.resources.getString(R.string.title_yes).uppercase()
        val negButtonMessage = activity.resources.getString(R.string.title_no).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity,
                title = title,
                content = message,
                positiveButtonMessage = posButtonMessage,
                negativeButtonMsg = negButtonMessage,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * The caller's view is added to the dialog. An Android view can have only one parent, so the
     * view must not already be attached elsewhere. The button has no callback and only closes the
     * dialog through autoDismiss.
     */
    override fun showCommentLikesDialog(view: View) {
        val title = activity.resources.getString(R.string.ui_people_like_comment)
        val posBtnText = activity.resources.getString(R.string.title_close)
        val priority = DialogPriority.NeverClose
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title,
                customView = view,
                positiveButtonMessage = posBtnText,
                priority = priority
            )
        )
    }

    /**
     * Same pattern as the likes dialog. The single button is a cancel label that just closes the
     * dialog, while the theme choice is handled inside the supplied view.
     */
    override fun showThemeSwitchDialog(view: View) {
        val title = activity.resources.getString(R.string.ui_choose_theme)
        val posBtnText = activity.resources.getString(R.string.title_cancel)
        val priority = DialogPriority.NeverClose
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title,
                customView = view,
                positiveButtonMessage = posBtnText,
                isCancellableOnTouchOutside = true,
                isCancellableOnBackPress = true,
                priority = priority
            )
        )
    }

    /**
     * A single OK dialog with NeverClose for the comment-permission resources.
     */
    override fun showCommentPermissionErrorDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_oops)
        val message =
            activity.resources.getString(R.string.dialog_content_comment_permission_error)
        val posBtnText = activity.resources.getString(R.string.title_ok).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posBtnText,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * CloseIf(5) makes this dialog non-cancellable. Its single button is OK.
     */
    override fun showCommentUnAvailableDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_comment_not_found_title)
        val message =
            activity.resources.getString(R.string.title_comment_not_found_content)
        val posBtnText = activity.resources.getString(R.string.title_ok).uppercase()
        val priority = DialogPriority.CloseIf(5)
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posBtnText,
                buttonCallback = buttonCallback,
                priority = priority
            )
        )
    }

    /**
     * SEND and CANCEL share one callback, with NeverClose.
     */
    override fun showDocumentRecoveryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.dialog_recovery_send_file_title)
        val message =
            activity.resources.getString(R.string.dialog_recovery_send_file_content)
        val posBtnText = activity.resources.getString(R.string.title_send).uppercase()
        val negButtonMsg = activity.resources.getString(R.string.title_cancel).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posBtnText,
                negativeButtonMsg = negButtonMsg,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * RETRY and CANCEL share one callback, with NeverClose.
     */
    override fun showDocumentRecoveryRetryDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_uh_oh)
        val message =
            activity.resources.getString(R.string.dialog_recovery_failed_content)
        val posBtnText = activity.resources.getString(R.string.title_retry).uppercase()
        val negButtonMsg = activity.resources.getString(R.string.title_cancel).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posBtnText,
                negativeButtonMsg = negButtonMsg,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * YES and NO share one callback, which must check for the positive action before deleting.
     */
    override fun showDeleteCommentDialog(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.ui_delete_comment)
        val message =
            activity.resources.getString(R.string.ui_delete_comment_confirmation)
        val posBtnText = activity.resources.getString(R.string.title_yes).uppercase()
        val negButtonMsg = activity.resources.getString(R.string.title_no).uppercase()
        alertDialogManager.showDialog(
            getMaterialDialog(
                activity, title = title, content = message,
                positiveButtonMessage = posBtnText,
                negativeButtonMsg = negButtonMsg,
                buttonCallback = buttonCallback,
                priority = DialogPriority.NeverClose
            )
        )
    }

    /**
     * Routed through showTwoButtonDialog with CloseIf(4). That priority overrides isCancellable =
     * true, so the user has to pick switch-to-PDF or cancel.
     */
    override fun showPageViewLoadingError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val errorTitle = activity.resources.getString(R.string.title_sorry)
        val errormsg =
            activity.resources.getString(R.string.content_pageview_loading_error)
        val posButtonText =
            activity.resources.getString(R.string.title_switch_to_pdf_view)
        val negButtonText = activity.resources.getString(R.string.title_cancel)
        showTwoButtonDialog(errorTitle, errormsg, posButtonText, negButtonText,
            DialogPriority.CloseIf(4), isCancellable = true,
            autoDismiss = true, callback = buttonCallback)
    }

    /**
     * A generic single-button dialog. isCancellable drives both cancel routes unless the priority
     * is CloseIf or CloseAll, which force both off. The dismiss listener runs on every dismissal,
     * including those made by the manager.
     */
    override fun showSingleButtonDialog(
        title: String?,
        content: String,
        posText: String,
        priority: DialogPriority,
        isCancellable: Boolean,
        autoDismiss: Boolean,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: OnDismissListener?
    ) {
        val dialog = getMaterialDialog(
            activity = activity,
            title = title,
            content = content,
            positiveButtonMessage = posText,
            isCancellableOnTouchOutside = isCancellable,
            isCancellableOnBackPress = isCancellable,
            buttonCallback = callback,
            dismissListener = dismissListener,
            autoDismiss = autoDismiss,
            priority = priority)
        alertDialogManager.showDialog(dialog)

    }

    /**
     * A generic two-button dialog with the same cancellation rules as the single-button version.
     * One callback serves both buttons.
     */
    override fun showTwoButtonDialog(
        title: String?,
        content: String,
        posText: String,
        negText: String,
        priority: DialogPriority,
        isCancellable: Boolean,
        autoDismiss: Boolean,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: OnDismissListener?
    ) {
        val dialog = getMaterialDialog(activity = activity,
            title = title,
            content = content,
            positiveButtonMessage = posText,
            negativeButtonMsg = negText,
            isCancellableOnTouchOutside = isCancellable,
            isCancellableOnBackPress = isCancellable,
            buttonCallback = callback,
            dismissListener = dismissListener,
            autoDismiss = autoDismiss,
            priority = priority)
        alertDialogManager.showDialog(dialog)
    }

    /**
     * The most general form. Any of title, content, negative, neutral and custom view may be null
     * and is then left out, and only the positive label is required.
     */
    override fun showAlertDialog(
        title: String?,
        content: String?,
        posText: String,
        negText: String?,
        neutralText: String?,
        priority: DialogPriority,
        isCancellable: Boolean,
        autoDismiss: Boolean,
        callback: MaterialDialog.SingleButtonCallback?,
        dismissListener: OnDismissListener?,
        customView: View?
    ) {
        val dialog = getMaterialDialog(activity = activity,
            title = title,
            content = content,
            customView = customView,
            positiveButtonMessage = posText,
            negativeButtonMsg = negText,
            neutralText = neutralText,
            isCancellableOnTouchOutside = isCancellable,
            isCancellableOnBackPress = isCancellable,
            buttonCallback = callback,
            dismissListener = dismissListener,
            autoDismiss = autoDismiss,
            priority = priority)
        alertDialogManager.showDialog(dialog)
    }

    /**
     * No priority is passed, so the factory's NeverClose default applies and the two flags are
     * used as given. With no buttons, this dialog closes only by cancellation or through the
     * manager.
     */
    override fun showAlertDialog(
        customView: View?,
        isCancellableOnTouchOutside: Boolean,
        isCancellableOnBackPress: Boolean,
        onDismissListener: OnDismissListener?
    ) {
        val dialog = getMaterialDialog(
            activity = activity,
            customView = customView,
            isCancellableOnTouchOutside = isCancellableOnTouchOutside,
            isCancellableOnBackPress = isCancellableOnBackPress,
            dismissListener = onDismissListener
        )

        alertDialogManager.showDialog(dialog)
    }

    /**
     * Reuses the page-view title with a single got-it button, not uppercased. It can be cancelled
     * by touch or back press.
     */
    override fun showPageViewEditingError(buttonCallback: MaterialDialog.SingleButtonCallback?) {
        val errorTitle = activity.resources.getString(R.string.title_trackchanges_enabled_pv)
        val errormsg =
            activity.resources.getString(R.string.content_pageview_editing_disabled)
        val posButtonText = activity.resources.getString(R.string.title_got_it)
        showSingleButtonDialog(errorTitle, errormsg, posButtonText, DialogPriority.NeverClose,
            isCancellable = true, autoDismiss = true, callback = buttonCallback, dismissListener = null)
    }

    /**
     * The size limit comes from a string resource and fills the message's placeholder before a
     * single OK dialog is shown.
     */
    override fun showImportErrorDialogForLargeDoc(callback: MaterialDialog.SingleButtonCallback?) {
        val title = activity.resources.getString(R.string.title_doc_too_large)
        var message =
            activity.resources.getString(R.string.content_import_error_large_document)
        val noOfKiloBytes = activity.resources.getString(R.string.zw_import_limit)
        message = String.format(message, noOfKiloBytes)
        val posButtonMessage = activity.resources.getString(R.string.title_ok)
        showSingleButtonDialog(title, message, posButtonMessage, DialogPriority.NeverClose,
            isCancellable = true, autoDismiss = true, callback = callback, dismissListener = null)
    }

    /**
     * The switch-to-light text is used as the positive button label, not as a title, so the dialog
     * has no title bar text.
     */
    override fun showDarkModeWarningDialog(
        callback: MaterialDialog.SingleButtonCallback?,
        neverShowCallback: CompoundButton.OnCheckedChangeListener
    ) {
        val title = activity.resources.getString(R.string.title_switch_to_light)
        val customView = activity.layoutInflater.inflate(R.layout.dark_mode_warning_new, null)
        val checkbox: MaterialCheckBox = customView.findViewById(R.id.dark_mode_checkbox)
        // The never-show listener fires on each toggle of the checkbox, independently of which
        // button is later pressed or whether the dialog is cancelled.
        checkbox.setOnCheckedChangeListener(neverShowCallback)

        val dialog = getMaterialDialog(
            activity = activity,
            customView = customView,
            positiveButtonMessage = title,
            isCancellableOnTouchOutside = true,
            isCancellableOnBackPress = true,
            buttonCallback = callback)

        alertDialogManager.showDialog(dialog)
    }

    /**
     * Builds an export picker from one inflated layout. Each format row gets its own click
     * listener, and the dialog has no buttons.
     */
    override fun showExportDialog(
        dialogInterface: ZWDialog,
        dialogTitle: String,
        cancelListener: OnCancelListener
    ) {

        val inflater: LayoutInflater = activity.layoutInflater
        val customView: View = inflater.inflate(R.layout.export_components_new, null)
        val title: TextView = customView.findViewById(R.id.export_title)
        // The title lives inside the custom layout, so no title is passed to the factory.
        title.text = dialogTitle
        // The dialog is built before the rows are wired, because each row's listener needs a
        // reference to it.
        val exportDialog = getMaterialDialog(activity,
            customView = customView,
            isCancellableOnTouchOutside = true,
            isCancellableOnBackPress = true,
            cancelListener = cancelListener,
            priority = DialogPriority.NeverClose
        )

        // Each listener receives the extension string for its row, this dialog and the caller's
        // ZWDialog.
        customView.findViewById<LinearLayout>(R.id.export_rtf)
            .setOnClickListener(ExportItemClickListener(".rtf", exportDialog, dialogInterface))
        customView.findViewById<LinearLayout>(R.id.export_docx)
            .setOnClickListener(ExportItemClickListener(".docx", exportDialog, dialogInterface))
        customView.findViewById<LinearLayout>(R.id.export_odt)
            .setOnClickListener(ExportItemClickListener(".odt", exportDialog, dialogInterface))
        customView.findViewById<LinearLayout>(R.id.export_pdf)
            .setOnClickListener(ExportItemClickListener(".pdf", exportDialog, dialogInterface))
        // The html row passes ".zip", not ".html".
        customView.findViewById<LinearLayout>(R.id.export_html)
            .setOnClickListener(ExportItemClickListener(".zip", exportDialog, dialogInterface))
        customView.findViewById<LinearLayout>(R.id.export_txt)
            .setOnClickListener(ExportItemClickListener(".txt", exportDialog, dialogInterface))
        customView.findViewById<LinearLayout>(R.id.export_epub)
            .setOnClickListener(ExportItemClickListener(".epub", exportDialog, dialogInterface))

        // Shown only after all seven rows have listeners, so every row responds from the first
        // frame.
        alertDialogManager.showDialog(exportDialog)
    }

}
