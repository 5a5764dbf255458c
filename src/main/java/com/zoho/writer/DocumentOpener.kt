/*
 * Opens, creates and repairs editor documents. Opening first runs cleanupError, which shows a
 * dialog when a document's last sync failed and may save a local duplicate from the backup file.
 * If a sync is still pending and the user is signed in and online, it syncs before opening, and
 * reopens under the new resource ID on success. proceedOpeningDocument then builds a DocumentInfo
 * from the ZohoFile and passes it, with the cached local JSON, to the editor API or one of its
 * comment views. The companion's duplication helpers copy the backup JSON to a new time-based
 * resource, copy its images alongside it, and reset its version counters.
 */
package com.zoho.writer

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.app.AppController
import com.zoho.writer.fromeditor.CustomProgressDialogSingleton
import com.zoho.writer.fromeditor.DuplicateListener
import com.zoho.writer.fromeditor.EditorSyncListener
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.api.CommentOptions
import com.zoho.writer.zeditor.api.DirectOptions
import com.zoho.writer.zeditor.api.EditorAPIImpl
import com.zoho.writer.zeditor.dialog.CustomProgressDialog
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class DocumentOpener(val context: Context) {

    /**
     * Both collaborators come from the application singleton when the opener is built, so
     * AppController must be initialised before any DocumentOpener exists.
     */
    private val documentRepository: DocumentsRepository = AppController.instance.documentsRepository
    private val authenticator: AuthenticatorAPI = AppController.instance.authenticatorAPI
    /**
     * This one callbacks object is passed to every editor API call made by this instance.
     */
    val callback: EditorCallbacksImpl = EditorCallbacksImpl()
    /**
     * Collects the cleanup subscriptions made by open; each observer also disposes itself when it
     * finishes.
     */
    var disposable: CompositeDisposable = CompositeDisposable()


    fun createNewDocument(folderID: String?) {
        // Runs on GlobalScope, so the work is not tied to any activity or view lifecycle and is
        // not cancelled with them.
        GlobalScope.launch {
            var targetFolderId:String
            // A null folder ID is replaced by the fixed literal below rather than rejected.
            if (folderID == null) {
                targetFolderId = "folder"
            } else {
                targetFolderId = folderID

            }
            val currentTeamId = AppController.instance.accountsManager.getCurrentTeamID()
            EditorAPIImpl.instance.createNewDocument(context,targetFolderId,currentTeamId,callback)
        }
    }

    @JvmOverloads
    fun open(document: ZohoFile,directOptions: DirectOptions? = null) {
        // Nothing happens if no activity is current, because cleanupError needs an activity to
        // host its dialog.
        val currentActivity = ActivityHolder.currentActivity
        currentActivity?.let {
            disposable.add(
                    cleanupError(it, document, documentRepository).subscribeWith(
                            object : DisposableCompletableObserver() {
                                // Runs only after any sync-failure dialog has been answered, or at
                                // once when there was no failure.
                                override fun onComplete() {
                                    dispose()
                                    // Three checks gate the sync: a pending sync, a signed-in user
                                    // and a live network. If any fails, control falls through to
                                    // open the local copy as it stands.
                                    if (documentRepository.isDocumentSyncPending(document.resID)) {
                                        if (AuthTokenUtils.hasUserSignedIn(context)) {
                                            if (NetworkUtils.isConnected()) {
                                                val sync = DocumentSyncExecutor()
                                                sync.syncDocument(document.resID, object : EditorSyncListener() {
                                                    override fun onStarted() {
                                                        super.onStarted()
                                                        showSyncingProgressDialog()
                                                    }

                                                    override fun onFinished() {
                                                        super.onFinished()
                                                        dismissProgressDialog()
                                                    }

                                                    // A failed sync still opens the document under its
                                                    // old ID, using whatever is stored locally.
                                                    override fun onFailed(oldResID: String) {
                                                        proceedOpeningDocument(document,directOptions)
                                                    }

                                                    // The sync can give the document a new resource ID,
                                                    // so the record is fetched again under it and open
                                                    // runs from the start. That repeats the cleanup and
                                                    // pending checks for the new ID.
                                                    override fun onSuccess(oldResID: String, newResID: String) {
                                                        val documentZohoFile = documentRepository.getDetails(newResID) as ZohoFile
                                                        open(documentZohoFile,directOptions)
                                                    }
                                                })
                                                // Returning here stops the fall-through open below,
                                                // since the listener opens the document once the
                                                // sync ends.
                                                return
                                            }
                                        }
                                    }
                                    proceedOpeningDocument(document,directOptions)
                                }

                                // A cleanup error only disposes the observer, and no document is
                                // opened.
                                override fun onError(e: Throwable) {
                                    dispose()
                                }
                            }))
        }

    }

    fun proceedOpeningDocument(document: ZohoFile,directOptions: DirectOptions?) {
        val localPath = document.getLocalPath(context)
        val file = File(localPath)
        // Stays null when there is no local file, so the editor gets no cached content.
        var jsonString: String? = null
        if (file.exists() && file.isFile) {
            val fileSingle = FileAPIImpl(context).readFile(file.path)
            // Blocks the calling thread until the file has been read.
            val path = fileSingle.blockingGet()
            if (path != null) {
                jsonString = path
            }
        }
        val absoluteTeamID = document.getAbsoluteTeamID()
        val resID = document.resID
        // The non-null assertions here and below throw a NullPointerException when the record
        // lacks a file name, created or modified time, collab ID or document type.
        val fileName = document.fileName!!
        val parentID = document.parentID
        val createdTime = document.createdTime
        // The created and modified times are converted to Long because DocumentInfo takes them in
        // that form.
        val createdTimeLong = createdTime!!.toLong()
        val modifiedTime = document.modifiedTime
        val modifiedTimeLong = modifiedTime!!.toLong()
        val collabID = document.collabID!!
        val documentType = document.documentType!!
        val isDocumentOffline = document.isDocumentOffline
        val isTrashed = document.isTrashed()


        // The literal 0 fills a DocumentInfo slot that this code never sets from the document.
        val info = DocumentInfo(resID,
                fileName,
                parentID,
                createdTimeLong,
                modifiedTimeLong,
                collabID,
                documentType,
                isDocumentOffline,
                0,
                isTrashed,
                absoluteTeamID)
        // When options are given, only CommentOptions with open type 0, 5 or 6 open anything, and
        // the cached JSON is not passed on. Other option types or open types leave the document
        // unopened.
        if (directOptions != null) {
            if(directOptions is CommentOptions) {
                // open types: 0 = comments list, 5 = single comment, 6 = reply
                if (directOptions.openType == 0) {
                    EditorAPIImpl.instance.openComments(context,
                            info,
                            0,
                            callback)
                } else if (directOptions.openType == 5) {
                    // Types 5 and 6 assert parentID, and type 6 also asserts childID, so missing
                    // IDs throw here.
                    EditorAPIImpl.instance.openComment(context,
                            info, directOptions.parentID!!,
                            callback)
                } else if (directOptions.openType == 6) {
                    EditorAPIImpl.instance.openReply(context,info, directOptions.parentID!!, directOptions.childID!!,
                            callback)
                }
            }
        } else {
            EditorAPIImpl.instance.openDocument(context,info,jsonString,callback)
        }
    }

    fun showSyncingProgressDialog() {
        val currentActivity = ActivityHolder.currentActivity
        currentActivity?.let {
            // The dialog cannot be dismissed by touching outside it. It is built through the
            // shared singleton so dismissProgressDialog can close it from the sync listener.
            val builder = CustomProgressDialog.ProgressDialogBuilder(it)
            builder.setDialogMsg(context.getResources().getString(R.string.progressdialog_syncing_document))
            builder.setCanceledOnTouchOutside(false)
            CustomProgressDialogSingleton.getInstance().buildDialog(builder).show()
        }

    }


    fun dismissProgressDialog() {
        // Goes through the same singleton that showSyncingProgressDialog used, so it closes
        // whichever dialog that built.
        CustomProgressDialogSingleton.getInstance().dismiss()
    }

    companion object {

        fun cleanupError(activity: Activity, document: ZohoFile,
                         documentRepository: DocumentsRepository): Completable {
            // The Completable finishes only through e.onComplete: at once when the last sync did
            // not fail, otherwise only after a dialog button has run buttonCallback.
            return Completable.create { e ->
                if (documentRepository.isDocumentSyncFailed(document.resID)) {
                    // A document marked as failed is asserted to have a sync file record, and this
                    // throws if there is none.
                    val file = documentRepository.getSyncFile(document.resID)!!
                    // Any button wired to this callback clears the failure. Only POSITIVE first
                    // saves a duplicate from the backup file.
                    val buttonCallback = MaterialDialog.SingleButtonCallback { dialog, which ->
                        dialog.dismiss()
                        val fileAPI = FileAPIImpl(activity)
                        // The backup copy of the local document file is what gets duplicated and
                        // then deleted.
                        val reference = fileAPI.getBackupDirPath(document.getLocalPath(activity))
                        val fileObj = File(reference as String)
                        if (fileObj.isFile) {
                            if (which == DialogAction.POSITIVE) {
                                duplicateDocumentOnFailure(activity, fileObj.path, document)
                            }
                            // The sync is marked complete and the backup deleted whether or not a
                            // duplicate was made, so the failure dialog does not appear again for
                            // this document.
                            documentRepository.completeSyncForFile(document.resID)
                            fileAPI.deleteFile(fileObj).blockingGet()
                        } else {
                            // With no backup file, the failure is only logged as a non-fatal and
                            // the sync record stays unchanged.
                            AppController.instance.nonFatalLoggerAppScoped.sendNonFatal(document.resID, Exception("Backup File not found for sync error"))

                        }
                        e.onComplete()
                    }
                    // status 8: unknown failure, 16: unauthorized
                    when (file.status) {
                        8 -> {
                            EditorDialogUtils.showSyncFailureDialogUnknown(activity, buttonCallback, null)
                        }
                        16 -> {
                            EditorDialogUtils.showSyncFailureDialogUnAuthorized(activity,
                                    buttonCallback,
                                    null)
                        }
                    }

                } else {
                    e.onComplete()
                }
            }
        }

        private fun duplicateDocumentOnFailure(context: Context, filePath: String, document: ZohoFile) {

            // The duplicate's name is the original's name with " copy" added, for example "Notes"
            // becomes "Notes copy".
            val fileName = document.fileName!! + " copy"
            duplicateDocumentOffline(context, filePath, document, fileName, object : DuplicateListener {
                override fun onDuplicatedInLocal(newResourceId: String, filePath: String, fileName: String, folderId: String, oldZohoFile: ZohoFile) {
                    // The new entry is built and inserted from a coroutine. The literals true and
                    // 0 are passed through to WriterUtils.getDocument unchanged.
                    GlobalScope.launch {
                        val file = WriterUtils.getDocument(context, newResourceId, fileName, folderId, true, 0, oldZohoFile.teamID)
                        WriterUtils.insertDocument(context, file)
                        ToastUtils.makeToastLong(context, String.format(context.resources.getString(R.string.toast_sync_error_duplication_success), fileName))
                    }
                }

                // Only the local duplicate path is handled, so cloud results and cancellation are
                // ignored.
                override fun onDuplicatedInCloud(resId: String, fileName: String, folderId: String) {}
                override fun onDuplicateFailure(errorObject: ErrorObject, extras: Any?) {
                    ToastUtils.makeToastLong(context, R.string.toast_sync_error_duplication_error)
                }

                override fun onCancel() {}
            })
        }

        fun duplicateDocumentOffline(activity: Context, oldFilePath: String, zohoFile: ZohoFile, newFileName: String, duplicateListener: DuplicateListener) {
            // The current time in milliseconds becomes the new resource ID and names its file, so
            // two copies made in the same millisecond would get the same ID.
            val resourceId = System.currentTimeMillis().toString()

            val fileAPI = FileAPIImpl(activity)
            val newFilePath = fileAPI.getFilePath(resourceId)


            val isOffline: Boolean = zohoFile.isDocumentOffline
            // Asserts that the source document has a parent folder, which the listener is given as
            // the duplicate's folder.
            val folderId: String = zohoFile.parentID!!

            val file = File(oldFilePath)
            if (file.isFile) {
                val single = FileAPIImpl(activity).readFile(oldFilePath)
                val stringFile = single.blockingGet()
                var contentJSON: JSONObject? = null
                try {
                    // The whole document JSON is parsed, but only its FILE_CONTENT object is
                    // changed. That object is held by reference, so the edits below show up when
                    // contentJSON is written.
                    contentJSON = JSONObject(stringFile)
                    val zObject = contentJSON.optJSONObject("FILE_CONTENT")
                    if (zObject != null) {
                        if (isOffline) {
                            // Offline documents already name their images in a_src, while online
                            // ones may still use src and are rewritten first.
                            migrateOfflineImages(file, zObject, File(newFilePath))
                        } else {
                            migrateOnlineImages(file, zObject, File(newFilePath))
                        }

                        try {
                            // The copy's version counters are reset to 1 and 0, so it starts as a
                            // fresh document and does not carry the original's revision state.
                            zObject.put("ver", 1)
                            zObject.put("rev", 0)
                            zObject.put("sync_version", 1)
                            zObject.put("sync_revision", 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    val documentInfo = WriterUtils.getDocInfo(activity, zohoFile, AppController.instance.authenticatorAPI)
                    val fileObservable = DocumentFileAPIImpl(activity, documentInfo)
                            .writeFile(newFilePath, contentJSON.toString())
                    // Blocks until the new file is written, and only then reports success to the
                    // listener.
                    fileObservable.blockingAwait()
                    duplicateListener.onDuplicatedInLocal(resourceId, newFilePath, newFileName, folderId, zohoFile)
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                    duplicateListener.onDuplicateFailure(ErrorObject("UNKNOWN"), null)
                }
            } else {
                duplicateListener.onDuplicateFailure(ErrorObject("UNKNOWN"), null)
            }

        }


        fun migrateOfflineImages(file: File, contentObj: JSONObject, newFile: File) {
            // A missing styles array means the document has no images to copy.
            val styleArray = contentObj.optJSONArray("styles") ?: return
            val length = styleArray.length()
            for (i in 0 until length) {
                // Entries that are not JSON objects are skipped.
                val obj = styleArray.optJSONObject(i) ?: continue
                if (obj.has("a_src")) {
                    val imageName = obj.optString("a_src")
                    copyImage(imageName, file, newFile)
                }
            }
        }


        private fun migrateOnlineImages(file: File, contentObj: JSONObject, newFile: File) {
            val styleArray = contentObj.optJSONArray("styles") ?: return
            val length = styleArray.length()
            for (i in 0 until length) {
                val obj = styleArray.optJSONObject(i) ?: continue
                if (obj.has("src")) {
                    val imageName = obj.optString("src")
                    val extension = ".jpeg"
                    // The file name keeps the text after the first 16 characters of src and adds
                    // ".jpeg". For example, a 20-character src gives its last 4 characters plus
                    // ".jpeg".
                    val finalImageName = imageName.substring(16) + extension
                    val oldImagePath = File(file.parent + File.separator + finalImageName)
                    // src is removed even when no matching image file exists, and in that case no
                    // a_src is added.
                    obj.remove("src")
                    if (oldImagePath.isFile) {
                        try {
                            // The entry is rewritten to the offline form, with the local file name
                            // in both a_src and name, so the copy reads like an offline document.
                            obj.put("a_src", finalImageName)
                            obj.put("name", finalImageName)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        copyImage(finalImageName, file, newFile)
                    }
                } else if (obj.has("a_src")) {
                    val imageName = obj.optString("a_src")
                    copyImage(imageName, file, newFile)
                }
            }
        }

        private fun copyImage(imageFileName: String, oldFile: File, newFile: File) {
            // Images live in the same directory as their document file, so each is copied from the
            // old file's parent directory to the new file's parent under the same name.
            val oldImagePath = oldFile.parent + File.separator + imageFileName
            val newImagePath = newFile.parent + File.separator + imageFileName
            // Uses the application context and blocks until the copy completes.
            FileAPIImpl(AppController.instance.applicationContext).
                    copyFile(oldImagePath, newImagePath).blockingAwait()
        }

    }


}
