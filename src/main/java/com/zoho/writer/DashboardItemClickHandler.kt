/*
 * Starts per-document actions from a dashboard list item: share, properties, delete or
 * remove-share, and rename. Each action reads the foreground activity from ActivityHolder, and the
 * network actions build an EditorNetworkApiImpl from the DocInfo and the app authenticator. Delete
 * paths run a connectivity check, then a confirmation dialog, then a network call with a progress
 * dialog. They report through a DeleteListener whose outcome either updates the repository or lets
 * handleDeleteError pick an error dialog. Rename checks the name with validateName first, then
 * renames locally or through the server, and reports the old name to a TaskListener.
 */
package com.zoho.writer

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.callbacks.TaskListener
import com.zoho.writer.fromeditor.DeleteCallback
import com.zoho.writer.fromeditor.DeleteListener
import com.zoho.writer.fromeditor.RemoveShareCallback
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.dialog.CustomProgressDialog
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.viewmodel.DocumentViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import com.zoho.writer.zutils.network.ErrorObject

import org.json.JSONException
import org.json.JSONObject

/**
 * Handler class for initiating various document-specific operations like delete,
 * properties etc from dashboard list item.
 */
class DashboardItemClickHandler {

    /**
     * Opens the share sheet for the document.
     *
     * @param docInfo DocInfoModel object
     */
    fun onShare(docInfo: DocInfo) {
        // The non-null assertion throws if no activity is held, and the cast on the next line
        // throws if the foreground activity is not a DashboardActivity.
        val currentActivity = ActivityHolder.currentActivity!!
        val dataProvider = DocumentDataProvider(currentActivity as DashboardActivity, docInfo.resourceId)
        // The data provider is registered under the resource id before the share sheet is opened.
        currentActivity.addDataBus(docInfo.resourceId, dataProvider)

        ShareBottomSheet.openFragment(currentActivity, docInfo)
    }

    /**
     * Deletes the document, or removes it from the user's list if it is shared with the user.
     *
     * @param docInfo DocInfoModel object
     */
    fun onDelete(docInfo: DocInfo) {
        val currentActivity = ActivityHolder.currentActivity!!
        val shareType = docInfo.shareType
        val resId = docInfo.resourceId
        val isDocumentOffline = docInfo.isDocumentOffline
        // Unlike onShare, the activity type is checked here rather than cast, so delete also runs
        // from other activities; only the dashboard gets its list animation switched on.
        if (currentActivity is DashboardActivity) {
            (currentActivity).setRecyclerViewAnimation(true)
        }

        // One outcome handler serves both branches below: success shows a toast and updates the
        // document's stored status in the repository, and failures are mapped to dialogs by
        // handleDeleteError.
        val deleteListener = object : DeleteListener {
            override fun onDeleted(resId: String) {
                showDeleteToast(currentActivity.applicationContext)
                AppController.getInstance().documentsRepository.updateDocumentStatus(resId, 2)
            }

            override fun onError(reason: DeleteListener.Reason) {
                handleDeleteError(reason, currentActivity)
            }
        }

        val networkAPI = EditorNetworkApiImpl(docInfo, AppController.getInstance().authenticatorAPI, null)
        // Shared types take the remove-share route; OWNED and any unrecognised share type fall
        // through to deleteDocument.
        if (isShared(shareType)) {
            removeShare(currentActivity, resId, networkAPI, deleteListener)
        } else {
            deleteDocument(currentActivity, resId, networkAPI, isDocumentOffline, deleteListener)
        }
    }

    /**
     * Removes shared Files.
     *
     * @param activity [Activity] on which context, this function has to be initiated.
     * @param resId document resource id.
     * @param asyncTaskManager object to access network operations.
     * @param deleteListener the listener.
     */
    fun removeShare(activity: Activity, resId: String, asyncTaskManager: EditorNetworkAPI, deleteListener: DeleteListener) {
        // Connectivity is checked before confirmation, so an offline user gets NO_CONNECTION
        // through the listener without ever seeing the dialog.
        if (NetworkUtils.isConnected()) {
            DialogUtils.getInstance().twoButtonDialog(activity as Activity,
                    activity.resources.getString(R.string.title_remove_document),
                    activity.resources.getString(R.string.title_are_you_sure_to_remove),
                    activity.resources.getString(R.string.ui_remove), activity.resources.getString(R.string.title_cancel), false,
                    object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which == DialogAction.POSITIVE) {
                                // This wrapper forwards both callbacks unchanged to the caller's
                                // listener, and it is what travels in the request map.
                                val clientHandlerListener = object : DeleteListener {
                                    override fun onDeleted(resId: String) {
                                        deleteListener.onDeleted(resId)
                                    }

                                    override fun onError(reason: DeleteListener.Reason) {
                                        deleteListener.onError(reason)
                                    }
                                }
                                // The network layer receives the listener and the resource id
                                // through this map under the keys DeleteListener and deleteResId,
                                // so renaming a key needs a matching change wherever the map is
                                // read.
                                val result = HashMap<String, Any>()
                                result["DeleteListener"] = clientHandlerListener
                                result["deleteResId"] = resId
                                //call remove share operation
                                if (NetworkUtils.isConnected()) {
                                    // The progress dialog cannot be cancelled by an outside touch;
                                    // it is built here and passed to removeShare together with the
                                    // request map.
                                    val builder = CustomProgressDialog.ProgressDialogBuilder(activity as Activity)
                                    builder.setCanceledOnTouchOutside(false)
                                    val dialogMessage = activity.resources.getString(R.string.progressdialog_remove_shared_document)
                                    builder.setDialogMsg(dialogMessage)
                                    asyncTaskManager.removeShare(result, builder.build(), RemoveShareCallback())
                                } else {
                                    // Connectivity is rechecked because it may drop while the
                                    // confirmation dialog is open; in that case only this dialog
                                    // appears and deleteListener receives no callback.
                                    EditorDialogUtils.showNetworkErrorDialog(activity)
                                }
                            }
                            // The dialog is dismissed for every button, whether or not the action
                            // ran.
                            dialog.dismiss()
                        }
                    }, null)
        } else {
            deleteListener.onError(DeleteListener.Reason.NO_CONNECTION)
        }
    }

    /**
     * Deletes a file.
     *
     * @param activity [Activity] on which context, this function has to be initiated.
     * @param resId documentModel resource id
     * @param asyncTaskManager object to access network operations
     * @param isDocumentOffline whether the document exists only offline, so no network call is needed
     * @param deleteListener the delete listener
     */
    fun deleteDocument(activity: Activity, resId: String, asyncTaskManager: EditorNetworkAPI,
                       isDocumentOffline: Boolean, deleteListener: DeleteListener) {
        // Offline-only documents skip the connectivity requirement; an online document with no
        // connection fails at once with NO_CONNECTION and no dialog.
        if (!isDocumentOffline && !NetworkUtils.isConnected()) {
            deleteListener.onError(DeleteListener.Reason.NO_CONNECTION)
        } else {
            DialogUtils.getInstance().twoButtonDialog(activity as Activity,
                    activity.resources.getString(R.string.title_delete_document),
                    activity.resources.getString(R.string.title_are_you_sure_to_delete_document),
                    activity.resources.getString(R.string.ui_delete),
                    activity.resources.getString(R.string.title_cancel), false,
                    object : MaterialDialog.SingleButtonCallback {

                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            if (which == DialogAction.POSITIVE) {
                                // An offline-only document needs no server call, so confirming
                                // reports success to the listener directly.
                                if (isDocumentOffline) {
                                    deleteListener.onDeleted(resId)
                                } else {
                                    val clientHandlerListener = object : DeleteListener {
                                        override fun onDeleted(resId: String) {
                                            deleteListener.onDeleted(resId)
                                        }

                                        override fun onError(reason: DeleteListener.Reason) {
                                            deleteListener.onError(reason)
                                        }
                                    }
                                    val result = HashMap<String, Any>()
                                    result["DeleteListener"] = clientHandlerListener
                                    result["deleteResId"] = resId
                                    // This is rechecked after confirmation as in removeShare; a
                                    // lost connection shows only the error dialog and leaves the
                                    // listener uncalled.
                                    if (NetworkUtils.isConnected()) {
                                        val builder = CustomProgressDialog.ProgressDialogBuilder(activity)
                                        builder.setCanceledOnTouchOutside(false)
                                        builder.setDialogMsg(activity.resources.getString(R.string.progressdialog_deleting_document))
                                        asyncTaskManager.deleteDocument(result, builder.build(), DeleteCallback())
                                    } else {
                                        EditorDialogUtils.showNetworkErrorDialog(activity)
                                    }
                                }
                            }
                            dialog.dismiss()
                        }
                    }, null)
        }
    }

    /**
     * Shows delete success toast message.
     *
     * @param context the context
     */
    fun showDeleteToast(context: Context?) {
        // A null context is ignored, so no toast appears.
        if (context != null) {
            Toast.makeText(context, context.resources.getString(R.string.toast_delete_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Checks whether the document is shared with the current user.
     *
     * @return status is true if the share type is one of the shared types, else false.
     */
    fun isShared(shareType: String): Boolean {
        var status = false
        // Only the four SHARED_ values listed return true; OWNED or any other value returns false.
        // For example, SHARED_READCOMMENT gives true and SHARED_UNKNOWN gives false.
        if (shareType != "OWNED") {
            if (shareType == "SHARED_READONLY" || shareType == "SHARED_READWRITE"
                    || shareType == "SHARED_COOWNER"
                    || shareType == "SHARED_READCOMMENT") {
                status = true
            }
        }
        return status
    }

    /**
     * Handles delete document errors.
     *
     * @param reason the reason code for error.
     * @param activity the activity on which this has to be handled.
     */
    fun handleDeleteError(reason: DeleteListener.Reason, activity: Activity) {
        // NO_CONNECTION and TIMEOUT both show the generic network error dialog, DOCUMENT_LOCKED
        // gets its own locked message, and every other reason falls to the general trash error.
        if (reason === DeleteListener.Reason.NO_CONNECTION ||
                reason === DeleteListener.Reason.TIMEOUT) {
            EditorDialogUtils.showNetworkErrorDialog(activity)
        } else if (reason === DeleteListener.Reason.DOCUMENT_LOCKED) {
            EditorDialogUtils.showTrashErrorAsLocked(activity, null)
        } else {
            EditorDialogUtils.showTrashError(activity, null)
        }
    }

    /**
     * Opens the properties sheet for the document.
     *
     * @param docInfo DocInfoModel object
     */
    fun onProperties(docInfo: DocInfo) {
        val currentActivity = ActivityHolder.currentActivity!!
        // This is the same registration as in onShare: the cast throws unless the activity is a
        // DashboardActivity, and the provider is added under the resource id before the properties
        // sheet opens.
        val dataProvider = DocumentDataProvider(currentActivity as DashboardActivity, docInfo.resourceId)
        currentActivity.addDataBus(docInfo.resourceId, dataProvider)
        PropertiesFragment.openFragment(currentActivity, docInfo)
    }

    /**
     * Renames the document.
     *
     * @param docInfo the document info
     * @param newFileName the new documentModel name
     * @param taskListener notified with the old name on success or failure
     */
    fun onRename(docInfo: DocInfo, newFileName: String, taskListener: TaskListener<Any>) {
        var currentActivity = ActivityHolder.currentActivity
        // The old name is captured first, so both success and failure report the name the document
        // had when the rename began.
        val oldFileName = docInfo.docName
        // The toasts in the async callback use this application context rather than the activity.
        val context = currentActivity!!.applicationContext
        val taskManager = EditorNetworkApiImpl(docInfo, AppController.getInstance().authenticatorAPI, null)
        // Validation runs before any dialog or request; a false result goes straight to
        // onTaskFailure.
        val status = validateName(oldFileName, newFileName)
        val renameTaskListener = object : AsyncTaskListener {
            override fun onError(errorObject: ErrorObject, extras: Any?) {
                taskListener.onTaskFailure(oldFileName)
            }

            override fun onSuccess(response: Any, extras: Any?) {
                try {
                    val responseJsonObject = JSONObject(response as String)
                    // Only a result field equal to success counts; any other value, or a
                    // JSONException while parsing, routes to onError, which reports failure with
                    // the old name.
                    val resultStr = responseJsonObject.optString("result")
                    if ("success" == resultStr) {
                        // The repository is updated only after the server confirms, so a failed
                        // request leaves the stored name unchanged.
                        AppController.getInstance().documentsRepository.renameDocument(docInfo.resourceId, newFileName)
                        ToastUtils.makeToastLong(context, context.resources.getString(R.string.toast_rename_success))
                        taskListener.onTaskSuccess(oldFileName)
                    } else {
                        onError(ErrorObject(), null)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(ErrorObject(), null)
                }

            }
        }
        if (status) {
            currentActivity = ActivityHolder.currentActivity
            // Online documents need a connection; without one, failure is reported first and then
            // the network error dialog is shown.
            if (!docInfo.isDocumentOffline) {
                if (NetworkUtils.isConnected()) {
                    val dialogMessage = context.resources.getString(R.string.progressdialog_renaming_document)
                    val builder = CustomProgressDialog.ProgressDialogBuilder(currentActivity)
                    builder.setCanceledOnTouchOutside(false)
                    builder.setDialogMsg(dialogMessage)
                    taskManager.renameDocument(newFileName, builder.build(), renameTaskListener)
                } else {
                    renameTaskListener.onError(ErrorObject(), null)
                    EditorDialogUtils.showNetworkErrorDialog(currentActivity!!)
                }
            } else {
                // Offline-only documents are renamed in the repository with no network call and
                // succeed at once.
                AppController.getInstance().documentsRepository.renameDocument(docInfo.resourceId, newFileName)
                ToastUtils.makeToastLong(context, context.resources.getString(R.string.toast_rename_success))
                taskListener.onTaskSuccess(oldFileName)
            }
        } else {
            taskListener.onTaskFailure(oldFileName)
        }
    }

    /**
     * Compares oldFileName with newFileName.And validates the new File Name.
     *
     * @param oldFileName the old name of the file
     * @param newFileName the new name of the file
     * @return valid newFileName status, true if it is valid
     */
    fun validateName(oldFileName: String, newFileName: String): Boolean {
        var status = false
        // An unchanged name is rejected before any trimming, so renaming to identical text returns
        // false.
        if (newFileName != oldFileName) {
            status = true
            val st = 0
            // The scan has two phases: i first moves past leading characters up to ' ' (space and
            // control characters), and once a non-blank is found, end moves back past trailing
            // ones. For example, ' ab ' leaves i at 1 and moves end from 3 to 2, giving 'ab'.
            var end = newFileName.length - 1
            var i = st
            var allowWS = false
            // trims characters up to and including the space from both ends
            while (i <= end) {
                val whiteSpaceCheck = (if (!allowWS) newFileName[i] else newFileName[end]) <= ' '
                if (!allowWS) {
                    if (!whiteSpaceCheck) {
                        allowWS = true
                    } else {
                        i++
                    }
                } else {
                    if (!whiteSpaceCheck) {
                        break
                    }
                    end--
                }
            }
            // An all-blank name leaves i one past end and gives an empty substring, and an empty
            // newFileName skips the loop and is also empty, so both are rejected.
            val trimmedFileName = newFileName.subSequence(i, end + 1).toString()
            if (trimmedFileName.length > 0) {
                // The check runs on the untrimmed name: any code but VALID_TEXT rejects it.
                val isValid = DocumentViewModel.isTextValid(newFileName)
                status = isValid == DocumentViewModel.VALID_TEXT
            } else {
                status = false
            }
        }
        return status
    }
}
