// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: the "files" resource, its attributes as the server sends them.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.github.jasminb.jsonapi.annotations.Type;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@Type("files")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Files extends BaseModel {
    public Integer status;
    public Boolean isFolder;
    public Boolean favorite;
    public String name;
    public String type;
    public String extn;
    public String parentId;
    public String path;
    public Long createdTimeInMillisecond;
    public String createdBy;
    public String createdTime;
    public String modifiedBy;
    public String lockVersion;
    public String lockedBy;
    public Boolean locked;
    public Integer lockStatus;
    public String checkinNotes;
    public String iconClass;
    public Long modifiedTimeInMillisecond;
    public String modifiedTime;
    public Long openedTimeInMillisecond;
    public String openedTime;
    public String serviceType;
    public String description;
    public String permalink;
    public String downloadUrl;
    public String thumbnailUrl;
    public String infoUrl;
    public Boolean unread;
    public Long newBadgeCount;
    public Long editBadgeCount;
    public Long commentBadgeCount;
    public Boolean hasFolders;
    public Boolean organized;
    public Boolean keepOriginal;
    public String libraryId;
    public String userAccessTime;
    public String userAccessTimeInMills;
    public String recentAction;
    public Integer convEngineType;
    public Integer resourceType;
    public String creator;
    public StorageInfo storageInfo;
    public Long uploadedTimeInMillisecond;
    public String uploadedTime;
    public Boolean isAppAssociated;
    public Boolean isFillableResource;
    public ResourceProperty resourceproperties;
    public PreviewInfo previewInfo;
    public Capabilities capabilities;
    public ViewPreferenceInfo filesViewPref;
    public ViewPreferenceInfo unreadViewPref;
    public ViewPreferenceInfo sharedViewPref;
    public ViewPreferenceInfo incomingfilesViewPref;
    public ViewPreferenceInfo viewPref;
    public OfflineData offlineData;

    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public Boolean getIsFolder() { return isFolder; }
    public void setIsFolder(Boolean isFolder) { this.isFolder = isFolder; }
    public Boolean getFavorite() { return favorite; }
    public void setFavorite(Boolean favorite) { this.favorite = favorite; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getExtn() { return extn; }
    public void setExtn(String extn) { this.extn = extn; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Long getCreatedTimeInMillisecond() { return createdTimeInMillisecond; }
    public void setCreatedTimeInMillisecond(Long createdTimeInMillisecond) { this.createdTimeInMillisecond = createdTimeInMillisecond; }
    public String getCreatedBy() { return createdBy; }
    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public String getModifiedBy() { return modifiedBy; }
    public void setModifiedBy(String modifiedBy) { this.modifiedBy = modifiedBy; }
    public String getLockVersion() { return lockVersion; }
    public void setLockVersion(String lockVersion) { this.lockVersion = lockVersion; }
    public String getLockedBy() { return lockedBy; }
    public void setLockedBy(String lockedBy) { this.lockedBy = lockedBy; }
    public Boolean getLocked() { return locked; }
    public void setLocked(Boolean locked) { this.locked = locked; }
    public Integer getLockStatus() { return lockStatus; }
    public void setLockStatus(Integer lockStatus) { this.lockStatus = lockStatus; }
    public String getCheckinNotes() { return checkinNotes; }
    public void setCheckinNotes(String checkinNotes) { this.checkinNotes = checkinNotes; }
    public String getIconClass() { return iconClass; }
    public void setIconClass(String iconClass) { this.iconClass = iconClass; }
    public Long getModifiedTimeInMillisecond() { return modifiedTimeInMillisecond; }
    public void setModifiedTimeInMillisecond(Long modifiedTimeInMillisecond) { this.modifiedTimeInMillisecond = modifiedTimeInMillisecond; }
    public String getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(String modifiedTime) { this.modifiedTime = modifiedTime; }
    public Long getOpenedTimeInMillisecond() { return openedTimeInMillisecond; }
    public void setOpenedTimeInMillisecond(Long openedTimeInMillisecond) { this.openedTimeInMillisecond = openedTimeInMillisecond; }
    public String getOpenedTime() { return openedTime; }
    public void setOpenedTime(String openedTime) { this.openedTime = openedTime; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPermalink() { return permalink; }
    public void setPermalink(String permalink) { this.permalink = permalink; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public String getInfoUrl() { return infoUrl; }
    public void setInfoUrl(String infoUrl) { this.infoUrl = infoUrl; }
    public Boolean getUnread() { return unread; }
    public void setUnread(Boolean unread) { this.unread = unread; }
    // the SDK's other names for the lock, unread and service-type attributes and the access time in milliseconds
    public Boolean isLocked() { return locked; }
    public Boolean isUnread() { return unread; }
    public String getSType() { return serviceType; }
    public void setSType(String sType) { this.serviceType = sType; }
    public Long getUserAccessTimeInMillis() { return userAccessTimeInMills == null ? null : Long.valueOf(userAccessTimeInMills); }
    public void setUserAccessTimeInMillis(Long millis) { this.userAccessTimeInMills = millis == null ? null : String.valueOf(millis); }
    public Long getNewBadgeCount() { return newBadgeCount; }
    public void setNewBadgeCount(Long newBadgeCount) { this.newBadgeCount = newBadgeCount; }
    public Long getEditBadgeCount() { return editBadgeCount; }
    public void setEditBadgeCount(Long editBadgeCount) { this.editBadgeCount = editBadgeCount; }
    public Long getCommentBadgeCount() { return commentBadgeCount; }
    public void setCommentBadgeCount(Long commentBadgeCount) { this.commentBadgeCount = commentBadgeCount; }
    public Boolean getHasFolders() { return hasFolders; }
    public void setHasFolders(Boolean hasFolders) { this.hasFolders = hasFolders; }
    public Boolean getOrganized() { return organized; }
    public void setOrganized(Boolean organized) { this.organized = organized; }
    public Boolean getKeepOriginal() { return keepOriginal; }
    public void setKeepOriginal(Boolean keepOriginal) { this.keepOriginal = keepOriginal; }
    public String getLibraryId() { return libraryId; }
    public void setLibraryId(String libraryId) { this.libraryId = libraryId; }
    public String getUserAccessTime() { return userAccessTime; }
    public void setUserAccessTime(String userAccessTime) { this.userAccessTime = userAccessTime; }
    public String getUserAccessTimeInMills() { return userAccessTimeInMills; }
    public void setUserAccessTimeInMills(String userAccessTimeInMills) { this.userAccessTimeInMills = userAccessTimeInMills; }
    public String getRecentAction() { return recentAction; }
    public void setRecentAction(String recentAction) { this.recentAction = recentAction; }
    public Integer getConvEngineType() { return convEngineType; }
    public void setConvEngineType(Integer convEngineType) { this.convEngineType = convEngineType; }
    public Integer getResourceType() { return resourceType; }
    public void setResourceType(Integer resourceType) { this.resourceType = resourceType; }
    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }
    public StorageInfo getStorageInfo() { return storageInfo; }
    public void setStorageInfo(StorageInfo storageInfo) { this.storageInfo = storageInfo; }
    public Long getUploadedTimeInMillisecond() { return uploadedTimeInMillisecond; }
    public void setUploadedTimeInMillisecond(Long uploadedTimeInMillisecond) { this.uploadedTimeInMillisecond = uploadedTimeInMillisecond; }
    public String getUploadedTime() { return uploadedTime; }
    public void setUploadedTime(String uploadedTime) { this.uploadedTime = uploadedTime; }
    public Boolean getIsAppAssociated() { return isAppAssociated; }
    public void setIsAppAssociated(Boolean isAppAssociated) { this.isAppAssociated = isAppAssociated; }
    public Boolean getIsFillableResource() { return isFillableResource; }
    public void setIsFillableResource(Boolean isFillableResource) { this.isFillableResource = isFillableResource; }
    public ResourceProperty getResourceproperties() { return resourceproperties; }
    public void setResourceproperties(ResourceProperty resourceproperties) { this.resourceproperties = resourceproperties; }
    public PreviewInfo getPreviewInfo() { return previewInfo; }
    public void setPreviewInfo(PreviewInfo previewInfo) { this.previewInfo = previewInfo; }
    public Capabilities getCapabilities() { return capabilities; }
    public void setCapabilities(Capabilities capabilities) { this.capabilities = capabilities; }
    public ViewPreferenceInfo getFilesViewPref() { return filesViewPref; }
    public void setFilesViewPref(ViewPreferenceInfo filesViewPref) { this.filesViewPref = filesViewPref; }
    public ViewPreferenceInfo getUnreadViewPref() { return unreadViewPref; }
    public void setUnreadViewPref(ViewPreferenceInfo unreadViewPref) { this.unreadViewPref = unreadViewPref; }
    public ViewPreferenceInfo getSharedViewPref() { return sharedViewPref; }
    public void setSharedViewPref(ViewPreferenceInfo sharedViewPref) { this.sharedViewPref = sharedViewPref; }
    public ViewPreferenceInfo getIncomingfilesViewPref() { return incomingfilesViewPref; }
    public void setIncomingfilesViewPref(ViewPreferenceInfo incomingfilesViewPref) { this.incomingfilesViewPref = incomingfilesViewPref; }
    public ViewPreferenceInfo getViewPref() { return viewPref; }
    public void setViewPref(ViewPreferenceInfo viewPref) { this.viewPref = viewPref; }
    public OfflineData getOfflineData() { return offlineData; }
    public void setOfflineData(OfflineData offlineData) { this.offlineData = offlineData; }
    // The JSON:API id; kept in a field of its own too, since the kit copies Files field by field (Gson) into its database rows.
    public String resourceId;
    public String getResourceId() { return resourceId != null ? resourceId : id; }
    @Override
    public String getId() { return getResourceId(); }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; this.id = resourceId; }
    public String teamId;
    public List<Permission> permissions;
    public String getTeamId() { return teamId; }
    public List<Permission> getPermissions() { return permissions; }
    public void setPermissions(List<Permission> permissions) { this.permissions = permissions; }
    // The change* setters mark what an update sends (the store's save sends the resource's attributes).
    public void changeParentId(String parentId) throws NoSuchFieldException { this.parentId = parentId; }
    public void changeName(String name) throws NoSuchFieldException { this.name = name; }
    public void changeStatus(com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants.FileStatus status) { this.status = status.getStatusId(); }
}
