// Room entity of the teamInfo table (its generated DAO code is in the tree; fields as that code reads and writes them).
package com.zoho.work.drive.kit.db.dto;

import com.github.jasminb.jsonapi.Links;
import com.zoho.teamdrive.sdk.util.Capabilities;
import java.util.ArrayList;
import java.util.List;
import androidx.room.Entity;

/**
 * Each field is a boxed or reference type, so every teamInfo column written from this class
 * accepts null, and a value the server left out stays null rather than becoming 0 or false. Room
 * names each column after its field, so renaming a field here renames the column that the stored
 * table is expected to have.
 */
@Entity(tableName = "teamInfo")
public class TeamDto {
    /**
     * createdTime, createdTimeI18 and createdTimeInMillisecond are separate columns, and so are
     * the three modified-time fields. Each setter writes only its own field, so code that changes
     * a team's time must set every form its readers use, or the forms will disagree.
     */
    public String createdTime;
    public String modifiedTime;
    public Long createdTimeInMillisecond;
    public Long modifiedTimeInMillisecond;
    public String sharedStatus;
    /**
     * Capabilities, like the Links type of the link fields further down, is an object that Room
     * can store only through a type converter; the Kotlin TeamDto on the same teamInfo table names
     * CapabilitiesConverters and LinksConverters for these types.
     */
    public Capabilities capabilities;
    /**
     * This flag, like currentUserSuperAdmin, newNotification, partof, discoverable,
     * directoryEnabled and unread, has no is prefix, although the matching Kotlin TeamDto
     * properties carry one; isGuestUser and isPreferred keep the prefix here. When matching
     * columns between the two classes, use these field names exactly as written.
     */
    public Boolean currentUserAdmin;
    public Integer roleId;
    public Integer memberStatus;
    public String superadminContact;
    public Boolean currentUserSuperAdmin;
    public Boolean newNotification;
    /**
     * Counts are boxed Long and Integer values, so a count of zero is stored as 0 while a count
     * the server did not send stays null; code that sums or compares them has to handle null
     * first.
     */
    public Long notificationCount;
    public Integer planType;
    /**
     * The underscore is kept in this field and in getLicense_status and setLicense_status, so the
     * column is named license_status, the same spelling the Kotlin TeamDto uses.
     */
    public Integer license_status;
    public String linkStartCharacters;
    public String createdTimeI18;
    public String modifiedTimeI18;
    public Long unreadCount;
    public Boolean partof;
    public Boolean discoverable;
    public Integer userCount;
    public Boolean directoryEnabled;
    public Boolean unread;
    public String invitedBy;
    public String parentId;
    /**
     * Each Links field holds one JSON:API links object and stores it whole in its own column; a
     * null object stays null, and nothing here checks that a link is present before it is read.
     */
    public Links teamLinks;
    public Links workspacesLinks;
    public Links usersLinks;
    public Links eventsLinks;
    public Links currentuserLinks;
    public Links recordsLinks;
    public Links recordsuggestionsLinks;
    public Integer productType;
    public String owner;
    public Links timelineLinks;
    public Links accessChartDataLinks;
    public Links settingsLinks;
    public Links groupsLinks;
    public Links licenseLinks;
    public Boolean isGuestUser;
    public String id;
    public String name;
    public String description;
    public String color;
    /**
     * isPreferred is a Boolean that may be null, so a plain if on getIsPreferred() unboxes it and
     * throws a NullPointerException for a team whose flag was never set; Boolean.TRUE.equals(...)
     * reads null as not preferred.
     */
    public Boolean isPreferred;

    /**
     * The accessors are plain pass-throughs with no checks or defaults: each getter returns
     * exactly what was last stored, null included, and because the fields are public, writing a
     * field directly has the same effect as calling its setter.
     */
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public String getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(String modifiedTime) { this.modifiedTime = modifiedTime; }
    public Long getCreatedTimeInMillisecond() { return createdTimeInMillisecond; }
    public void setCreatedTimeInMillisecond(Long createdTimeInMillisecond) { this.createdTimeInMillisecond = createdTimeInMillisecond; }
    public Long getModifiedTimeInMillisecond() { return modifiedTimeInMillisecond; }
    public void setModifiedTimeInMillisecond(Long modifiedTimeInMillisecond) { this.modifiedTimeInMillisecond = modifiedTimeInMillisecond; }
    public String getSharedStatus() { return sharedStatus; }
    public void setSharedStatus(String sharedStatus) { this.sharedStatus = sharedStatus; }
    public Capabilities getCapabilities() { return capabilities; }
    public void setCapabilities(Capabilities capabilities) { this.capabilities = capabilities; }
    /**
     * Both admin getters return Boolean rather than boolean, so the null caution given for
     * isPreferred applies to them too.
     */
    public Boolean getCurrentUserAdmin() { return currentUserAdmin; }
    public void setCurrentUserAdmin(Boolean currentUserAdmin) { this.currentUserAdmin = currentUserAdmin; }
    public Integer getRoleId() { return roleId; }
    public void setRoleId(Integer roleId) { this.roleId = roleId; }
    public Integer getMemberStatus() { return memberStatus; }
    public void setMemberStatus(Integer memberStatus) { this.memberStatus = memberStatus; }
    public String getSuperadminContact() { return superadminContact; }
    public void setSuperadminContact(String superadminContact) { this.superadminContact = superadminContact; }
    public Boolean getCurrentUserSuperAdmin() { return currentUserSuperAdmin; }
    public void setCurrentUserSuperAdmin(Boolean currentUserSuperAdmin) { this.currentUserSuperAdmin = currentUserSuperAdmin; }
    public Boolean getNewNotification() { return newNotification; }
    public void setNewNotification(Boolean newNotification) { this.newNotification = newNotification; }
    public Long getNotificationCount() { return notificationCount; }
    public void setNotificationCount(Long notificationCount) { this.notificationCount = notificationCount; }
    public Integer getPlanType() { return planType; }
    public void setPlanType(Integer planType) { this.planType = planType; }
    public Integer getLicense_status() { return license_status; }
    public void setLicense_status(Integer license_status) { this.license_status = license_status; }
    public String getLinkStartCharacters() { return linkStartCharacters; }
    public void setLinkStartCharacters(String linkStartCharacters) { this.linkStartCharacters = linkStartCharacters; }
    public String getCreatedTimeI18() { return createdTimeI18; }
    public void setCreatedTimeI18(String createdTimeI18) { this.createdTimeI18 = createdTimeI18; }
    public String getModifiedTimeI18() { return modifiedTimeI18; }
    public void setModifiedTimeI18(String modifiedTimeI18) { this.modifiedTimeI18 = modifiedTimeI18; }
    /**
     * getUnreadCount returns the boxed Long; assigning it to a long unboxes it and throws when the
     * column held null.
     */
    public Long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(Long unreadCount) { this.unreadCount = unreadCount; }
    public Boolean getPartof() { return partof; }
    public void setPartof(Boolean partof) { this.partof = partof; }
    public Boolean getDiscoverable() { return discoverable; }
    public void setDiscoverable(Boolean discoverable) { this.discoverable = discoverable; }
    public Integer getUserCount() { return userCount; }
    public void setUserCount(Integer userCount) { this.userCount = userCount; }
    public Boolean getDirectoryEnabled() { return directoryEnabled; }
    public void setDirectoryEnabled(Boolean directoryEnabled) { this.directoryEnabled = directoryEnabled; }
    public Boolean getUnread() { return unread; }
    public void setUnread(Boolean unread) { this.unread = unread; }
    public String getInvitedBy() { return invitedBy; }
    public void setInvitedBy(String invitedBy) { this.invitedBy = invitedBy; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public Links getTeamLinks() { return teamLinks; }
    public void setTeamLinks(Links teamLinks) { this.teamLinks = teamLinks; }
    public Links getWorkspacesLinks() { return workspacesLinks; }
    public void setWorkspacesLinks(Links workspacesLinks) { this.workspacesLinks = workspacesLinks; }
    public Links getUsersLinks() { return usersLinks; }
    public void setUsersLinks(Links usersLinks) { this.usersLinks = usersLinks; }
    public Links getEventsLinks() { return eventsLinks; }
    public void setEventsLinks(Links eventsLinks) { this.eventsLinks = eventsLinks; }
    public Links getCurrentuserLinks() { return currentuserLinks; }
    public void setCurrentuserLinks(Links currentuserLinks) { this.currentuserLinks = currentuserLinks; }
    public Links getRecordsLinks() { return recordsLinks; }
    public void setRecordsLinks(Links recordsLinks) { this.recordsLinks = recordsLinks; }
    public Links getRecordsuggestionsLinks() { return recordsuggestionsLinks; }
    public void setRecordsuggestionsLinks(Links recordsuggestionsLinks) { this.recordsuggestionsLinks = recordsuggestionsLinks; }
    public Integer getProductType() { return productType; }
    public void setProductType(Integer productType) { this.productType = productType; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public Links getTimelineLinks() { return timelineLinks; }
    public void setTimelineLinks(Links timelineLinks) { this.timelineLinks = timelineLinks; }
    public Links getAccessChartDataLinks() { return accessChartDataLinks; }
    public void setAccessChartDataLinks(Links accessChartDataLinks) { this.accessChartDataLinks = accessChartDataLinks; }
    public Links getSettingsLinks() { return settingsLinks; }
    public void setSettingsLinks(Links settingsLinks) { this.settingsLinks = settingsLinks; }
    public Links getGroupsLinks() { return groupsLinks; }
    public void setGroupsLinks(Links groupsLinks) { this.groupsLinks = groupsLinks; }
    public Links getLicenseLinks() { return licenseLinks; }
    public void setLicenseLinks(Links licenseLinks) { this.licenseLinks = licenseLinks; }
    /**
     * getIsGuestUser and getIsPreferred keep the is prefix in the accessor name, while getPartof
     * and getUnread, whose fields dropped the prefix, do not.
     */
    public Boolean getIsGuestUser() { return isGuestUser; }
    public void setIsGuestUser(Boolean isGuestUser) { this.isGuestUser = isGuestUser; }
    /**
     * id is an ordinary nullable field here, set only through setId or direct assignment; nothing
     * in this class gives it a value.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public Boolean getIsPreferred() { return isPreferred; }
    public void setIsPreferred(Boolean isPreferred) { this.isPreferred = isPreferred; }
}
