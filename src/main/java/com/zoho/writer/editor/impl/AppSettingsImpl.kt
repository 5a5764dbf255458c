/*
 * Answers the editor's questions about which actions and panels to offer for the open document.
 * Most checks return false at once when coreData reports the preview library. Otherwise they ask
 * the JavaScript editor, run through the V8 manager, whether the current role grants a named
 * permission. The other checks read the share type, final status and check-out state from
 * coreData.docInfo. Several checks build on others: get-link on share, remove-share on delete, and
 * the two panel checks on view permission plus an authorized user.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.model.CommentModel
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

class AppSettingsImpl(val coreData:CoreData, val v8ManagerAPI:EditorV8ManagerAPI, val authenticatorAPI:EditorAuthenticatorAPI):AppSettingsAPI {
    override suspend fun canRename():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("document.rename")
    }

    override suspend fun canDuplicate():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("document.copy")
    }

    override suspend fun canShareDocument():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("document.share")
    }

    override suspend fun canGetLink():Boolean {
        return if(isPreviewLibrary()) false else canShareDocument()
    }

    override suspend fun shouldAllowOfflineAccess():Boolean {
        // Offline support is decided by the editor script, not by a role permission.
        return if(isPreviewLibrary()) false else v8ManagerAPI.executeTask {
            it.executeBooleanScript("OfflineImpl.isOfflineSupported()")
        }
    }

    override suspend fun canEnableDelete():Boolean {
        // An offline document enables delete even in the preview library or without the trash
        // permission. canEnableRemoveShare still returns false in preview because it tests that
        // first.
        return (!isPreviewLibrary()&& isPermissionAllowed("document.trash"))||coreData.docInfo.isDocumentOffline;
    }

    override suspend fun canEnableRemoveShare():Boolean {
        return if(isPreviewLibrary()) false else canEnableDelete()
    }

    override suspend fun canShowAddComment():Boolean {
        // An unauthorized user is refused before any V8 call is made.
        return if(isPreviewLibrary()||!authenticatorAPI.isAuthorizedUser) false else isPermissionAllowed("review.comment.add")
    }

    override suspend fun canShowAllComments():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.comment.view")
    }

    override suspend fun canShowAllChanges():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.changes.view")
    }

    override suspend fun canShowAllChangesPanel():Boolean{
        return if(isPreviewLibrary()) false else canShowAllChanges() && authenticatorAPI.isAuthorizedUser
    }

    override suspend fun canShowAllCommentsPanel():Boolean {
        return if(isPreviewLibrary()) false else canShowAllComments() && authenticatorAPI.isAuthorizedUser
    }

    override suspend fun isDocumentEditable(): Boolean {
        // The permission script runs before the preview test, so it is evaluated even in preview.
        // With the permission, editing also requires the document to be neither checked out
        // against this user nor final.
        return if(isPermissionAllowed("document.edit")&&!isPreviewLibrary()){!isDocumentCheckedOut() && !isDocumentFinal() }else false
    }

    override suspend fun canAddReply():Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.comment.reply")
    }

    override suspend fun canResolveOrReOpen(commentZuID:String?):Boolean {
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.comment.resolve")
    }

    override suspend fun canEnableAccept():Boolean{
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.changes.resolve")
    }

    override suspend fun canEnableReject(zuID:String?):Boolean {
        // The author of a change may always reject it, even in the preview library
        return (!isPreviewLibrary() && canEnableAccept()) || zuID==authenticatorAPI.zuid
    }

    override suspend fun isShared(): Boolean {
        return isDocumentShared(coreData.docInfo)
    }

    override suspend fun isReadOnly(): Boolean {
        // Exact string match, so only the read-only share type counts, not the other shared types.
        return coreData.docInfo.shareType== "SHARED_READONLY"
    }

    override suspend fun isReadComment(): Boolean {
        return coreData.docInfo.shareType=="SHARED_READCOMMENT"
    }

    override suspend fun canEditComment(commentModel: CommentModel): Boolean {
        // Only the comment's author passes. For example, user "a" on a comment by "b" gets false
        // without querying the editor.
        return if(authenticatorAPI.zuid==commentModel.zuID)  if(isPreviewLibrary()) false else isPermissionAllowed("review.comment.editself") else false
    }

    override suspend fun canDeleteComment(commentModel: CommentModel): Boolean {
        // deleteall lets the holder delete any comment. Without it, the author may still delete
        // their own comment given the deleteself permission.
        return if(isPreviewLibrary()) false else isPermissionAllowed("review.comment.deleteall")||if(authenticatorAPI.zuid==commentModel.zuID) if (isPreviewLibrary()) false else isPermissionAllowed("review.comment.deleteself") else false
    }

    override suspend fun isDocumentFinal(): Boolean {
        // A missing finalInfo counts as not final.
        return coreData.docInfo.finalInfo?.status==true
    }

    override suspend fun isDocumentCheckedOut(): Boolean {
        // Without check-out info, editing is not blocked. Otherwise checkOutInfo decides for the
        // current user's zuid.
        return coreData.docInfo.checkOutInfo?.shouldDisableEditing(authenticatorAPI.zuid)?:false
    }

    /**
     * The permission name is placed inside a quoted script expression, and the editor's boolean
     * answer is returned.
     */
    private suspend fun isPermissionAllowed( permission:String) = v8ManagerAPI.executeTask{it.executeBooleanScript("editor.getRole().permissions.can('${permission}')")}

    companion object {
        /**
         * Four share types count as shared, and any other value gives false. Being static, it can
         * be used without an instance.
         */
        fun isDocumentShared(docInfo: DocInfo): Boolean {
            return when (docInfo.shareType) {
                "SHARED_READONLY" -> true
                "SHARED_READCOMMENT" -> true
                "SHARED_READWRITE" -> true
                "SHARED_COOWNER" -> true
                else -> false
            }
        }
    }

    private fun isPreviewLibrary() = coreData.isPreviewLibrary
}
