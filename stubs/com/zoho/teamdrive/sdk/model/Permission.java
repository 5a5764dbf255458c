// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "permissions" resource (a share of a file with a member, a group or everyone), its attributes as the server sends them and as the kit stores them (PermissionDto).
package com.zoho.teamdrive.sdk.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles;
import com.zoho.teamdrive.sdk.util.AppShareData;
import com.zoho.teamdrive.sdk.util.SharedToEntityInformation;

@Type("permissions")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Permission extends BaseModel {
    public String permissionid;
    public String role;
    public String resourceId;
    public Integer shareTypeConstant;
    public String sharedType;
    public String sharedByZuid;
    public String sharedBy;
    public String sharedToEntity;
    public String sharedStatus;
    public String emailId;
    public String displayName;
    public Integer roleId;
    public String avatarUrl;
    public Boolean isPasswordProtected;
    public Boolean allowDownload;
    public String password;
    public String expirationDate;
    public Boolean sendNotificationMail;
    public Boolean canLinkToDocs;
    public String message;
    public String libraryId;
    public String shareTo;
    public Boolean allowSharingOutside;
    public String permalink;
    public Integer sharedToMemberType;
    public AppShareData appShareData;
    public SharedToEntityInformation shareToEntityInfo;

    public String getPermissionid() { return permissionid; }
    public void setPermissionid(String permissionid) { this.permissionid = permissionid; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public Integer getShareTypeConstant() { return shareTypeConstant; }
    public void setShareTypeConstant(Integer shareTypeConstant) { this.shareTypeConstant = shareTypeConstant; }
    public String getSharedType() { return sharedType; }
    public void setSharedType(String sharedType) { this.sharedType = sharedType; }
    public String getSharedByZuid() { return sharedByZuid; }
    public void setSharedByZuid(String sharedByZuid) { this.sharedByZuid = sharedByZuid; }
    public String getSharedBy() { return sharedBy; }
    public void setSharedBy(String sharedBy) { this.sharedBy = sharedBy; }
    public String getSharedToEntity() { return sharedToEntity; }
    public void setSharedToEntity(String sharedToEntity) { this.sharedToEntity = sharedToEntity; }
    public String getSharedStatus() { return sharedStatus; }
    public void setSharedStatus(String sharedStatus) { this.sharedStatus = sharedStatus; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    @com.fasterxml.jackson.annotation.JsonProperty
    public Integer getRoleId() { return roleId; }
    @com.fasterxml.jackson.annotation.JsonProperty
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    @com.fasterxml.jackson.annotation.JsonIgnore
    public void setRoleId(com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles role) { this.roleId = role.getRoleId(); }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public Boolean getIsPasswordProtected() { return isPasswordProtected; }
    public void setIsPasswordProtected(Boolean isPasswordProtected) { this.isPasswordProtected = isPasswordProtected; }
    public Boolean getAllowDownload() { return allowDownload; }
    public void setAllowDownload(Boolean allowDownload) { this.allowDownload = allowDownload; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
    public Boolean getSendNotificationMail() { return sendNotificationMail; }
    public void setSendNotificationMail(Boolean sendNotificationMail) { this.sendNotificationMail = sendNotificationMail; }
    public Boolean getCanLinkToDocs() { return canLinkToDocs; }
    public void setCanLinkToDocs(Boolean canLinkToDocs) { this.canLinkToDocs = canLinkToDocs; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getLibraryId() { return libraryId; }
    public void setLibraryId(String libraryId) { this.libraryId = libraryId; }
    public String getShareTo() { return shareTo; }
    public void setShareTo(String shareTo) { this.shareTo = shareTo; }
    public Boolean getAllowSharingOutside() { return allowSharingOutside; }
    public void setAllowSharingOutside(Boolean allowSharingOutside) { this.allowSharingOutside = allowSharingOutside; }
    public String getPermalink() { return permalink; }
    public void setPermalink(String permalink) { this.permalink = permalink; }
    public Integer getSharedToMemberType() { return sharedToMemberType; }
    public void setSharedToMemberType(Integer sharedToMemberType) { this.sharedToMemberType = sharedToMemberType; }
    public AppShareData getAppShareData() { return appShareData; }
    public void setAppShareData(AppShareData appShareData) { this.appShareData = appShareData; }
    public SharedToEntityInformation getShareToEntityInfo() { return shareToEntityInfo; }
    public void setShareToEntityInfo(SharedToEntityInformation shareToEntityInfo) { this.shareToEntityInfo = shareToEntityInfo; }

    /** Sets the role this share is saved with (the caller saves it). */
    public void changeRole(ZTeamDriveRoles role) throws NoSuchFieldException { this.roleId = role.getRoleId(); }
}
