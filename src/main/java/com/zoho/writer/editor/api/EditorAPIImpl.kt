/*
 * Launches the editor screen for an existing or a newly created document. Every public open call
 * funnels through openDocument into initEditor; they differ only in the DirectOptions passed,
 * which is either none, a CommentOptions or a TcOptions. initEditor packs the document, flags,
 * options, callback object and optional theme into a Bundle under fixed keys, sets a document URI
 * as the intent data and starts EditorActivity. createNewDocument first builds a default
 * DocumentInfo, whose offline flag depends on login and network state.
 */
package com.zoho.writer.editor.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.R
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.DocumentInfo
import com.zoho.writer.zutils.model.ThemeInfo
import java.io.File
import com.zoho.writer.zeditor.api.DirectOptions

/**
 * The constructor flags are copied into every launch bundle, so one instance opens all its
 * documents with the same preview, edit-button, edit-mode and theme settings.
 */
class EditorAPIImpl(
    private val isPreviewLibrary: Boolean = false,
    private val showEditButton: Boolean = true,
    private val openEditMode: Boolean = false,
    private val themeInfo: ThemeInfo? = null
) : EditorAPI {
    override fun openDocument(
        context: Context,
        documentInfo: DocumentInfo,
        callbacksAPI: EditorCallbacksAPI
    ) {
        openDocument(context, documentInfo, false, null, callbacksAPI)
    }

    override fun openComment(
        context: Context,
        documentInfo: DocumentInfo,
        commentId: String,
        callbacksAPI: EditorCallbacksAPI
    ) {
        // The comment ID is passed as parentID, with no childID.
        openDocument(
            context,
            documentInfo,
            false,
            CommentOptions(CommentOptions.OPEN_COMMENT, commentId),
            callbacksAPI
        )
    }

    override fun openReply(
        context: Context,
        documentInfo: DocumentInfo,
        commentId: String,
        replyId: String,
        callbacksAPI: EditorCallbacksAPI
    ) {
        // commentId becomes parentID and replyId becomes childID, so both the thread and the reply
        // inside it are identified.
        openDocument(
            context,
            documentInfo,
            false,
            CommentOptions(CommentOptions.OPEN_REPLY, commentId, replyId),
            callbacksAPI
        )
    }

    override fun openComments(
        context: Context,
        documentInfo: DocumentInfo,
        filterType: Int,
        callbacksAPI: EditorCallbacksAPI
    ) {
        // filterType is forwarded unchecked as the openType, and no IDs are set.
        openDocument(
            context,
            documentInfo,
            false,
            CommentOptions(filterType),
            callbacksAPI
        )
    }

    override fun openChanges(
        context: Context,
        documentInfo: DocumentInfo,
        changesType: Int,
        callbacksAPI: EditorCallbacksAPI
    ) {
        openDocument(context, documentInfo, false, TcOptions(changesType), callbacksAPI)
    }

    override fun createNewDocument(
        context: Context,
        folderID: String?,
        teamID: String?,
        callbacksAPI: EditorCallbacksAPI
    ) {
        val authenticatorAPI = callbacksAPI.getAuthenticatorAPI()

        // The new document's resID is the current time in milliseconds as a string, so a clock
        // reading of 1234567890123 gives resID "1234567890123".
        val resID = System.currentTimeMillis().toString()
        // Only an authorized user with a live connection gets an online document. If either check
        // fails, isOfflineDocument is true. Both branches mark the document as a direct one.
        val documentInfo = if (authenticatorAPI.isAuthorizedUser && NetworkUtils.isConnected())
            getDefaultDocInfo(
                context,
                resID,
                folderID = folderID,
                teamID = teamID,
                isOfflineDocument = false,
                isDirectWDDocument = true
            )
        else
            getDefaultDocInfo(
                context,
                resID,
                folderID = folderID,
                teamID = teamID,
                isOfflineDocument = true,
                isDirectWDDocument = true
            )
        // Only this path passes createNewDocument as true. Every other open passes false.
        openDocument(context, documentInfo, true, null, callbacksAPI)
    }

    private fun openDocument(
        context: Context,
        documentInfo: DocumentInfo,
        createNewDocument: Boolean,
        directOptions: DirectOptions?,
        contentChangeObserver: EditorCallbacksAPI
    ) {
        initEditor(
            context,
            documentInfo, createNewDocument, directOptions, contentChangeObserver
        )
    }

    private fun initEditor(
        context: Context,
        documentInfo: DocumentInfo,
        createNewDocument: Boolean,
        directOptions: DirectOptions?,
        contentChangeObserver: EditorCallbacksAPI
    ) {
        ZWLogger.d("Starting EditorActivity.")
        val intent = Intent(context, EditorActivity::class.java)
        val editorBundle = Bundle()
        // These string keys are the only way these values reach EditorActivity, so any reader must
        // use exactly the same strings.
        editorBundle.putParcelable("DOCUMENT_DETAILS", documentInfo)
        editorBundle.putBoolean("createNewDocument", createNewDocument)
        // directOptions is null for a plain open and for a new document.
        editorBundle.putParcelable("directOptions", directOptions)
        editorBundle.putParcelable("contentChangeObserver", contentChangeObserver)
        editorBundle.putBoolean("isPreviewLibrary", isPreviewLibrary)
        editorBundle.putBoolean("showEditButton", showEditButton)
        editorBundle.putBoolean("openEditMode", openEditMode)
        // With no theme, the key is left out of the bundle entirely.
        themeInfo?.let {
            editorBundle.putParcelable("editorActivityTheme", it)
        }
        intent.putExtra("EditorBundle", editorBundle)
        // The resID becomes the last path segment, so resID abc yields a path ending in
        // writer/open/abc.
        intent.data = getDocumentUri(documentInfo.resID)
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as the application context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The logger's global analytics helper is replaced on every launch with the one from the
        // callbacks, before the activity starts.
        ZWLogger.analyticsHelper = contentChangeObserver.getAnalyticsHelper()
        context.startActivity(intent)
    }


    private fun getDocumentUri(resID: String): Uri {
        val uri = Uri.Builder()
        uri.scheme("https")
        uri.authority("docs.example")
        uri.encodedPath("writer/open")
        uri.appendPath(resID)
        return uri.build()
    }

    companion object {
        private const val TAG = "EditorAPIImpl"
        /**
         * Each read builds a new EditorAPIImpl with default arguments, so callers do not share one
         * instance.
         */
        val instance: EditorAPI
            get() = EditorAPIImpl()

        /**
         * Builds <filesDir>/documents/<resID>/<resID>.zw. For example, resID 42 gives
         * documents/42/42.zw under filesDir.
         */
        fun getEditorPath(activity: Context, resID: String): String {
            return File(
                activity.filesDir, "documents"
                        + File.separator + resID + File.separator + resID + ".zw"
            ).path
        }

        /**
         * docName defaults to the localized untitled title. Both timestamps are read from the
         * clock at build time. The new document starts with the fixed values shown, and only
         * resID, name, folder, team and the two flags vary.
         */
        fun getDefaultDocInfo(
            context: Context,
            resID: String, docName: String = context.resources.getString(R.string.title_untitled),
            folderID: String?, teamID: String?,
            isOfflineDocument: Boolean, isDirectWDDocument: Boolean
        ): DocumentInfo {
            return DocumentInfo(
                resID, docName, folderID, System.currentTimeMillis(), System.currentTimeMillis(),
                "12345", "OWNED", isOfflineDocument, 0,
                false, teamID, isDirectWDDocument
            )
        }
    }

}
