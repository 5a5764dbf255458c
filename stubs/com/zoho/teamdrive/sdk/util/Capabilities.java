// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Capabilities implements java.io.Serializable {
    public Boolean canAddMember;
    public Boolean canAddMembers;
    public Boolean canCancelCheckout;
    public Boolean canCheckin;
    public Boolean canCheckout;
    public Boolean canCopy;
    public Boolean canCreateComment;
    public Boolean canCreateFiles;
    public Boolean canCreateGroup;
    public Boolean canCreatePublicWorkspace;
    public Boolean canCreateTeam;
    public Boolean canCreateWorkspace;
    public Boolean canDelete;
    public Boolean canDeleteComment;
    public Boolean canDiscardCheckout;
    public Boolean canDownload;
    public Boolean canDownloadFiles;
    public Boolean canEdit;
    public Boolean canEditComment;
    public Boolean canEmailattach;
    public Boolean canFavourite;
    public Boolean canJoin;
    public Boolean canLeave;
    public Boolean canManage;
    public Boolean canMove;
    public Boolean canPublish;
    public Boolean canRead;
    public Boolean canReadComment;
    public Boolean canRemoveShare;
    public Boolean canRename;
    public Boolean canReplytoComment;
    public Boolean canRestore;
    public Boolean canShare;
    public Boolean canShareFiles;
    public Boolean canTrash;
    public Boolean canTrashFiles;
    public Boolean canUploadFiles;
    public Boolean canZip;
    public Boolean isAdmin;

    public Boolean getCanAddMember() { return canAddMember; }
    public void setCanAddMember(Boolean canAddMember) { this.canAddMember = canAddMember; }
    public Boolean getCanAddMembers() { return canAddMembers; }
    public void setCanAddMembers(Boolean canAddMembers) { this.canAddMembers = canAddMembers; }
    public Boolean getCanCancelCheckout() { return canCancelCheckout; }
    public void setCanCancelCheckout(Boolean canCancelCheckout) { this.canCancelCheckout = canCancelCheckout; }
    public Boolean getCanCheckin() { return canCheckin; }
    public void setCanCheckin(Boolean canCheckin) { this.canCheckin = canCheckin; }
    public Boolean getCanCheckout() { return canCheckout; }
    public void setCanCheckout(Boolean canCheckout) { this.canCheckout = canCheckout; }
    public Boolean getCanCopy() { return canCopy; }
    public void setCanCopy(Boolean canCopy) { this.canCopy = canCopy; }
    public Boolean getCanCreateComment() { return canCreateComment; }
    public void setCanCreateComment(Boolean canCreateComment) { this.canCreateComment = canCreateComment; }
    public Boolean getCanCreateFiles() { return canCreateFiles; }
    public void setCanCreateFiles(Boolean canCreateFiles) { this.canCreateFiles = canCreateFiles; }
    public Boolean getCanCreateGroup() { return canCreateGroup; }
    public void setCanCreateGroup(Boolean canCreateGroup) { this.canCreateGroup = canCreateGroup; }
    public Boolean getCanCreatePublicWorkspace() { return canCreatePublicWorkspace; }
    public void setCanCreatePublicWorkspace(Boolean canCreatePublicWorkspace) { this.canCreatePublicWorkspace = canCreatePublicWorkspace; }
    public Boolean getCanCreateTeam() { return canCreateTeam; }
    public void setCanCreateTeam(Boolean canCreateTeam) { this.canCreateTeam = canCreateTeam; }
    public Boolean getCanCreateWorkspace() { return canCreateWorkspace; }
    public void setCanCreateWorkspace(Boolean canCreateWorkspace) { this.canCreateWorkspace = canCreateWorkspace; }
    public Boolean getCanDelete() { return canDelete; }
    public void setCanDelete(Boolean canDelete) { this.canDelete = canDelete; }
    public Boolean getCanDeleteComment() { return canDeleteComment; }
    public void setCanDeleteComment(Boolean canDeleteComment) { this.canDeleteComment = canDeleteComment; }
    public Boolean getCanDiscardCheckout() { return canDiscardCheckout; }
    public void setCanDiscardCheckout(Boolean canDiscardCheckout) { this.canDiscardCheckout = canDiscardCheckout; }
    public Boolean getCanDownload() { return canDownload; }
    public void setCanDownload(Boolean canDownload) { this.canDownload = canDownload; }
    public Boolean getCanDownloadFiles() { return canDownloadFiles; }
    public void setCanDownloadFiles(Boolean canDownloadFiles) { this.canDownloadFiles = canDownloadFiles; }
    public Boolean getCanEdit() { return canEdit; }
    public void setCanEdit(Boolean canEdit) { this.canEdit = canEdit; }
    public Boolean getCanEditComment() { return canEditComment; }
    public void setCanEditComment(Boolean canEditComment) { this.canEditComment = canEditComment; }
    public Boolean getCanEmailattach() { return canEmailattach; }
    public void setCanEmailattach(Boolean canEmailattach) { this.canEmailattach = canEmailattach; }
    public Boolean getCanFavourite() { return canFavourite; }
    public void setCanFavourite(Boolean canFavourite) { this.canFavourite = canFavourite; }
    public Boolean getCanJoin() { return canJoin; }
    public void setCanJoin(Boolean canJoin) { this.canJoin = canJoin; }
    public Boolean getCanLeave() { return canLeave; }
    public void setCanLeave(Boolean canLeave) { this.canLeave = canLeave; }
    public Boolean getCanManage() { return canManage; }
    public void setCanManage(Boolean canManage) { this.canManage = canManage; }
    public Boolean getCanMove() { return canMove; }
    public void setCanMove(Boolean canMove) { this.canMove = canMove; }
    public Boolean getCanPublish() { return canPublish; }
    public void setCanPublish(Boolean canPublish) { this.canPublish = canPublish; }
    public Boolean getCanRead() { return canRead; }
    public void setCanRead(Boolean canRead) { this.canRead = canRead; }
    public Boolean getCanReadComment() { return canReadComment; }
    public void setCanReadComment(Boolean canReadComment) { this.canReadComment = canReadComment; }
    public Boolean getCanRemoveShare() { return canRemoveShare; }
    public void setCanRemoveShare(Boolean canRemoveShare) { this.canRemoveShare = canRemoveShare; }
    public Boolean getCanRename() { return canRename; }
    public void setCanRename(Boolean canRename) { this.canRename = canRename; }
    public Boolean getCanReplytoComment() { return canReplytoComment; }
    public void setCanReplytoComment(Boolean canReplytoComment) { this.canReplytoComment = canReplytoComment; }
    public Boolean getCanRestore() { return canRestore; }
    public void setCanRestore(Boolean canRestore) { this.canRestore = canRestore; }
    public Boolean getCanShare() { return canShare; }
    public void setCanShare(Boolean canShare) { this.canShare = canShare; }
    public Boolean getCanShareFiles() { return canShareFiles; }
    public void setCanShareFiles(Boolean canShareFiles) { this.canShareFiles = canShareFiles; }
    public Boolean getCanTrash() { return canTrash; }
    public void setCanTrash(Boolean canTrash) { this.canTrash = canTrash; }
    public Boolean getCanTrashFiles() { return canTrashFiles; }
    public void setCanTrashFiles(Boolean canTrashFiles) { this.canTrashFiles = canTrashFiles; }
    public Boolean getCanUploadFiles() { return canUploadFiles; }
    public void setCanUploadFiles(Boolean canUploadFiles) { this.canUploadFiles = canUploadFiles; }
    public Boolean getCanZip() { return canZip; }
    public void setCanZip(Boolean canZip) { this.canZip = canZip; }
    public Boolean getIsAdmin() { return isAdmin; }
    public void setIsAdmin(Boolean isAdmin) { this.isAdmin = isAdmin; }
}
