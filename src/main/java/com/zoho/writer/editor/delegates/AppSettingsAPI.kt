/*
 * Every member is a suspend function returning a Boolean, so callers must run it from a coroutine
 * or another suspend function.
 */
package com.zoho.writer.editor.delegates

import com.zoho.writer.editor.model.CommentModel

/**
 * What the user may do with the open document, by its share type, state and the user's role.
 */
interface AppSettingsAPI {
    suspend fun canRename(): Boolean
    suspend fun canDuplicate(): Boolean
    suspend fun canShareDocument(): Boolean
    suspend fun canGetLink(): Boolean
    suspend fun shouldAllowOfflineAccess(): Boolean
    suspend fun canEnableDelete(): Boolean
    suspend fun canEnableRemoveShare(): Boolean
    suspend fun canShowAddComment(): Boolean
    suspend fun canShowAllComments(): Boolean
    suspend fun canShowAllChanges(): Boolean
    suspend fun canShowAllChangesPanel(): Boolean
    suspend fun canShowAllCommentsPanel(): Boolean
    suspend fun isDocumentEditable(): Boolean
    suspend fun canAddReply(): Boolean
    /**
     * Asked for a given comment owner; that zuID is nullable, so implementations have to answer
     * for an unknown owner too.
     */
    suspend fun canResolveOrReOpen(commentZuID: String?): Boolean
    suspend fun canEnableAccept(): Boolean
    /**
     * Takes a nullable zuID like canResolveOrReOpen, unlike canEnableAccept, which takes none.
     */
    suspend fun canEnableReject(zuID: String?): Boolean
    suspend fun isShared(): Boolean
    suspend fun isReadOnly(): Boolean
    suspend fun isReadComment(): Boolean
    /**
     * Asked per comment with the whole CommentModel, unlike the document-wide checks above.
     */
    suspend fun canEditComment(commentModel: CommentModel): Boolean
    suspend fun canDeleteComment(commentModel: CommentModel): Boolean
    suspend fun isDocumentFinal(): Boolean
    suspend fun isDocumentCheckedOut(): Boolean
}
