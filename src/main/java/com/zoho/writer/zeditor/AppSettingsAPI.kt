/*
 * A set of yes/no queries the editor asks about the open document. Most take no argument, while
 * the comment and change queries take a zuid or a CommentModel, so their answer can differ from
 * one comment to the next.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.comments.CommentModel

/** What the open document lets the user do, from its permissions and state. */
interface AppSettingsAPI {
    fun canRename(): Boolean
    fun canDuplicate(): Boolean
    fun canShareDocument(): Boolean
    fun canGetLink(): Boolean
    fun shouldAllowOfflineAccess(): Boolean
    fun canEnableDelete(): Boolean
    fun canEnableRemoveShare(): Boolean
    fun hasCommentsPermission(): Boolean
    fun hasCommentsPermissionInternal(): Boolean
    fun hasTrackChangePermission(): Boolean
    fun canShowAddComment(): Boolean
    fun canShowAllComments(): Boolean
    fun canShowAllChanges(): Boolean
    fun isDocumentEditable(): Boolean
    fun canAddReply(): Boolean
    /**
     * Takes a zuid, so two comments in the same document can get different answers.
     */
    fun canResolveOrReOpen(commentZuID: String): Boolean
    fun canEnableAccept(): Boolean
    /**
     * Rejecting a change also depends on a zuid passed by the caller, unlike canEnableAccept,
     * which takes none.
     */
    fun canEnableReject(zuID: String): Boolean
    fun isShared(): Boolean
    fun isReadOnly(): Boolean
    fun isReadComment(): Boolean
    fun hasEditPermission(): Boolean
    fun canEditComment(commentModel: CommentModel): Boolean
    fun canDeleteComment(commentModel: CommentModel): Boolean
    fun isDocumentFinal(): Boolean
    fun isDocumentCheckedOut(): Boolean
}
