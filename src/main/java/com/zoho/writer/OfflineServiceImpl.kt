/*
 * Starts OfflineService to download documents for offline use, and handles the user actions that
 * add or remove a document's offline status. Every request funnels into startOfflineService, which
 * starts the service only when the user is signed in and the network is connected. It passes the
 * files as DocInfo parcelables along with the manual and temp-DB flags. The companion holds one
 * shared instance and helpers that convert between file records and DocInfo. Removal first asks
 * for confirmation, then clears the stored flag in the documents repository and cancels the
 * document's notification, reporting the outcome through an optional TaskListener.
 */
package com.zoho.writer

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.app.AppController
import com.zoho.writer.callbacks.TaskListener
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.NotificationHandler
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.model.DocInfo

import java.io.File

class OfflineServiceImpl {

    private val TAG = OfflineServiceImpl::class.java.simpleName

    /**
     * Wraps the single file in a list and sends it as a manual offline request with temp DB
     * changes allowed.
     */
    fun makeAvailableOffline(context: Context, file: ZohoFile) {
        val list = ArrayList<ZohoFile>()
        list.add(file)
        makeAvailableOffline(context, list, true)
    }

    fun makeAvailableOffline(
            context: Context,
            list: List<ZohoFile>,
            tempDBChange: Boolean
    ) {
        startOfflineService(context, true, tempDBChange, list)
    }

    suspend fun makeRecentOffline(context: Context) {
        val repository = AppController.getInstance().documentsRepository
        val allDocuments = repository.getAllDocuments(20)
        makeRecentOffline(context, allDocuments)
    }

    /**
     * Recent files go out with both manualOffline and tempDBChange set to false, which sets them
     * apart from files the user picked.
     */
    fun makeRecentOffline(context: Context, list: List<ZohoFile>) {
        startOfflineService(context, false, false, list)
    }

    /**
     * If the user is not signed in or is offline, nothing starts and nothing is reported. Any
     * exception, including one from conversion or startService, is only printed, so callers cannot
     * tell whether the service started.
     */
    fun startOfflineService(
            context: Context,
            manualOffline: Boolean,
            allowTempDBChange: Boolean,
            files: List<ZohoFile>
    ) {
        try {
            if (AuthTokenUtils.hasUserSignedIn(context) && NetworkUtils.isConnected()) {
                val intent = Intent(context, OfflineService::class.java)
                // The extra keys are plain strings, so the receiving side has to use exactly
                // "manualOffline", "tempDBChange" and "files".
                intent.putExtra("manualOffline", manualOffline)
                intent.putExtra("tempDBChange", allowTempDBChange)
                intent.putParcelableArrayListExtra(
                        "files",
                        convertZohoFileToEditorDocInfo(context, files)
                )
                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Built once with the companion, and instance always returns this same object, so every
         * caller shares it.
         */
        val classInstance = OfflineServiceImpl()

        val instance: OfflineServiceImpl
            get() = classInstance

        /**
         * Folders are dropped, so the result can be shorter than the input. For example, two
         * documents and one folder yield two DocInfo entries, each built with the app's
         * authenticator API.
         */
        fun convertZohoFileToEditorDocInfo(
                context: Context, files: List<ZohoFile>
        ): ArrayList<DocInfo> {
            val list = ArrayList<DocInfo>()
            for (file in files.filter { !it.isFolder }) {
                val docInfo =
                    WriterUtils.getDocInfo(context, file, AppController.getInstance().authenticatorAPI)
                list.add(docInfo)
            }
            return list
        }

        fun convertEditorDocInfoToZohoFile(
                context: Context, files: List<DocInfo>
        ): ArrayList<ZohoFile> {
            val list = ArrayList<ZohoFile>()
            for (docInfo in files) {
                // Every DocInfo is converted with the fixed values "-1", 0 and 1, and the team
                // falls back to "default_team" when teamID is null.
                val file = WriterUtils.getDocumentNew(
                    docInfo,
                    (-1L).toString(),
                    0,
                    1,
                    docInfo.teamID ?: "default_team"
                )
                list.add(file)
            }
            return list
        }

        fun saveChangesAndInvalidate(
                context: Context, resID: String, availableOffline: Boolean
        ) {
            // The boolean is stored as 1 for available and 0 for not available.
            AppController.getInstance().documentsRepository.updateDocumentAvailableStatus(
                resID, if (availableOffline) 1 else 0
            )
        }

        /**
         * Marks the document as available offline.
         *
         * @param activity - Activity
         * @param resID   - resID of the document.
         */
        fun makeAvailableOffline(
                activity: Activity, resID: String, taskListener: TaskListener<Any>?
        ) {
            // An unknown resID reports failure without showing a dialog. When offline, the network
            // error dialog appears and failure is reported. onTaskSuccess fires as soon as the
            // request is made, not when the download ends, and startOfflineService can still skip
            // the request if the user is not signed in.
            val document = AppController.getInstance().documentsRepository.getDetails(resID)
            if (document != null) {
                if (NetworkUtils.isConnected()) {
                    instance.makeAvailableOffline(activity, document)
                    taskListener?.onTaskSuccess(null)
                } else {
                    EditorDialogUtils.showNetworkErrorDialog(activity)
                    taskListener?.onTaskFailure(null)
                }
            } else {
                taskListener?.onTaskFailure(null)
            }
        }

        fun removeAvailableOffline(
                activity: Activity, resID: String, taskListener: TaskListener<Any>?
        ) {
            // An unknown resID fails at once. Otherwise a confirmation dialog is shown: the
            // positive button removes the document, and any other action reports failure.
            val document = AppController.getInstance().documentsRepository.getDetails(resID)
            if (document != null) {
                val title = activity.resources.getString(R.string.ui_remove_available_offline)
                val content = activity.resources.getString(R.string.dialog_remove_offline_content)
                val showButton = activity.resources.getString(R.string.ui_remove)
                val showCancelButton = activity.resources.getString(R.string.title_cancel)
                DialogUtils.getInstance().twoButtonDialog(activity,
                        title, content,
                        showButton.uppercase(), showCancelButton, false,
                        MaterialDialog.SingleButtonCallback { _, which ->
                            if (which == DialogAction.POSITIVE) {
                                OfflineServiceImpl.removeOfflineDocument(activity, document, taskListener)
                            } else {
                                taskListener?.onTaskFailure(null)
                            }
                        }, null
                )
            } else {
                taskListener?.onTaskFailure(null)
            }
        }

        /**
         * Only documents currently marked available offline are changed; any other document
         * reports failure. For a marked document, the steps run in order: show the toast, clear
         * the repository flag, cancel the notification whose ID is derived from resID, then report
         * success.
         */
        internal fun removeOfflineDocument(
                activity: Activity,
                document: ZohoFile,
                taskListener: TaskListener<Any>?
        ) {
            if (document.isAvailableOffline) {
                File(document.getLocalPath(activity)).exists()
                ToastUtils.makeToastLong(activity, activity.resources.getString(R.string.ui_removed_from_offline))
                saveChangesAndInvalidate(activity, document.resID, false)
                NotificationHandler.cancelNotification(activity, WriterUtils.getNotificationID(document.resID))
                taskListener?.onTaskSuccess(null)
            } else {
                taskListener?.onTaskFailure(null)
            }
        }
    }
}
