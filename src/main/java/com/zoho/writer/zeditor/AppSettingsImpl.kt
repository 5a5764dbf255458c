/*
 * Answers permission questions for one open document from its DocInfo share type, service type and
 * user zuID, and from the Doc's content state. Share types are matched as exact strings, so an
 * unknown or null share type fails every role check. serviceType 0 gates sharing, links,
 * duplication, offline access and delete. Any other service type also needs a live network
 * connection before the document counts as editable. Comment and track-change permissions are
 * blocked when the document is final, checked out in a way that disables editing for this zuID, or
 * contains locked content. The companion repeats the share and link rules for callers that hold
 * only a DocInfo.
 */
package com.zoho.writer.zeditor

import com.blankj.utilcode.util.NetworkUtils
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zutils.model.DocInfo

class AppSettingsImpl(val documentData: DocumentData) : AppSettingsAPI {
    /**
     * Both fields are captured once at construction from documentData.
     */
    val docInfo: DocInfo = documentData.docInfo
    val doc: Doc = documentData.doc

    override fun canRename(): Boolean {
        // Rename needs only owner or co-owner and does not check serviceType, unlike share and
        // link.
        return "OWNED" == docInfo.shareType || "SHARED_COOWNER" == docInfo.shareType
    }

    override fun canDuplicate(): Boolean {
        // True only for serviceType 0 and one of the five non-remote share types; every
        // SHARED_REMOTE_* type gives false.
        return docInfo.serviceType == 0 && ("OWNED" == docInfo.shareType ||
                "SHARED_COOWNER" == docInfo.shareType ||
                "SHARED_READONLY" == docInfo.shareType ||
                "SHARED_READWRITE" == docInfo.shareType ||
                "SHARED_READCOMMENT" == docInfo.shareType)
    }

    override fun canShareDocument(): Boolean {
        return docInfo.serviceType == 0 && ("OWNED" == docInfo.shareType || "SHARED_COOWNER" == docInfo.shareType)
    }

    override fun canGetLink(): Boolean {
        return docInfo.serviceType == 0 && ("OWNED" == docInfo.shareType || "SHARED_COOWNER" == docInfo.shareType)
    }

    override fun shouldAllowOfflineAccess(): Boolean {
        return docInfo.serviceType == 0
    }

    override fun canEnableDelete(): Boolean {
        return docInfo.serviceType == 0
    }

    override fun canEnableRemoveShare(): Boolean {
        // Adds isSharedWithMe on top of the delete rule, so an owned document with serviceType 0
        // still gives false when it is not shared with this user.
        return canEnableDelete() && docInfo.isSharedWithMe
    }

    override fun hasCommentsPermission(): Boolean {
        // A null finalInfo or checkOutInfo counts as not final and not checked out.
        val isFinal: Boolean = docInfo.finalInfo?.status ?: false
        val isCheckedOut: Boolean = docInfo.checkOutInfo?.shouldDisableEditing(docInfo.zuID) ?: false
        return hasCommentsPermissionInternal() && !doc.isLockedContentFound() && !isFinal && !isCheckedOut
    }

    override fun hasCommentsPermissionInternal(): Boolean {
        // Role check only, ignoring final, check-out and lock state. Read-comment is included,
        // while remote view and remote collab view are not.
        return isOwned() || isReadWrite() || isReadComment() || isCoOwner() || isRemoteEdit() || isRemoteCollabEdit()
    }

    override fun hasTrackChangePermission(): Boolean {
        val isFinal: Boolean = docInfo.finalInfo?.status ?: false
        val isCheckedOut: Boolean = docInfo.checkOutInfo?.shouldDisableEditing(docInfo.zuID) ?: false
        // Same roles as commenting minus read-comment, so a read-comment user can comment but not
        // see track changes.
        return (isOwned() || isReadWrite() || isCoOwner() || isRemoteEdit() || isRemoteCollabEdit()) && !isFinal && !isCheckedOut
    }

    override fun canShowAddComment(): Boolean {
        return !docInfo.isDocumentOffline && hasCommentsPermission()
    }

    override fun canShowAllComments(): Boolean {
        // && binds tighter than ||. An offline document that already has comments shows the list
        // even though adding comments is blocked.
        return canShowAddComment() || docInfo.isDocumentOffline && doc.hasComments()
    }

    override fun canShowAllChanges(): Boolean {
        return !docInfo.isDocumentOffline && hasTrackChangePermission()
    }

    override fun isDocumentEditable(): Boolean {
        val hasEditPermission: Boolean = isOwned() || isReadWrite() || isCoOwner() || isRemoteEdit() || isRemoteCollabEdit()
        // Even an owner gets false while track changes are enabled for this zuID, getTcType() is
        // non-zero, or the content is locked, final or checked out.
        val isDocumentEditable: Boolean = hasEditPermission && !doc.isTcEnabled(docInfo.zuID) && !doc.isLockedContentFound() && !isDocumentFinal() && !isDocumentCheckedOut() && doc.getTcType() == 0
        // For serviceType 0 edits are allowed offline; for any other type,
        // NetworkUtils.isConnected() must also be true.
        return if (docInfo.serviceType == 0) isDocumentEditable else NetworkUtils.isConnected() && isDocumentEditable
    }

    override fun canAddReply(): Boolean {
        // Only the four remote share types are barred, so any other share type, including an
        // unknown one, may reply.
        return !isRemoteView() && !isRemoteEdit() && !isRemoteCollabView() && !isRemoteCollabEdit()
    }

    override fun canResolveOrReOpen(commentZuID: String): Boolean {
        // Read-comment, read-write and the two remote edit roles may act only on their own
        // comments. For example, read-write user A gets false for a comment by B. All other roles
        // need owner or co-owner, so read-only users always get false.
        return if (isReadComment() || isReadWrite() || isRemoteEdit() || isRemoteCollabEdit()) commentZuID.equals(docInfo.zuID) else (isOwned() || isCoOwner())
    }

    override fun canEnableAccept(): Boolean {
        return isCoOwner() || isOwned()
    }

    override fun canEnableReject(zuID: String): Boolean {
        // A read-write user may reject only when the change's zuID is their own; accept stays
        // limited to owner and co-owner.
        return isCoOwner() || isOwned() || (isReadWrite() && zuID.equals(docInfo.zuID))
    }

    override fun isShared(): Boolean {
        val shareType = docInfo.shareType
        return "SHARED_READONLY" == shareType ||
                "SHARED_READWRITE" == shareType ||
                "SHARED_COOWNER" == shareType ||
                "SHARED_READCOMMENT" == shareType
    }

    fun isOwned(): Boolean {
        return "OWNED" == docInfo.shareType
    }

    override fun isReadOnly(): Boolean {
        return "SHARED_READONLY" == docInfo.shareType
    }

    private fun isReadWrite(): Boolean {
        return "SHARED_READWRITE" == docInfo.shareType
    }

    override fun isReadComment(): Boolean {
        return "SHARED_READCOMMENT" == docInfo.shareType
    }

    fun isCoOwner(): Boolean {
        return "SHARED_COOWNER" == docInfo.shareType
    }

    private fun isRemoteView(): Boolean {
        return "SHARED_REMOTE_VIEW" == docInfo.shareType
    }

    private fun isRemoteEdit(): Boolean {
        return "SHARED_REMOTE_EDIT" == docInfo.shareType
    }

    private fun isRemoteCollabView(): Boolean {
        return "SHARED_REMOTE_COLLABVIEW" == docInfo.shareType
    }

    private fun isRemoteCollabEdit(): Boolean {
        return "SHARED_REMOTE_COLLABEDIT" == docInfo.shareType
    }

    override fun hasEditPermission(): Boolean {
        return isOwned() || isReadWrite() || isCoOwner() || isRemoteEdit() || isRemoteCollabEdit()
    }

    override fun canEditComment(commentModel: CommentModel): Boolean {
        // Author-only: even an owner cannot edit another user's comment, though canDeleteComment
        // lets them delete it.
        return commentModel.zuID.equals(docInfo.zuID)
    }

    override fun canDeleteComment(commentModel: CommentModel): Boolean {
        return isCoOwner() || isOwned() || commentModel.zuID.equals(docInfo.zuID)
    }

    override fun isDocumentFinal(): Boolean {
        return documentData.docInfo.finalInfo?.status ?: false
    }

    override fun isDocumentCheckedOut(): Boolean {
        return docInfo.checkOutInfo?.shouldDisableEditing(docInfo.zuID) ?: false
    }

    companion object {
        /**
         * Same rule as the instance canShareDocument, for callers that hold only a DocInfo.
         */
        fun canShareDocument(docInfo: DocInfo): Boolean {
            return docInfo.serviceType == 0 && ("OWNED" == docInfo.shareType || "SHARED_COOWNER" == docInfo.shareType)
        }

        fun canGetLink(docInfo: DocInfo): Boolean {
            return docInfo.serviceType == 0 && ("OWNED" == docInfo.shareType || "SHARED_COOWNER" == docInfo.shareType)
        }
    }
}
