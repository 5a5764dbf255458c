/*
 * Turns each EditorAPI request into an Intent that starts EditorActivity. The public methods
 * choose a DirectOptions value (CommentOptions, TcOptions or none) and all funnel into the private
 * openDocument. When raw content is given, openDocument first parses and normalises it as JSON and
 * writes it to the document's file under filesDir, and only a successful write lets initEditor
 * run. initEditor packs the document info, create flag, options, callbacks object and a URI built
 * from resID into the Intent.
 */
package com.zoho.writer.zeditor.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.NetworkUtils
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.R
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class EditorAPIImpl : EditorAPI {

    override fun createNewDocument(context: Context, folderID: String?, teamID: String?, callbacksAPI: EditorCallbacksAPI) {
        val userAccountManager: AuthenticatorAPI = callbacksAPI.authenticatorAPI
        // A new document is marked offline unless the user is signed in and the network is
        // connected; the flag is the last argument to getDefaultDocInfo.
        val docInfo = if (userAccountManager.isUserSignedIn && NetworkUtils.isConnected()) getDefaultDocInfo(context, folderID, teamID, false)
        else getDefaultDocInfo(context, folderID, teamID, true)
        // createNew is true and neither content nor options are passed, so the editor starts
        // without any file write.
        openDocument(context, docInfo, true, null, null, callbacksAPI)
    }

    override fun openDocument(context: Context, documentInfo: DocumentInfo, fileContent: String?, callbacksAPI: EditorCallbacksAPI) {
        openDocument(context, documentInfo, false, fileContent, null, callbacksAPI)
    }

    override fun openComment(context: Context, documentInfo: DocumentInfo, commentId: String, callbacksAPI: EditorCallbacksAPI) {
        openDocument(context, documentInfo, false, null, CommentOptions(CommentOptions.OPEN_COMMENT, commentId), callbacksAPI)
    }

    override fun openReply(context: Context, documentInfo: DocumentInfo, commentId: String, replyId: String, callbacksAPI: EditorCallbacksAPI) {
        openDocument(context, documentInfo, false, null, CommentOptions(CommentOptions.OPEN_REPLY, commentId, replyId), callbacksAPI)
    }

    override fun openComments(context: Context, documentInfo: DocumentInfo, filterType: Int, callbacksAPI: EditorCallbacksAPI) {
        openDocument(context, documentInfo, false, null, CommentOptions(filterType), callbacksAPI)
    }

    override fun openChanges(context: Context, documentInfo: DocumentInfo, changesType: Int, callbacksAPI: EditorCallbacksAPI) {
        openDocument(context, documentInfo, false, null, TcOptions(changesType), callbacksAPI)
    }

    /**
     * If fileContent is non-null but cannot be written (not JSON, or no FILE_CONTENT even after
     * repair), the editor is not started and only a debug log records it.
     */
    private fun openDocument(context: Context, docInfo: DocumentInfo, createNew: Boolean, fileContent: String?, directOptions: DirectOptions?, contentChangeObserver: EditorCallbacksAPI) {
        val authenticatorAPI = contentChangeObserver.authenticatorAPI
        if (fileContent != null) {
            if (writeContent(context, getEditorPath(context, docInfo.resID), fileContent))
                initEditor(context, docInfo, createNew, directOptions, authenticatorAPI, contentChangeObserver)
            else Logger.d(TAG, "Error occurred while writing fileContent. Couldn't start EditorActivity")
        } else initEditor(context, docInfo, createNew, directOptions, authenticatorAPI, contentChangeObserver)
    }

    private fun initEditor(context: Context, documentInfo: DocumentInfo, createNew: Boolean, directOptions: DirectOptions?, authenticatorAPI: AuthenticatorAPI, callbacksAPI: EditorCallbacksAPI) {
        Logger.d(TAG, "Starting EditorActivity.")
        val intent = Intent(context, EditorActivity::class.java)
        intent.putExtra("DOCUMENT_DETAILS", documentInfo)
        intent.putExtra("createNew", createNew)
        intent.putExtra("directOptions", directOptions)
        intent.data = getDocumentUri(documentInfo.resID)
        intent.putExtra("contentChangeObserver", callbacksAPI)
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, such as an application context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Builds an https URI whose path is writer/open followed by resID as an encoded segment; it
     * becomes the Intent data.
     */
    private fun getDocumentUri(resID: String): Uri {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority("docs.zoho.com")
        builder.encodedPath("writer/open")
        builder.appendPath(resID)
        return builder.build()
    }

    companion object {
        private val TAG = EditorAPIImpl::class.java.simpleName

        // Wraps bare document content into a FILE_CONTENT object when needed
        private fun repairContentJSON(jsonObject: JSONObject): JSONObject {
            // For example, {"content":"x"} has no FILE_CONTENT string, so it becomes
            // {"FILE_CONTENT":{"content":"x"}}. Because optString renders a nested object as text,
            // that result passes writeContent's check. An object with neither key is returned
            // unchanged.
            try {
                if ("" != jsonObject.optString("FILE_CONTENT")) return jsonObject else if ("" != jsonObject.optString("content")) {
                    val repairedContent = JSONObject()
                    repairedContent.put("FILE_CONTENT", jsonObject)
                    return repairedContent
                } else Logger.d(TAG, "File content validation failed.")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject
        }

        fun getDefaultDocInfo(context: Context, folderID: String?, teamID: String?, isOfflineDocument: Boolean): DocumentInfo {
            // docID is the current millisecond count as a decimal string; the created and modified
            // times come from separate clock reads.
            val docID = System.currentTimeMillis().toString()
            val docName = context.resources.getString(R.string.title_untitled)
            // The first entry of WriterConstants.documentType is used as the type of new
            // documents, and !! throws if it is null.
            val docType = WriterConstants.documentType[0]!!
            val timeInMillis = System.currentTimeMillis()
            val lastModified = System.currentTimeMillis()
            return DocumentInfo(
                    docID,
                    docName,
                    folderID,
                    timeInMillis,
                    lastModified,
                    "12345",
                    docType,
                    isOfflineDocument,
                    0,
                    false,
                    teamID)
        }

        /**
         * Each read of instance returns a fresh EditorAPIImpl; the class keeps no fields, so any
         * instance behaves the same.
         */
        val instance: EditorAPI
            get() = EditorAPIImpl()

        /**
         * Returns false without writing when fileContent is not parseable JSON, because the
         * JSONObject constructor throws before any file is touched.
         */
        private fun writeContent(context: Context, filePath: String, fileContent: String): Boolean {
            try {
                return writeContent(context, filePath, JSONObject(fileContent))
            } catch (e: JSONException) {
                e.printStackTrace()
                Logger.d(TAG, "Content is not valid JSON")
            }
            return false
        }

        /**
         * Content is repaired first, and the save goes ahead only if FILE_CONTENT is then
         * non-empty. blockingAwait makes this call wait for the write to finish before returning
         * true.
         */
        fun writeContent(context: Context, filePath: String, aFileContent: JSONObject): Boolean {
            val fileContent = repairContentJSON(aFileContent)
            if ("" != fileContent.optString("FILE_CONTENT")) {
                FileAPIImpl(context).writeFile(filePath, fileContent.toString()).blockingAwait()
                return true
            }
            Logger.d(TAG, "Content is not in proper structure. Abort saving..")
            return false
        }

        /**
         * For example, resID "abc" gives <filesDir>/documents/abc/abc.zw, so each document sits in
         * its own directory named after its resID.
         */
        fun getEditorPath(activity: Context, resID: String): String {
            val dir: File = File(activity.filesDir, "documents" + File.separator + resID + File.separator + resID + ".zw");
            return dir.path;
        }
    }
}
