package com.zoho.writer.editor

import android.content.DialogInterface
import android.view.MotionEvent
import androidx.lifecycle.ViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.exceptions.IamException
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.NotWriterDocumentException
import com.zoho.writer.editor.exceptions.ParseException
import com.zoho.writer.editor.exceptions.TrashedException
import com.zoho.writer.editor.exceptions.UnAuthorizedException
import com.zoho.writer.editor.exceptions.UnSharedException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.model.DialogPriority
import com.zoho.writer.editor.navigation.BackNavigationManager
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.WindowTouchManager
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import java.io.FileNotFoundException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EditorViewModel : ViewModel() {

    /**
     * Null when no callbacks are registered, which is why every call goes through ?.
     */
    val editorCallbacksAPI: EditorCallbacksAPI? = dependencies.getOrNull<EditorCallbacksAPI>()
    private val backNavigationManager = BackNavigationManager()
    private val windowTouchManager = WindowTouchManager()

    /**
     * This property shadows the androidx viewModelScope extension inside this class. Launches here
     * run on Main under this scope's own Job.
     */
    val viewModelScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Must be injected before actionEditDocument runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pageViewAPI: PageViewAPI

    /**
     * Suspends until the user answers the error dialog. It returns true only when Retry is chosen;
     * every other button, and a dismiss, resumes with false.
     */
    suspend fun shouldRetryLoading(throwable: Throwable): Boolean {
        return suspendCancellableCoroutine { continuation ->

            val buttonCallback = MaterialDialog.SingleButtonCallback { _, _ ->
                continuation.resume(false)
            }

            val title: String
            val content: String
            val positiveText: String
            val negativeText: String?
            val neutralText: String?
            val callback: MaterialDialog.SingleButtonCallback

            when (throwable) {
                is TimeoutException -> {
                    //Connection Issue
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet)
                    // Button labels are upper-cased with the default locale.
                    positiveText = resourceAPI.getString(R.string.title_retry).toUpperCase()
                    negativeText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    neutralText = null
                    // Retry maps to POSITIVE. Close, or any other action, resumes with false.
                    callback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
                is UnSharedException -> {
                    title = resourceAPI.getString(R.string.title_permission_error)
                    content = resourceAPI.getString(R.string.dialog_unshared_content)
                    positiveText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is UnAuthorizedException -> {
                    title = resourceAPI.getString(R.string.title_oops)
                    content = resourceAPI.getString(R.string.dialog_content_unauthorized)
                    positiveText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is NotWriterDocumentException -> {
                    title = resourceAPI.getString(R.string.title_document_cannot_open_from_mobile)
                    content = resourceAPI.getString(R.string.content_document_cannot_open_from_mobile)
                    positiveText = resourceAPI.getString(R.string.title_ok).toUpperCase()
                    negativeText = null
                    neutralText = null
                    callback = buttonCallback
                }
                is FileNotFoundException, is ParseException, is UnknownError, is UnknownException, is IamException -> {

                    title = resourceAPI.getString(R.string.title_critical_error)
                    // The support contact fills the format argument of the critical error message.
                    content = String.format(resourceAPI.getString(R.string.critical_error_message), "support@app.example")
                    positiveText = resourceAPI.getString(R.string.title_cancel).toUpperCase()
                    negativeText = null
                    neutralText = resourceAPI.getString(R.string.title_contact_support).toUpperCase()
                    callback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // The launch defers the resume, so the dismiss listener can run first.
                            // The isActive check prevents a second resume, which would throw
                            // IllegalStateException.
                            viewModelScope.launch {
                                // Only the neutral button hands the throwable to the support
                                // handler. Cancel still resumes with false.
                                if (which == DialogAction.NEUTRAL) {
                                    editorCallbacksAPI?.onContactSupport(resourceAPI.context, throwable)
                                }
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                            }
                        }
                    }
                }
                is TrashedException -> {

                    title = resourceAPI.getString(R.string.title_trashed)
                    content = resourceAPI.getString(R.string.title_document_trashed)
                    positiveText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    negativeText = null
                    neutralText = null

                    callback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // The positive Close button is the only one shown here, and only it
                            // marks the document trashed and notifies the host.
                            if (which == DialogAction.POSITIVE) {
                                // copy keeps every other docInfo field and sets only isTrashed.
                                // The host callback then receives coreData.docInfo as read after
                                // this update.
                                coreData.updateDocInfo(coreData.docInfo.copy(isTrashed = true))
                                editorCallbacksAPI?.onDocumentDeleted(resourceAPI.context, coreData.docInfo)
                                continuation.resume(false)
                            }
                        }
                    }
                }

                else -> {
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.dialog_content_couldnt_load_document)
                    positiveText = resourceAPI.getString(R.string.title_retry).toUpperCase()
                    neutralText = null
                    negativeText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    callback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
            }

            // The coroutine stays suspended until a button callback or the dismiss listener
            // resumes it. Nothing here resumes it if the emitted dialog is never shown.
            coreData.alertDialogStream.tryEmit(
                AlertDialogData(
                    title = title,
                    content = content,
                    positiveText = positiveText,
                    negativeText = negativeText,
                    neutralText = neutralText,
                    singleButton = callback,
                    onCancel = DialogInterface.OnDismissListener {
                        // The dialog may already have resumed the continuation through a button
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    },
                    priority = DialogPriority.CloseIf(0),
                    false
                )
            )

        }
    }


    /**
     * Same contract as shouldRetryLoading, for creating a new document. NotConnected joins
     * TimeoutException as a connection problem, and the negative button reads Cancel.
     */
    suspend fun shouldRetryNewDocument(throwable: Throwable): Boolean {
        return suspendCancellableCoroutine { continuation ->

            val title: String
            val content: String
            val positiveText: String
            val negativeText: String?
            val extraText: String?
            val callback =
                object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        if (which == DialogAction.POSITIVE) {
                            continuation.resume(true)
                        } else
                            continuation.resume(false)

                    }

                }

            val buttonCallback: MaterialDialog.SingleButtonCallback
            when (throwable) {
                is TimeoutException, is NotConnected -> {
                    //Connection Issue
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.title_make_sure_you_are_connected_to_internet)
                    positiveText = resourceAPI.getString(R.string.title_retry).toUpperCase()
                    extraText = null
                    negativeText = resourceAPI.getString(R.string.title_cancel).toUpperCase()
                    buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }

                is FileNotFoundException, is ParseException, is UnknownError, is UnknownException, is IamException -> {

                    title = resourceAPI.getString(R.string.title_critical_error)
                    content =
                        String.format(resourceAPI.getString(R.string.critical_error_message), "support@app.example")
                    positiveText = resourceAPI.getString(R.string.title_cancel).toUpperCase()
                    negativeText = null
                    extraText = resourceAPI.getString(R.string.title_contact_support).toUpperCase()
                    buttonCallback = object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // The launch defers the resume, so isActive guards against resuming
                            // twice.
                            viewModelScope.launch {
                                if (which == DialogAction.NEUTRAL) {
                                    editorCallbacksAPI?.onContactSupport(resourceAPI.context, throwable)
                                }
                                if (continuation.isActive) {
                                    continuation.resume(false)
                                }
                            }
                        }
                    }
                }
                else -> {
                    title = resourceAPI.getString(R.string.title_uh_oh)
                    content = resourceAPI.getString(R.string.dialog_content_couldnt_load_document)
                    positiveText = resourceAPI.getString(R.string.title_retry).toUpperCase()
                    extraText = null
                    negativeText = resourceAPI.getString(R.string.title_close).toUpperCase()
                    buttonCallback = MaterialDialog.SingleButtonCallback { _, which ->
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                }
            }

            // onCancel is null, so only a button callback resumes this coroutine.
            coreData.alertDialogStream.tryEmit(
                AlertDialogData(
                    title = title,
                    content = content,
                    positiveText = positiveText,
                    negativeText = negativeText,
                    neutralText = extraText,
                    singleButton = buttonCallback,
                    onCancel = null,
                    priority = DialogPriority.CloseAll,
                    false
                )
            )

        }
    }



    fun actionEditDocument() {
        // Runs on the Main dispatcher of this class's scope, so the caller returns without waiting
        // for the check.
        viewModelScope.launch {
            pageViewAPI.checkAndAllowEditing()
        }
    }


    /**
     * Reads the current view state once. It is a no-op when full screen is already off.
     */
    fun disableFullScreenIfNot() {
        coreData.viewStateStream.value.let {
            if (it.isInFullScreen) {
                coreData.disableFullScreen()
            }
        }
    }






    /**
     * Receivers added here stay registered until removeWindowTouchReceiver is called with the same
     * instance.
     */
    fun addWindowTouchReceiver(receiver: WindowTouchReceiver) {
        windowTouchManager.addReceiver(receiver)
    }

    fun removeWindowTouchReceiver(receiver: WindowTouchReceiver) {
        windowTouchManager.removeReceiver(receiver)
    }

    /**
     * Returns the manager's result for this event, as decided by the registered receivers.
     */
    fun actionWindowTouch(ev: MotionEvent): Boolean {
        return windowTouchManager.handleTouchEvent(ev)
    }


    /**
     * Receivers stay registered until removeBackNavigation is called with the same instance.
     */
    fun addBackNavigation(navigator: BackNavigationReceiver) { backNavigationManager.addBackNavigation(navigator) }

    fun removeBackNavigation(navigator: BackNavigationReceiver) { backNavigationManager.removeBackNavigation(navigator) }



}
