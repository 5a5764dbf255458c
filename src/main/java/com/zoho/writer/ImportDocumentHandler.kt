/*
 * Imports a document handed over by another app and opens it in the editor. openDocument checks
 * the URI and its extension; content-scheme URIs are first copied into a private "imported" folder
 * by ImportTask, then importFile sends the local file to the network API. Signed-in users go
 * through uploadDocument, whose callback turns the JSON response into a file record. Other users
 * go through importDocuments, whose callback receives a zip, unpacks it, merges its JSON parts,
 * writes the document and copies its media. Both success paths end in loadDocument, and their
 * error paths either ask for a password and call importFile again, show a too-large dialog or
 * offer a retry.
 */
package com.zoho.writer

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputLayout
import com.zoho.writer.app.AppController
import com.zoho.writer.fromeditor.CustomProgressDialogSingleton
import com.zoho.writer.model.FileInfo
import com.zoho.writer.model.InfoBuilder
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.dialog.CustomProgressDialog
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.editor.utils.URIUtils
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.zeroturnaround.zip.ZipUtil

/**
 * This class handles all the logic of a open file which
 * is coming from external apps
 *
 * Supported File extes:
 *  - docx & doc
 *  - docm
 *  - odt
 *  - dot & dotm & dotx
 *  - rtf
 *  - txt
 *  - html & htm
 *  - tex
 *
 */
class ImportDocumentHandler(val activity: Activity, private val networkAPI: PrivateNetworkAPI) {
    /**
     * The PUBLIC codes are compared against the top-level "code" field read by importCallback, and
     * the PRIVATE codes against the nested "error.errorcode" field read by uploadCallback.
     */
    val ERROR_CODE_PASSWORD_PROTECTED_PUBLIC = "1855"
    val ERROR_CODE_PASSWORD_ERROR_PUBLIC = "1856"
    val ERROR_CODE_PASSWORD_PROTECTED_PRIVATE = "R1014"
    val ERROR_CODE_PASSWORD_ERROR_PRIVATE = "R1015"
    val ERROR_CODE_TOO_LARGE_PRIVATE = "R1018"
    val ERROR_CODE_TOO_LARGE_PUBLIC = "1878"

    /**
     * Set on every openDocument call, including with null. Both success callbacks read it later to
     * decide whether to delete the "imported" folder, so a newer openDocument call before a
     * callback runs changes that decision.
     */
    private var importUri : Uri?= null

    /**
     * Returns filesDir/imported and creates it one level deep if absent. Content-scheme imports
     * are copied here, and the whole folder is deleted after a successful import.
     */
    private fun getTempContentUriPath() : String {
        val tempDir = File(activity.filesDir, "imported")
        if (tempDir.exists().not()) {
            tempDir.mkdir()
        }
        return tempDir.path
    }

    /**
     * Rewrites image styles in place: each object in "styles" whose type is "image" and whose src
     * is non-empty gets a_src in place of src.
     */
    @Throws(JSONException::class)
    fun updateImageSRC(fileContent: JSONObject) {
        val styleArray = fileContent.optJSONArray("styles")
        val styleLength = styleArray.length()
        for (i in 0 until styleLength) {
            val style = styleArray.optJSONObject(i)
            if (style != null) {
                if ("image" == style.optString("type")) {
                    val src = style.optString("src")
                    if ("" != src) {
                        // Keeps src from the seventh character on, so "abcdefimg.png" becomes
                        // "img.png". A src shorter than six characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        val a_src = src.substring(6)
                        style.put("a_src", a_src)
                        style.remove("src")
                    }
                }
            }
        }
    }

    /**
     * Mirrors srcDir into dstDir recursively, handing each plain file to copyFile, whose mkdirs
     * creates the subfolders. A srcDir that does not exist is treated as a file, so
     * FileInputStream fails. Every exception is caught and printed, so the caller gets no signal
     * and a partial copy can remain.
     */
    fun copyFileOrDirectory(srcDir: String, dstDir: String) {
        try {
            val src = File(srcDir)
            val dst = File(dstDir)
            if (src.isDirectory) {
                val files = src.list()
                for (file in files) {
                    val src1 = File(src, file).path
                    val dst1 = File(dst, file).path
                    copyFileOrDirectory(src1, dst1)
                }
            } else {
                copyFile(src, dst)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Creates the parent folders and the destination file, then copies size() bytes from position
     * 0 with FileChannel.transferFrom. FileOutputStream truncates an existing destination first.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        if (!destFile.parentFile.exists())
            destFile.parentFile.mkdirs()
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(sourceFile).channel
            destination = FileOutputStream(destFile).channel
            destination!!.transferFrom(source!!, 0, source!!.size())
        } finally {
            if (source != null) {
                source!!.close()
            }
            if (destination != null) {
                destination!!.close()
            }
        }
    }

    /**
     * Hosts the retry dialog on AppController's current activity; its positive button re-runs
     * importFile without a password. When that activity is null, a no-internet toast is shown on
     * the handler's own activity instead.
     */
    private fun retryImport(file: File) {
        val activityAPI = AppController.instance.getActivity()
        if (activityAPI != null)
            EditorDialogUtils.showImportRetryDialog(activityAPI, MaterialDialog.SingleButtonCallback { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    importFile(file)
                }
            })
        else
            ToastUtils.makeToastLong(activity,activity.resources.getString(R.string.toast_no_internet_error))

    }

    /**
     * Callback for the signed-in path. The work runs in a GlobalScope coroutine on the default
     * dispatcher.
     */
    private val uploadCallback = object : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            GlobalScope.launch { // launch a new coroutine
                val responseJson = JSONObject(response.toString())
                val zohoFile = WriterUtils.convertResponseToDocument(activity, responseJson, AppController.instance.getCurrentTeamForDB())
                // Deletes the "imported" copy only for content-scheme sources; file-scheme files
                // were never copied.
                if(importUri != null && ContentResolver.SCHEME_CONTENT == importUri!!.scheme) {
                    FileAPIImpl(activity).deleteFile(File(getTempContentUriPath())).blockingAwait()
                }
                // If the response cannot be converted, nothing is opened and no message is shown.
                if (zohoFile != null) {
                    loadDocument(zohoFile)
                }
            }
        }

        // extras is the FileInfo built in importFile: its extras hold the File and its parentID
        // holds the password that was sent, or null.
        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val fileInfo = extras as FileInfo
            val file = fileInfo.extras as File
            if ("UNKNOWN" == errorObject.reason) {
                // The signed-in error payload nests its code under "error"; a missing "error"
                // object gives a null here.
                val extraData = JSONObject(errorObject.extraData.toString()).optJSONObject("error")
                val code = extraData.optString("errorcode")
                if (ERROR_CODE_PASSWORD_PROTECTED_PRIVATE == code) {
                    val parentID = fileInfo.parentID
                    // A null parentID means no password was sent yet, so a plain prompt is shown.
                    // A non-null one means the password sent was refused with the same code, so
                    // the error dialog is shown instead.
                    if (parentID == null) {
                        EditorDialogUtils.showImportPasswordDialog(activity, MaterialDialog.SingleButtonCallback { dialog, which ->
                            if (which == DialogAction.POSITIVE) {
                                val customView = dialog.customView!!
                                val textInputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
                                val password = textInputLayout.editText!!.text.toString()
                                importFile(file, password)
                            }
                        })
                    } else {
                        EditorDialogUtils.showImportPasswordErrorDialog(activity,parentID, MaterialDialog.SingleButtonCallback { dialog, which ->
                            if (which == DialogAction.POSITIVE) {
                                val customView = dialog.customView!!
                                val textInputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
                                val password = textInputLayout.editText!!.text.toString()
                                importFile(file, password)
                            }
                        })
                    }
                } else if (ERROR_CODE_PASSWORD_ERROR_PRIVATE == code) {
                    // Wrong password: the dialog gets the previous password through parentID, and
                    // the entered text is sent again through importFile.
                    EditorDialogUtils.showImportPasswordErrorDialog(activity,fileInfo.parentID, MaterialDialog.SingleButtonCallback { dialog, which ->
                        if (which == DialogAction.POSITIVE) {
                            val customView = dialog.customView!!
                            val textInputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
                            val password = textInputLayout.editText!!.text.toString()
                            importFile(file, password)
                        }
                    })
                } else if (code == ERROR_CODE_TOO_LARGE_PRIVATE) {
                    // Only a WriterBaseActivity shows the too-large dialog, with a callback that
                    // does nothing; any other activity falls back to the retry dialog.
                    if (activity is WriterBaseActivity) {
                        (activity as WriterBaseActivity).mAlertDialogAPI.showImportErrorDialogForLargeDoc(MaterialDialog.SingleButtonCallback { _, _ ->  })
                    }else{
                        retryImport(file)
                    }
                } else {
                    // Unknown codes, and any reason other than "UNKNOWN", both end in the retry
                    // dialog.
                    retryImport(file)
                }
            } else {
                retryImport(file)
            }
        }

    }

    /**
     * Callback for the signed-out path, where the server response is a zip archive delivered as a
     * ByteArray.
     */
    private val importCallback = object : AsyncTaskListener {
        override fun onSuccess(serverResponse: Any, extras: Any?) {
            GlobalScope.launch {
                val fileInfo = extras as FileInfo
                val title = fileInfo.fileName
                // filesDir/temp is the working folder for the zip and its extracted contents; it
                // is deleted as a whole after the media copy below.
                var tempFile = File(activity.filesDir, "temp")
                if (!(tempFile.exists())) {
                    tempFile.mkdir()
                }
                var extracted = File(tempFile.path + File.separator + "extracted")
                if (!(extracted.exists())) {
                    extracted.mkdir()
                }
                // The zip is written under FileInfo.fileName, which importFile set to the name
                // without its extension, so "report.docx" becomes temp/report.
                val zipFile = File(tempFile.path + File.separator + title)
                val localPath = zipFile.path
                val resultFile = URIUtils.writeByteArrayToFile(serverResponse as ByteArray, localPath)
                // If the bytes cannot be written, a non-fatal is logged and the coroutine stops:
                // no dialog is shown and the temp folder is left in place.
                if (resultFile == null || resultFile?.exists() == false) {
                    AppController.instance.nonFatalLoggerAppScoped.sendNonFatal("ImportDocumentHandler", Exception("Failed to write byte array to file for public import"))
                    return@launch
                }

                ZipUtil.unpack(zipFile, extracted)
                // The id and the timestamps come from two separate currentTimeMillis reads, so
                // they can differ by a millisecond.
                val id = System.currentTimeMillis().toString()
                val recentTimeStamp = System.currentTimeMillis().toString()
                val zuid = AuthTokenUtils.getZUIDFromPref(activity)
                val documentType = WriterConstants.documentType[0]
                val zohoFile = ZohoFile(id, "folder", title, recentTimeStamp, recentTimeStamp, recentTimeStamp, "12345", "FILE", zuid,
                        documentType, 1, 2, 1, 0, id, AppController.instance.getCurrentTeamForDB())
                val documentFile = File(extracted, "document.json")
                val commentsFile = File(extracted, "comments.json")
                val docPropsFile = File(extracted, "docprops.json")
                val fileAPIImpl = FileAPIImpl(activity)
                var fileContent: JSONObject
                var jsonObject: JSONObject
                var docProps: JSONObject
                var commentsProps: JSONObject? = null
                var userInfos: JSONObject?
                fileContent = JSONObject(fileAPIImpl.readFile(documentFile.path).blockingGet())
                docProps = JSONObject(fileAPIImpl.readFile(docPropsFile.path).blockingGet())
                if (commentsFile.isFile) {
                    commentsProps = JSONObject(fileAPIImpl.readFile(commentsFile.path).blockingGet())
                }
                userInfos = docProps.optJSONObject("userInfos")
                val documentInfo = docProps.optJSONObject("document_infos")
                if (commentsProps != null) {
                    // Comments are merged into the content under "comments" before the image
                    // styles are rewritten.
                    fileContent.put("comments", commentsProps)
                }
                updateImageSRC(fileContent)
                jsonObject = JSONObject()
                // The saved payload holds two keys, FILE_CONTENT and collabUsersDetails. When
                // userInfos is null, org.json's put leaves that key out.
                jsonObject.put("FILE_CONTENT", fileContent)
                jsonObject.put("collabUsersDetails", userInfos)
                val fileAPI = DocumentFileAPIImpl(activity, WriterUtils.getDocInfo(activity, zohoFile, AppController.instance.authenticatorAPI))
                // The document is written first, because the media target below is the parent
                // folder of the record's local path.
                fileAPI.writeFile(jsonObject.toString()).blockingAwait()
                val mediaPath = File(extracted, "media")
                val media = File(zohoFile.getLocalPath(activity)).parentFile
                copyFileOrDirectory(mediaPath.path, media.path)
                // Clearing temp means the next import unpacks into an empty "extracted" folder, so
                // files from an earlier archive do not mix in.
                fileAPIImpl.deleteFile(tempFile).blockingAwait()
                if(importUri != null && ContentResolver.SCHEME_CONTENT == importUri!!.scheme) {
                    fileAPIImpl.deleteFile(File(getTempContentUriPath())).blockingAwait()
                }
                loadDocument(zohoFile)
            }
        }

        // Unlike the signed-in path, this payload carries its code at the top level under "code".
        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val fileInfo = extras as FileInfo
            val file = fileInfo.extras as File
            if ("UNKNOWN" == errorObject.reason) {
                val extraData = JSONObject(errorObject.extraData.toString())
                val code = extraData.optString("code")
                // On this path a password-protected file always gets the plain prompt, whatever
                // parentID holds.
                if (ERROR_CODE_PASSWORD_PROTECTED_PUBLIC == code) {
                    EditorDialogUtils.showImportPasswordDialog(activity, MaterialDialog.SingleButtonCallback { dialog, which ->
                        if (which == DialogAction.POSITIVE) {
                            val customView = dialog.customView!!
                            val textInputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
                            val password = textInputLayout.editText!!.text.toString()
                            importFile(file, password)
                        }
                    })
                } else if (ERROR_CODE_PASSWORD_ERROR_PUBLIC == code) {
                    // Wrong password: the entered text is sent again through importFile, which
                    // stores it as the next parentID.
                    EditorDialogUtils.showImportPasswordErrorDialog(activity,fileInfo.parentID, MaterialDialog.SingleButtonCallback { dialog, which ->
                        if (which == DialogAction.POSITIVE) {
                            val customView = dialog.customView!!
                            val textInputLayout = customView.findViewById<TextInputLayout>(R.id.inputLayout)
                            val password = textInputLayout.editText!!.text.toString()
                            importFile(file, password)
                        }
                    })
                } else if (code == ERROR_CODE_TOO_LARGE_PUBLIC) {
                    // Same handling of the too-large code as the signed-in path: a dialog only in
                    // a WriterBaseActivity, otherwise a retry.
                    if (activity is WriterBaseActivity) {
                        (activity as WriterBaseActivity).mAlertDialogAPI.showImportErrorDialogForLargeDoc(MaterialDialog.SingleButtonCallback { _, _ ->  })
                    }else{
                        retryImport(file)
                    }
                } else {
                    retryImport(file)
                }
            } else {
                retryImport(file)
            }

        }
    }

    /**
     * Registers the file in the documents repository and then opens it; both success callbacks
     * call it from their coroutine.
     */
    private fun loadDocument(zohoFile: ZohoFile) {
        AppController.instance.documentsRepository.addFile(zohoFile)
        DocumentOpener(activity).open(zohoFile)
    }

    private fun importFile(file: File) {
        importFile(file, null)
    }

    /**
     * Needs a connection, otherwise only the network dialog is shown. The password goes into
     * FileInfo.parentID so the error callbacks can tell a first attempt from a retry. The progress
     * dialog builder is passed on for the network API to build.
     */
    private fun importFile(file: File, password: String?) {
        if (NetworkUtils.isConnected()) {
            val progressDialogBuilder = CustomProgressDialog.ProgressDialogBuilder(activity)
            progressDialogBuilder.setCanceledOnTouchOutside(false)
            progressDialogBuilder.setDialogMsg(activity.resources.getString(R.string.progressdialog_importing_document))
            if (AuthTokenUtils.hasUserSignedIn(activity)) {
                // The signed-in branch starts the upload from a coroutine on the main dispatcher;
                // the other branch calls the network API directly.
                GlobalScope.launch (Dispatchers.Main){
                    val fileInfo = InfoBuilder().setFileName(file.name).setExtras(file).setParentId(password).build()
                    val currentTeamID = AppController.instance.accountsManager.getCurrentTeamID()
                    networkAPI.uploadDocument(file, password, currentTeamID, fileInfo,
                            progressDialogBuilder.build(), uploadCallback)
                }
            } else {
                val context = AppController.instance.applicationContext
                // The signed-out branch drops the extension, so "report.docx" is sent with the
                // name "report".
                val fileName = FileAPIImpl(context).getFileNameWithoutExtension(file.path)
                val fileInfo = InfoBuilder().setFileName(fileName).setExtras(file).setParentId(password).build()
                networkAPI.importDocuments(file, password, fileInfo, progressDialogBuilder.build(), importCallback)
            }
        } else {
            EditorDialogUtils.showNetworkErrorDialog(activity)
        }
    }

    /**
     * Handles three cases: a null URI shows the format error, a file-scheme URI is checked and
     * imported directly, and a content-scheme URI is copied locally first. A URI with any other
     * scheme, or with a null path, does nothing.
     */
    fun openDocument(uri: Uri?) {
        importUri = uri
        if (uri == null) {
            showImportError(activity)
            return
        }
        val uriPath = uri.path
        val uriScheme = uri.scheme
        if (uriPath != null && ContentResolver.SCHEME_FILE == uriScheme) {
            if (isValidDocument(uriPath)) {
                importFile(File(uriPath))
            } else {
                showImportError(activity)
            }
        } else if (uriPath != null && ContentResolver.SCHEME_CONTENT == uriScheme) {
            var fileName = ""
            try {
                // When the display name cannot be resolved, the last path segment is used instead.
                // If that is null too, the original exception is rethrown to the caller.
                fileName = URIUtils.getFileNameFromContentUri(activity,uri)
            } catch(e: Exception) {
                if(null != uri.lastPathSegment) {
                    fileName = uri.lastPathSegment!!
                } else {
                    throw e
                }
            }
            if (isValidDocument(fileName)) {
                // Only the name part is kept, so "a/b/report.docx" becomes imported/report.docx.
                val filePath = getTempContentUriPath() + File.separator + File(fileName).name
                ImportTask(activity, uri, filePath, object : FileRetrieveListener {
                    override fun onFileRetrieved(file: File?) {
                        if (file != null) {
                            importFile(file)
                        } else {
                            ToastUtils.makeToastLong(activity,activity.resources.getString(R.string.toast_import_file_not_found))
                        }
                    }
                }).execute()
            } else {
                showImportError(activity)
            }
        }
    }

    /**
     * Compares the extension returned by getFileExtension with twelve lowercase strings, using
     * exact string equality.
     */
    private fun isValidDocument(filePath: String): Boolean {
        val extension = FileAPIImpl(activity).getFileExtension(filePath)
        return "docx" == extension
                || "doc" == extension
                || "docm" == extension
                || "dot" == extension
                || "dotm" == extension
                || "dotx" == extension
                || "odt" == extension
                || "txt" == extension
                || "html" == extension
                || "htm" == extension
                || "tex" == extension
                || "rtf" == extension
    }

    /**
     * Shows an error when tries to import un-supported file formats
     */
    private fun showImportError(context: Context) {
        // A context that is not an Activity gets no message. The format string receives a single
        // argument.
        if (context is Activity) {
            val errorMsg = context.getResources().getString(R.string.import_extention_error_dialog_content)
            val content = String.format(errorMsg, "Writer")
            DialogUtils.getInstance().singleButtonDialog(context, context.getResources().getString(R.string.title_file_format_not_supported), content, context.getResources().getString(R.string.title_ok).uppercase(), true, null, null)
        }
    }

    /**
     * Called by ImportTask on the main thread with the local copy, or with null when it could not
     * be written.
     */
    interface FileRetrieveListener {
        fun onFileRetrieved(file: File?)
    }

    companion object {

        /**
         * Reads the content URI into memory in doInBackground, then writes the bytes to filePath
         * and calls the listener in onPostExecute. The context is held through a WeakReference.
         */
        internal class ImportTask(context: Context, private var contentUri: Uri, internal var filePath: String, private val fileRetriveListener: FileRetrieveListener) : AsyncTask<String, Int, ByteArray>() {

            private val contextRef: WeakReference<Context>

            init {
                contextRef = WeakReference(context)
            }

            /**
             * The progress dialog is built through the singleton so that onPostExecute can dismiss
             * it without keeping a reference to it.
             */
            override fun onPreExecute() {
                super.onPreExecute()
                val context = contextRef.get()
                if (context is Activity) {
                    val builder = CustomProgressDialog.ProgressDialogBuilder(context)
                    builder.setDialogMsg(context.resources.getString(R.string.progressdialog_importing_document))
                    builder.setCanceledOnTouchOutside(false)
                    val dialog = CustomProgressDialogSingleton.getInstance().buildDialog(builder)
                    dialog.show()
                }
            }

            /**
             * Only FileNotFoundException is caught here, and it yields null; if the context has
             * been collected, the result is also null.
             */
            override fun doInBackground(vararg strings: String): ByteArray? {
                var fileAsByteArray: ByteArray? = null
                try {
                    if (contextRef.get() != null) {
                        val context = contextRef.get()!!
                        fileAsByteArray = URIUtils.streamToByteArray(context.contentResolver.openInputStream(contentUri))
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                return fileAsByteArray
            }

            /**
             * Dismisses the dialog first, even when the context is gone. After that, null bytes
             * lead to a toast, and a failed write passes null on to the listener.
             */
            override fun onPostExecute(fileAsByteArray: ByteArray?) {
                super.onPostExecute(fileAsByteArray)
                CustomProgressDialogSingleton.getInstance().dismiss()
                val context = contextRef.get()
                if(null != context) {
                    if (null != fileAsByteArray) {
                        val localFile = URIUtils.writeByteArrayToFile(fileAsByteArray, filePath)
                        fileRetriveListener.onFileRetrieved(localFile)
                    } else {
                        ToastUtils.makeToastLong(context,context.resources.getString(R.string.toast_import_file_not_found))
                    }
                }
            }
        }
    }
}
