// Room entity of the userInfo table (its generated DAO code is in the tree; fields as that code reads and writes them).
package com.zoho.work.drive.kit.db.dto;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Entity;

/**
 * Two fields, unreadCountMyspace and lastLoginTimeInMillisecond, are primitive long, so they
 * always hold a number, 0 when never set; every other field is a boxed or reference type that may
 * be null. This matches the Kotlin UserDto, where these two and id are the only non-null
 * properties.
 */
@Entity(tableName = "userInfo")
public class UserDto {
    /**
     * Room names each column after its field, so renaming a field renames the column that the
     * stored userInfo table is expected to have; the field order here differs from the Kotlin
     * UserDto, which lists status first.
     */
    public String id;
    public String preferredView;
    public String edition;
    /**
     * isPersonalExist is a String, not a Boolean, and getIsPersonalExist returns the stored text
     * unchanged, so callers compare text rather than test a flag.
     */
    public String isPersonalExist;
    public String zuid;
    public String emailId;
    public String displayName;
    /**
     * preferredTeamId is plain text; this entity declares no foreign key, so Room neither checks
     * it against teamInfo nor changes it when a team row is removed.
     */
    public String preferredTeamId;
    public Integer roleId;
    public String sharedTo;
    public String avatarUrl;
    public String enterpriseZsoid;
    public String categoryId;
    /**
     * unreadMyspace is a nullable Boolean while unreadCountMyspace is a primitive long, so a row
     * can read as count 0 with the flag null; treat the two as independent values.
     */
    public Boolean unreadMyspace;
    public long unreadCountMyspace;
    public Integer userType;
    /**
     * newuiEnable, like unreadMyspace and forceAdd, has no is prefix, although the matching Kotlin
     * UserDto property carries one; isSyncEnabled and isMobileEnabled keep the prefix here.
     * Columns take these Java names exactly as written.
     */
    public Boolean newuiEnable;
    /**
     * Because this is a primitive long, a user with no recorded login reads as 0 and cannot be
     * told apart from a stored 0; lastLoginTime, the text form, is a separate column that only its
     * own setter updates.
     */
    public long lastLoginTimeInMillisecond;
    public String lastLoginTime;
    public Boolean reinvite;
    public Boolean notify;
    /**
     * capability, the link fields and the ViewPreferenceInfo fields are objects that Room stores
     * only through type converters; the Kotlin UserDto on the same userInfo table declares
     * CapabilitiesConverters, LinksConverters and ViewPreferenceConverter for them.
     */
    public Capabilities capability;
    /**
     * Each Links field keeps one JSON:API links object whole in its own column; a null object
     * stays null, and no field here is derived from another.
     */
    public Links userLinks;
    public Links teamLinks;
    public Links enterpriseLinks;
    public Links currentusersLinks;
    public Links contactsLinks;
    public Links favoritedLinks;
    public Links unreadLinks;
    public Links collaboratorsLinks;
    public Links recordsLinks;
    public Links recentLinks;
    public Links privateSpaceLinks;
    public Links recordsuggestionsLinks;
    public Links groupsLinks;
    public Links notificationLinks;
    public Boolean isSyncEnabled;
    public Boolean isMobileEnabled;
    public Integer connectedDevices;
    /**
     * Each list has its own ViewPreferenceInfo column, and viewPref is one more of them; changing
     * one list's preference through its setter leaves the others as they were.
     */
    public ViewPreferenceInfo filesViewPref;
    public ViewPreferenceInfo favoritedfilesViewPref;
    public ViewPreferenceInfo incomingfilesViewPref;
    public ViewPreferenceInfo outgoingfilesViewPref;
    public ViewPreferenceInfo trashedfilesViewPref;
    public Links devicesLinks;
    /**
     * invitedTime and expiryDateInMillis are boxed Long, unlike lastLoginTimeInMillisecond, so a
     * missing value stays null instead of reading as 0.
     */
    public Long invitedTime;
    public Integer memberType;
    public Long expiryDateInMillis;
    public Boolean hasMyfolder;
    public Boolean forceAdd;
    public ViewPreferenceInfo viewPref;
    public Links labeledFilesLinks;
    public Links labelsLinks;
    public Links licenseLinks;
    public Links workspacesLinks;
    public Links incomingfilesLinks;
    public Links incomingFolderLinks;
    /**
     * organizationLink is named in the singular, unlike the other Links fields, and its column
     * keeps that spelling.
     */
    public Links organizationLink;
    public String status;

    /**
     * The accessors are plain pass-throughs with no checks or defaults; because the fields are
     * public, writing a field directly has the same effect as calling its setter.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPreferredView() { return preferredView; }
    public void setPreferredView(String preferredView) { this.preferredView = preferredView; }
    public String getEdition() { return edition; }
    public void setEdition(String edition) { this.edition = edition; }
    public String getIsPersonalExist() { return isPersonalExist; }
    public void setIsPersonalExist(String isPersonalExist) { this.isPersonalExist = isPersonalExist; }
    public String getZuid() { return zuid; }
    public void setZuid(String zuid) { this.zuid = zuid; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getPreferredTeamId() { return preferredTeamId; }
    public void setPreferredTeamId(String preferredTeamId) { this.preferredTeamId = preferredTeamId; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public String getSharedTo() { return sharedTo; }
    public void setSharedTo(String sharedTo) { this.sharedTo = sharedTo; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getEnterpriseZsoid() { return enterpriseZsoid; }
    public void setEnterpriseZsoid(String enterpriseZsoid) { this.enterpriseZsoid = enterpriseZsoid; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public Boolean getUnreadMyspace() { return unreadMyspace; }
    public void setUnreadMyspace(Boolean unreadMyspace) { this.unreadMyspace = unreadMyspace; }
    /**
     * setUnreadCountMyspace takes a primitive long, so passing it a null Long unboxes the value
     * and throws a NullPointerException; the same holds for setLastLoginTimeInMillisecond.
     */
    public long getUnreadCountMyspace() { return unreadCountMyspace; }
    public void setUnreadCountMyspace(long unreadCountMyspace) { this.unreadCountMyspace = unreadCountMyspace; }
    public Integer getUserType() { return userType; }
    public void setUserType(Integer userType) { this.userType = userType; }
    public Boolean getNewuiEnable() { return newuiEnable; }
    public void setNewuiEnable(Boolean newuiEnable) { this.newuiEnable = newuiEnable; }
    public long getLastLoginTimeInMillisecond() { return lastLoginTimeInMillisecond; }
    public void setLastLoginTimeInMillisecond(long lastLoginTimeInMillisecond) { this.lastLoginTimeInMillisecond = lastLoginTimeInMillisecond; }
    public String getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }
    public Boolean getReinvite() { return reinvite; }
    public void setReinvite(Boolean reinvite) { this.reinvite = reinvite; }
    public Boolean getNotify() { return notify; }
    public void setNotify(Boolean notify) { this.notify = notify; }
    public Capabilities getCapability() { return capability; }
    public void setCapability(Capabilities capability) { this.capability = capability; }
    public Links getUserLinks() { return userLinks; }
    public void setUserLinks(Links userLinks) { this.userLinks = userLinks; }
    public Links getTeamLinks() { return teamLinks; }
    public void setTeamLinks(Links teamLinks) { this.teamLinks = teamLinks; }
    public Links getEnterpriseLinks() { return enterpriseLinks; }
    public void setEnterpriseLinks(Links enterpriseLinks) { this.enterpriseLinks = enterpriseLinks; }
    public Links getCurrentusersLinks() { return currentusersLinks; }
    public void setCurrentusersLinks(Links currentusersLinks) { this.currentusersLinks = currentusersLinks; }
    public Links getContactsLinks() { return contactsLinks; }
    public void setContactsLinks(Links contactsLinks) { this.contactsLinks = contactsLinks; }
    public Links getFavoritedLinks() { return favoritedLinks; }
    public void setFavoritedLinks(Links favoritedLinks) { this.favoritedLinks = favoritedLinks; }
    public Links getUnreadLinks() { return unreadLinks; }
    public void setUnreadLinks(Links unreadLinks) { this.unreadLinks = unreadLinks; }
    public Links getCollaboratorsLinks() { return collaboratorsLinks; }
    public void setCollaboratorsLinks(Links collaboratorsLinks) { this.collaboratorsLinks = collaboratorsLinks; }
    public Links getRecordsLinks() { return recordsLinks; }
    public void setRecordsLinks(Links recordsLinks) { this.recordsLinks = recordsLinks; }
    public Links getRecentLinks() { return recentLinks; }
    public void setRecentLinks(Links recentLinks) { this.recentLinks = recentLinks; }
    public Links getPrivateSpaceLinks() { return privateSpaceLinks; }
    public void setPrivateSpaceLinks(Links privateSpaceLinks) { this.privateSpaceLinks = privateSpaceLinks; }
    public Links getRecordsuggestionsLinks() { return recordsuggestionsLinks; }
    public void setRecordsuggestionsLinks(Links recordsuggestionsLinks) { this.recordsuggestionsLinks = recordsuggestionsLinks; }
    public Links getGroupsLinks() { return groupsLinks; }
    public void setGroupsLinks(Links groupsLinks) { this.groupsLinks = groupsLinks; }
    public Links getNotificationLinks() { return notificationLinks; }
    public void setNotificationLinks(Links notificationLinks) { this.notificationLinks = notificationLinks; }
    /**
     * getIsSyncEnabled, getIsMobileEnabled and the other Boolean getters return boxed values, so
     * using one directly as a condition throws when the column was null; Boolean.TRUE.equals(...)
     * reads null as false.
     */
    public Boolean getIsSyncEnabled() { return isSyncEnabled; }
    public void setIsSyncEnabled(Boolean isSyncEnabled) { this.isSyncEnabled = isSyncEnabled; }
    public Boolean getIsMobileEnabled() { return isMobileEnabled; }
    public void setIsMobileEnabled(Boolean isMobileEnabled) { this.isMobileEnabled = isMobileEnabled; }
    /**
     * connectedDevices is a nullable Integer, so a user whose device count was never sent reads as
     * null, not 0.
     */
    public Integer getConnectedDevices() { return connectedDevices; }
    public void setConnectedDevices(Integer connectedDevices) { this.connectedDevices = connectedDevices; }
    public ViewPreferenceInfo getFilesViewPref() { return filesViewPref; }
    public void setFilesViewPref(ViewPreferenceInfo filesViewPref) { this.filesViewPref = filesViewPref; }
    public ViewPreferenceInfo getFavoritedfilesViewPref() { return favoritedfilesViewPref; }
    public void setFavoritedfilesViewPref(ViewPreferenceInfo favoritedfilesViewPref) { this.favoritedfilesViewPref = favoritedfilesViewPref; }
    public ViewPreferenceInfo getIncomingfilesViewPref() { return incomingfilesViewPref; }
    public void setIncomingfilesViewPref(ViewPreferenceInfo incomingfilesViewPref) { this.incomingfilesViewPref = incomingfilesViewPref; }
    public ViewPreferenceInfo getOutgoingfilesViewPref() { return outgoingfilesViewPref; }
    public void setOutgoingfilesViewPref(ViewPreferenceInfo outgoingfilesViewPref) { this.outgoingfilesViewPref = outgoingfilesViewPref; }
    public ViewPreferenceInfo getTrashedfilesViewPref() { return trashedfilesViewPref; }
    public void setTrashedfilesViewPref(ViewPreferenceInfo trashedfilesViewPref) { this.trashedfilesViewPref = trashedfilesViewPref; }
    public Links getDevicesLinks() { return devicesLinks; }
    public void setDevicesLinks(Links devicesLinks) { this.devicesLinks = devicesLinks; }
    public Long getInvitedTime() { return invitedTime; }
    public void setInvitedTime(Long invitedTime) { this.invitedTime = invitedTime; }
    public Integer getMemberType() { return memberType; }
    public void setMemberType(Integer memberType) { this.memberType = memberType; }
    public Long getExpiryDateInMillis() { return expiryDateInMillis; }
    public void setExpiryDateInMillis(Long expiryDateInMillis) { this.expiryDateInMillis = expiryDateInMillis; }
    public Boolean getHasMyfolder() { return hasMyfolder; }
    public void setHasMyfolder(Boolean hasMyfolder) { this.hasMyfolder = hasMyfolder; }
    /**
     * getForceAdd matches the field forceAdd, which the Kotlin UserDto names isForceAdd.
     */
    public Boolean getForceAdd() { return forceAdd; }
    public void setForceAdd(Boolean forceAdd) { this.forceAdd = forceAdd; }
    public ViewPreferenceInfo getViewPref() { return viewPref; }
    public void setViewPref(ViewPreferenceInfo viewPref) { this.viewPref = viewPref; }
    public Links getLabeledFilesLinks() { return labeledFilesLinks; }
    public void setLabeledFilesLinks(Links labeledFilesLinks) { this.labeledFilesLinks = labeledFilesLinks; }
    public Links getLabelsLinks() { return labelsLinks; }
    public void setLabelsLinks(Links labelsLinks) { this.labelsLinks = labelsLinks; }
    public Links getLicenseLinks() { return licenseLinks; }
    public void setLicenseLinks(Links licenseLinks) { this.licenseLinks = licenseLinks; }
    public Links getWorkspacesLinks() { return workspacesLinks; }
    public void setWorkspacesLinks(Links workspacesLinks) { this.workspacesLinks = workspacesLinks; }
    public Links getIncomingfilesLinks() { return incomingfilesLinks; }
    public void setIncomingfilesLinks(Links incomingfilesLinks) { this.incomingfilesLinks = incomingfilesLinks; }
    public Links getIncomingFolderLinks() { return incomingFolderLinks; }
    public void setIncomingFolderLinks(Links incomingFolderLinks) { this.incomingFolderLinks = incomingFolderLinks; }
    public Links getOrganizationLink() { return organizationLink; }
    public void setOrganizationLink(Links organizationLink) { this.organizationLink = organizationLink; }
    /**
     * status is text and is returned exactly as set; no value is checked or mapped here.
     */
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
