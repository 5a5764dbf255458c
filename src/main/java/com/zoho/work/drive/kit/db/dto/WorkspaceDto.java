/*
 * Holds one workspace record as a plain data object: identity and naming fields, creation and
 * last-access details, per-user flags and counts, per-view display preferences, and JSON:API link
 * sets. Jackson and the jsonapi-converter annotations decide how fields meet a payload. The status
 * and groupsCount fields are left out of JSON and change only through their setters. Every field
 * has a getter and setter pair that only reads or assigns, with no validation, so any value,
 * including null, is stored as given.
 */
package com.zoho.work.drive.kit.db.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.github.jasminb.jsonapi.Links;
import com.github.jasminb.jsonapi.annotations.RelationshipLinks;
import com.zoho.teamdrive.sdk.util.Capabilities;
import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;

public class WorkspaceDto {

    /**
     * Kept apart from resourceId: no code here connects the two ids, so setting one leaves the
     * other unchanged.
     */
    private String workspaceId;
    /**
     * Public, like isPublicWithinTeam, description and isPartof, so callers may assign it
     * directly; setName adds no logic, so both routes give the same result.
     */
    public String name;
    private String parentId;
    public Boolean isPublicWithinTeam;
    private String createdBy;
    private String createdByZuid;
    /**
     * createdTime and createdTimeInMilliseconds are independent fields, and neither setter touches
     * the other, so a caller that needs both forms must set both.
     */
    private String createdTime;
    private Long createdTimeInMilliseconds;
    public String description;
    private Boolean isBuiltIn;
    /**
     * Same split as the creation time: the text and millisecond forms of the last access are
     * stored separately and never reconciled.
     */
    private String lastAccessedTime;
    private Long lastAccessedTimeInMilliseconds;
    private String lastAccessedBy;
    public Boolean isPartof;
    private Integer collaboratorsCount;
    private Boolean isUnread;
    private Integer roleId;
    /**
     * Held as a String, unlike collaboratorsCount, so numeric use needs a parse and must allow for
     * null or non-digit text.
     */
    private String unreadCount;
    private Boolean isDefault;
    /**
     * The explicit null matches the default, so getCapabilities returns null until setCapabilities
     * is called.
     */
    private Capabilities capabilities = null;
    private Boolean isCurrentUserAdmin;
    private Boolean isShareAllowed;
    @JsonIgnore
    private int status;
    /**
     * Each list view has its own preference object; each starts null and is replaced whole by its
     * setter, never merged.
     */
    private ViewPreferenceInfo filesViewPref;
    private ViewPreferenceInfo sharedViewPref;
    private ViewPreferenceInfo unreadViewPref;
    private ViewPreferenceInfo incomingfilesViewPref;
    /**
     * Also ignored by Jackson; being a primitive long, an unset count reads as 0 rather than null.
     */
    @JsonIgnore
    private long groupsCount;
    private String resourceId;
    /**
     * Receives the resource-level links of this workspace's JSON:API document, as opposed to the
     * per-relationship links below.
     */
    @com.github.jasminb.jsonapi.annotations.Links
    private Links workspaceLinks;
    @RelationshipLinks("copy")
    private Links copyLinks;
    @RelationshipLinks("permissions")
    private Links permissionsLinks;
    @RelationshipLinks("files")
    private Links filesLinks;
    @RelationshipLinks("incomingfolders")
    private Links incomingfoldersLinks;
    @RelationshipLinks("incomingfiles")
    private Links incomingfileslinks;
    @RelationshipLinks("outgoingfiles")
    private Links outgoingfileslinks;
    @RelationshipLinks("mydrafts")
    private Links mydraftsLinks;
    @RelationshipLinks("trashedfiles")
    private Links trashedfilesLinks;
    @RelationshipLinks("unreadfiles")
    private Links unreadfilesLinks;
    @RelationshipLinks("folders")
    private Links foldersLinks;
    @RelationshipLinks("timeline")
    private Links timelineLinks;
    @RelationshipLinks("settings")
    private Links settingsLinks;
    /**
     * The relationship literally named links is stored here, apart from workspaceLinks, which
     * holds the resource's own links.
     */
    @RelationshipLinks("links")
    private Links linksoflinks;
    @RelationshipLinks("deletedfiles")
    private Links deletedFilesLinks;
    /**
     * The entity relationship maps to appEntityLinks, so the field name does not match the
     * relationship name; look it up through getAppEntityLinks.
     */
    @RelationshipLinks("entity")
    private Links appEntityLinks;
    private Boolean isOrgTeamFolder;

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Accessors for is-prefixed Boolean fields drop the prefix (getPublicWithinTeam, setBuiltIn,
     * getDefault and others), so the bean property name differs from the field name.
     */
    public Boolean getPublicWithinTeam() {
        return isPublicWithinTeam;
    }

    public void setPublicWithinTeam(Boolean publicWithinTeam) {
        isPublicWithinTeam = publicWithinTeam;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByZuid() {
        return createdByZuid;
    }

    public void setCreatedByZuid(String createdByZuid) {
        this.createdByZuid = createdByZuid;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Long getCreatedTimeInMilliseconds() {
        return createdTimeInMilliseconds;
    }

    public void setCreatedTimeInMilliseconds(Long createdTimeInMilliseconds) {
        this.createdTimeInMilliseconds = createdTimeInMilliseconds;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getBuiltIn() {
        return isBuiltIn;
    }

    public void setBuiltIn(Boolean builtIn) {
        isBuiltIn = builtIn;
    }

    public String getLastAccessedTime() {
        return lastAccessedTime;
    }

    public void setLastAccessedTime(String lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }

    public Long getLastAccessedTimeInMilliseconds() {
        return lastAccessedTimeInMilliseconds;
    }

    public void setLastAccessedTimeInMilliseconds(Long lastAccessedTimeInMilliseconds) {
        this.lastAccessedTimeInMilliseconds = lastAccessedTimeInMilliseconds;
    }

    public String getLastAccessedBy() {
        return lastAccessedBy;
    }

    public void setLastAccessedBy(String lastAccessedBy) {
        this.lastAccessedBy = lastAccessedBy;
    }

    public Boolean getPartof() {
        return isPartof;
    }

    public void setPartof(Boolean partof) {
        isPartof = partof;
    }

    public Integer getCollaboratorsCount() {
        return collaboratorsCount;
    }

    public void setCollaboratorsCount(Integer collaboratorsCount) {
        this.collaboratorsCount = collaboratorsCount;
    }

    public Boolean getUnread() {
        return isUnread;
    }

    public void setUnread(Boolean unread) {
        isUnread = unread;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    public Boolean getCurrentUserAdmin() {
        return isCurrentUserAdmin;
    }

    public void setCurrentUserAdmin(Boolean currentUserAdmin) {
        isCurrentUserAdmin = currentUserAdmin;
    }

    public Boolean getShareAllowed() {
        return isShareAllowed;
    }

    public void setShareAllowed(Boolean shareAllowed) {
        isShareAllowed = shareAllowed;
    }

    /**
     * Returns 0 when setStatus was never called, since no JSON value can fill this field.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGroupsCount() {
        return groupsCount;
    }

    public void setGroupsCount(long groupsCount) {
        this.groupsCount = groupsCount;
    }

    public Links getWorkspaceLinks() {
        return workspaceLinks;
    }

    public void setWorkspaceLinks(Links workspaceLinks) {
        this.workspaceLinks = workspaceLinks;
    }

    public Links getPermissionsLinks() {
        return permissionsLinks;
    }

    public void setPermissionsLinks(Links permissionsLinks) {
        this.permissionsLinks = permissionsLinks;
    }

    public Links getFilesLinks() {
        return filesLinks;
    }

    public void setFilesLinks(Links filesLinks) {
        this.filesLinks = filesLinks;
    }

    public Links getTrashedfilesLinks() {
        return trashedfilesLinks;
    }

    public void setTrashedfilesLinks(Links trashedfilesLinks) {
        this.trashedfilesLinks = trashedfilesLinks;
    }

    public Links getIncomingfoldersLinks() {
        return incomingfoldersLinks;
    }

    public void setIncomingfoldersLinks(Links incomingfoldersLinks) {
        this.incomingfoldersLinks = incomingfoldersLinks;
    }

    public Links getMydraftsLinks() {
        return mydraftsLinks;
    }

    public void setMydraftsLinks(Links mydraftsLinks) {
        this.mydraftsLinks = mydraftsLinks;
    }

    public Links getUnreadfilesLinks() {
        return unreadfilesLinks;
    }

    public void setUnreadfilesLinks(Links unreadfilesLinks) {
        this.unreadfilesLinks = unreadfilesLinks;
    }

    public Links getFoldersLinks() {
        return foldersLinks;
    }

    public void setFoldersLinks(Links foldersLinks) {
        this.foldersLinks = foldersLinks;
    }

    public Links getTimelineLinks() {
        return timelineLinks;
    }

    public void setTimelineLinks(Links timelineLinks) {
        this.timelineLinks = timelineLinks;
    }

    public Links getIncomingfileslinks() {
        return incomingfileslinks;
    }

    public void setIncomingfileslinks(Links incomingfileslinks) {
        this.incomingfileslinks = incomingfileslinks;
    }

    public Links getOutgoingfileslinks() {
        return outgoingfileslinks;
    }

    public void setOutgoingfileslinks(Links outgoingfileslinks) {
        this.outgoingfileslinks = outgoingfileslinks;
    }

    public Links getSettingsLinks() {
        return settingsLinks;
    }

    public void setSettingsLinks(Links settingsLinks) {
        this.settingsLinks = settingsLinks;
    }

    public Links getDeletedFilesLinks() {
        return deletedFilesLinks;
    }

    public void setDeletedFilesLinks(Links deletedFilesLinks) {
        this.deletedFilesLinks = deletedFilesLinks;
    }

    public Links getCopyLinks() {
        return copyLinks;
    }

    public void setCopyLinks(Links copyLinks) {
        this.copyLinks = copyLinks;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public ViewPreferenceInfo getFilesViewPref() {
        return filesViewPref;
    }

    public void setFilesViewPref(ViewPreferenceInfo filesViewPref) {
        this.filesViewPref = filesViewPref;
    }

    public ViewPreferenceInfo getSharedViewPref() {
        return sharedViewPref;
    }

    public void setSharedViewPref(ViewPreferenceInfo sharedViewPref) {
        this.sharedViewPref = sharedViewPref;
    }

    public ViewPreferenceInfo getUnreadViewPref() {
        return unreadViewPref;
    }

    public void setUnreadViewPref(ViewPreferenceInfo unreadViewPref) {
        this.unreadViewPref = unreadViewPref;
    }

    public ViewPreferenceInfo getIncomingfilesViewPref() {
        return incomingfilesViewPref;
    }

    public void setIncomingfilesViewPref(ViewPreferenceInfo incomingfilesViewPref) {
        this.incomingfilesViewPref = incomingfilesViewPref;
    }

    public Links getLinksoflinks() {
        return linksoflinks;
    }

    public void setLinksoflinks(Links linksoflinks) {
        this.linksoflinks = linksoflinks;
    }

    public Links getAppEntityLinks() {
        return appEntityLinks;
    }

    public void setAppEntityLinks(Links appEntityLinks) {
        this.appEntityLinks = appEntityLinks;
    }

    /**
     * Returns null when the flag was never supplied, so a caller that unboxes it in a condition
     * must handle null first.
     */
    public Boolean getOrgTeamFolder() {
        return isOrgTeamFolder;
    }

    public void setOrgTeamFolder(Boolean orgTeamFolder) {
        isOrgTeamFolder = orgTeamFolder;
    }
}
