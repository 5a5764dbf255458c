package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import com.google.common.base.Optional
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.TrackChangeAPI
import com.zoho.writer.editor.exceptions.IamException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.CollaboratorInfo
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.model.SnackbarData
import com.zoho.writer.editor.model.tc.TcRenderData
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditorViewModel @Inject constructor() : ViewModel() {
    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var resourceAPI: ResourceAPI

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var trackChangeAPI: TrackChangeAPI

    private var isRenamed: Boolean = false

    private val editorCallbacksAPI: EditorCallbacksAPI? = null

    suspend fun renameDocument(newName: String) : Boolean {
        val result = renameDocument(
            v8Manager,
            coreData,
            resourceAPI,
            editorStreams,
            networkAPI,
            coreData.docInfo,
            newName,
            false
        )

        // isRenamed and the rename callback change only after the rename succeeds. A failed rename
        // leaves both untouched.
        if(result) {
            isRenamed = true
            editorCallbacksAPI?.onRenamed(resourceAPI.context, coreData.docInfo, newName)
        }

        return result
    }

    suspend fun actionDeleteDocument() {
        val result = actionDeleteDocument(editorStreams, resourceAPI, v8Manager, appSettingsAPI.isShared(), coreData.docInfo, networkAPI)
        if(result) {
            // The document is marked deleted before the callback runs, so the callback gets the
            // updated docInfo. The editor is closed last.
            coreData.updateDocInfo(coreData.docInfo.copy(isDeleted = true))
            editorCallbacksAPI?.onDocumentDeleted(resourceAPI.context, coreData.docInfo)
            closeEditor()
        }
    }

    fun actionShowUnreadIfAvailable() {
        // Unlike the all-comments action, this one skips the unresolved check.
        if(commentsAPI.isUnreadFound()) {
            actionShowUnreadComments()
        } else {
			actionShowAllComments()
        }
    }

    fun actionClickOnAllComments() {
        // Unread comments take priority, then unresolved, then all comments.
        if(commentsAPI.isUnreadFound()) {
            actionShowUnreadComments()
        } else if (commentsAPI.isUnresolvedFound()) {
            actionShowUnresolvedComments()
        } else {
			actionShowAllComments() 
        }
    }

    fun actionShowAllComments() {
        commentsAPI.actionShowAllComments()
    }

    fun actionShowUnreadComments() {
        commentsAPI.actionShowUnreadComments()
    }

    fun actionShowResolvedComments() {
        commentsAPI.actionShowResolvedComments()
    }

    fun actionShowUnresolvedComments() {
        commentsAPI.actionShowUnresolvedComments()
    }

    fun actionOpenComment(parentID: String, childID: String? = null) {
        Logger.addEvent("VIEW COMMENT")
        commentsAPI.actionOpenComment(parentID, childID)
    }

    fun actionAddCommentPanel() {
        ZWLogger.addEvent("ADD COMMENT")
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream
        // Returning early when the add-comment panel is already open keeps both streams from being
        // emitted again.
        if (viewStateStream.value.bottomPanel == ViewState.BottomPanel.ADD_COMMENT) {
            return
        }

        // REVIEW is added on top of the existing modes, and the editor state is emitted before the
        // bottom panel changes. This order is the same in the edit-comment and tracked-changes
        // actions.
        editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.ADD_COMMENT
            )
        )
    }

    fun actionEditComment(commentModel: CommentModel) {
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream

        commentsAPI.setActiveComment(Optional.of(commentModel))

        editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.EDIT_COMMENT
            )
        )
    }

    fun actionShowAllTrackedChanges() {
        val viewStateStream = editorStreams.viewStateStream
        val editorStateStream = editorStreams.editorStateStream

		editorStateStream.tryEmit(
            editorStateStream.value.copy(
                editorMode = editorStateStream.value.editorMode.copy().apply {
                    add(EditorState.EditorMode.REVIEW)
                }
            )
        )

        viewStateStream.tryEmit(
            viewStateStream.value.copy(
                bottomPanel = ViewState.BottomPanel.TC
            )
        )
    }

    fun actionOpenChanges(index: Int) {
        ZWLogger.addEvent("REVIEW CHANGES")
        // GlobalScope is not tied to this ViewModel, so this job keeps running after the ViewModel
        // is cleared.
        GlobalScope.launch {
            val nodeId = trackChangeAPI.getNodeID(index)
            // The current tracked-change position is set before the panel opens, so the TC panel
            // shows up already at the chosen change.
            trackChangeAPI.setCurrentPosition(Optional.of(TcRenderData(nodeId)))
            actionShowAllTrackedChanges()
        }
    }

    fun getCollaboratorInfo(zuID: String) : CollaboratorInfo {
        ZWLogger.d("Getting collaborator Info")
        // An unknown zuID does not fail. It gets a new guest entry with a fixed colour each time
        // it is looked up.
        val collaboratorsInfo = coreData.collaboratorsInfo[zuID]

        if (collaboratorsInfo != null) {
            return collaboratorsInfo
        } else {
            return CollaboratorInfo(
                "abc",
                resourceAPI.getString(R.string.ui_guest),
                "#222222"
            )
        }
    }

    fun pinShortcut() {
        editorCallbacksAPI?.requestPinShortcut(resourceAPI.context, coreData.docInfo)
    }

    fun canDownloadInBackground() : Boolean {
        // Returns false when no callbacks are present.
        return editorCallbacksAPI?.canSupportBackgroundDownload() ?: false
    }

    fun downloadInBackground(docInfo : DocInfo, format: String, password: String?, callback: WorkerListener<DownloadProgress>?) {
        // Direct documents go to the callbacks API, and the callback listener is used only on this
        // path. If there are no callbacks, nothing happens for them.
        if(docInfo.isDirectWDDocument) {
            editorCallbacksAPI?.downloadInBackground(resourceAPI.context, docInfo, format, password, callback)
        } else {
            // The progress dialog is shown before the download starts. Here it is dismissed only
            // in the error handler, and the result path is left to onDownloadResult.
            editorStreams.uiStreams.progressDialogStream.tryEmit(
                ProgressDialogData(
                    false,
                    false,
                    resourceAPI.getString(R.string.progressdialog_preparing_document),
                    false,
                    null
                )
            )

            val downloadFormat = format
            val password = password

            val stream = actionDownloadDocument(downloadFormat, password, null)

            stream.subscribe(
                { uri ->
                    onDownloadResult(docInfo, uri)
                },

                { error ->
                    editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                    // UnknownException and IamException get a "send" action that reports the
                    // failure. Every other error gets a retry action instead.
                    if(error is UnknownException || error is IamException) {
                        editorStreams.uiStreams.snackbarStream.tryEmit(
                            SnackbarData(
                                resourceAPI.getString(R.string.notification_ui_download_failed),
                                actionText = resourceAPI.getString(R.string.title_send),
                                action = { view -> viewModelScope.launch { reportDownloadFailure(this@EditorViewModel, error) } }
                            )
                        )
                    }
                    else {
                        editorStreams.uiStreams.snackbarStream.tryEmit(
                            SnackbarData(
                                resourceAPI.getString(R.string.notification_ui_download_failed),
                                actionText = resourceAPI.getString(R.string.title_retry),
                                action = { _ -> downloadInBackground(docInfo, format, password, callback)}
                            )
                        )
                    }
                }
            )
        }
    }
}
