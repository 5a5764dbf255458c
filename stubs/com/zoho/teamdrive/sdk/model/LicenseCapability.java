// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LicenseCapability implements java.io.Serializable {
    public Boolean canListTeamFolders;
    public Boolean canCreateTeamFolders;
    public Boolean canBrowseTeamFolders;
    public Boolean canInviteUserToTeam;
    public Boolean canUseDesktopSync;
    public Boolean canshareSubFolder;
    public Boolean canShareWithPasswordProtected;
    public Boolean canShareLinkExternally;
    public Boolean canViewFileActivity;
    public Boolean canViewUnreadNotifications;
    public Boolean canViewAdminDashboard;
    public Boolean canViewAdminConsole;
    public Boolean canDoCustomBranding;
    public Boolean canViewFileAccessStats;
    public Boolean canViewTeamFolderActivity;
    public Boolean canEnableZohoDirectory;
    public Boolean canDoAdminGovernance;
    public Boolean canViewAuditReports;
    public Boolean canViewZipPreview;
    public Boolean canExtractZip;
    public Boolean canLockFile;
    public Boolean canDoSAML;
    public Boolean canViewGroups;
    public Boolean canShowPendingInvitationStats;
    public Boolean canShowAdminChangeTfTypeSettings;
    public Boolean canShowAdminDiscoverableTeam;
    public Boolean canShowAdminTeamFolderTab;
    public Boolean canCreateZip;
    public Boolean canShowCustomFields;
    public Boolean canShowWorkFlow;
    public Integer allowedStorage;
    public Integer maxFileSizeForUpload;
    public Long maxFileSizeForUploadInBytes;

    public Boolean getCanListTeamFolders() { return canListTeamFolders; }
    public void setCanListTeamFolders(Boolean canListTeamFolders) { this.canListTeamFolders = canListTeamFolders; }
    public Boolean getCanCreateTeamFolders() { return canCreateTeamFolders; }
    public void setCanCreateTeamFolders(Boolean canCreateTeamFolders) { this.canCreateTeamFolders = canCreateTeamFolders; }
    public Boolean getCanBrowseTeamFolders() { return canBrowseTeamFolders; }
    public void setCanBrowseTeamFolders(Boolean canBrowseTeamFolders) { this.canBrowseTeamFolders = canBrowseTeamFolders; }
    public Boolean getCanInviteUserToTeam() { return canInviteUserToTeam; }
    public void setCanInviteUserToTeam(Boolean canInviteUserToTeam) { this.canInviteUserToTeam = canInviteUserToTeam; }
    public Boolean getCanUseDesktopSync() { return canUseDesktopSync; }
    public void setCanUseDesktopSync(Boolean canUseDesktopSync) { this.canUseDesktopSync = canUseDesktopSync; }
    public Boolean getCanshareSubFolder() { return canshareSubFolder; }
    public void setCanshareSubFolder(Boolean canshareSubFolder) { this.canshareSubFolder = canshareSubFolder; }
    public Boolean getCanShareWithPasswordProtected() { return canShareWithPasswordProtected; }
    public void setCanShareWithPasswordProtected(Boolean canShareWithPasswordProtected) { this.canShareWithPasswordProtected = canShareWithPasswordProtected; }
    public Boolean getCanShareLinkExternally() { return canShareLinkExternally; }
    public void setCanShareLinkExternally(Boolean canShareLinkExternally) { this.canShareLinkExternally = canShareLinkExternally; }
    public Boolean getCanViewFileActivity() { return canViewFileActivity; }
    public void setCanViewFileActivity(Boolean canViewFileActivity) { this.canViewFileActivity = canViewFileActivity; }
    public Boolean getCanViewUnreadNotifications() { return canViewUnreadNotifications; }
    public void setCanViewUnreadNotifications(Boolean canViewUnreadNotifications) { this.canViewUnreadNotifications = canViewUnreadNotifications; }
    public Boolean getCanViewAdminDashboard() { return canViewAdminDashboard; }
    public void setCanViewAdminDashboard(Boolean canViewAdminDashboard) { this.canViewAdminDashboard = canViewAdminDashboard; }
    public Boolean getCanViewAdminConsole() { return canViewAdminConsole; }
    public void setCanViewAdminConsole(Boolean canViewAdminConsole) { this.canViewAdminConsole = canViewAdminConsole; }
    public Boolean getCanDoCustomBranding() { return canDoCustomBranding; }
    public void setCanDoCustomBranding(Boolean canDoCustomBranding) { this.canDoCustomBranding = canDoCustomBranding; }
    public Boolean getCanViewFileAccessStats() { return canViewFileAccessStats; }
    public void setCanViewFileAccessStats(Boolean canViewFileAccessStats) { this.canViewFileAccessStats = canViewFileAccessStats; }
    public Boolean getCanViewTeamFolderActivity() { return canViewTeamFolderActivity; }
    public void setCanViewTeamFolderActivity(Boolean canViewTeamFolderActivity) { this.canViewTeamFolderActivity = canViewTeamFolderActivity; }
    public Boolean getCanEnableZohoDirectory() { return canEnableZohoDirectory; }
    public void setCanEnableZohoDirectory(Boolean canEnableZohoDirectory) { this.canEnableZohoDirectory = canEnableZohoDirectory; }
    public Boolean getCanDoAdminGovernance() { return canDoAdminGovernance; }
    public void setCanDoAdminGovernance(Boolean canDoAdminGovernance) { this.canDoAdminGovernance = canDoAdminGovernance; }
    public Boolean getCanViewAuditReports() { return canViewAuditReports; }
    public void setCanViewAuditReports(Boolean canViewAuditReports) { this.canViewAuditReports = canViewAuditReports; }
    public Boolean getCanViewZipPreview() { return canViewZipPreview; }
    public void setCanViewZipPreview(Boolean canViewZipPreview) { this.canViewZipPreview = canViewZipPreview; }
    public Boolean getCanExtractZip() { return canExtractZip; }
    public void setCanExtractZip(Boolean canExtractZip) { this.canExtractZip = canExtractZip; }
    public Boolean getCanLockFile() { return canLockFile; }
    public void setCanLockFile(Boolean canLockFile) { this.canLockFile = canLockFile; }
    public Boolean getCanDoSAML() { return canDoSAML; }
    public void setCanDoSAML(Boolean canDoSAML) { this.canDoSAML = canDoSAML; }
    public Boolean getCanViewGroups() { return canViewGroups; }
    public void setCanViewGroups(Boolean canViewGroups) { this.canViewGroups = canViewGroups; }
    public Boolean getCanShowPendingInvitationStats() { return canShowPendingInvitationStats; }
    public void setCanShowPendingInvitationStats(Boolean canShowPendingInvitationStats) { this.canShowPendingInvitationStats = canShowPendingInvitationStats; }
    public Boolean getCanShowAdminChangeTfTypeSettings() { return canShowAdminChangeTfTypeSettings; }
    public void setCanShowAdminChangeTfTypeSettings(Boolean canShowAdminChangeTfTypeSettings) { this.canShowAdminChangeTfTypeSettings = canShowAdminChangeTfTypeSettings; }
    public Boolean getCanShowAdminDiscoverableTeam() { return canShowAdminDiscoverableTeam; }
    public void setCanShowAdminDiscoverableTeam(Boolean canShowAdminDiscoverableTeam) { this.canShowAdminDiscoverableTeam = canShowAdminDiscoverableTeam; }
    public Boolean getCanShowAdminTeamFolderTab() { return canShowAdminTeamFolderTab; }
    public void setCanShowAdminTeamFolderTab(Boolean canShowAdminTeamFolderTab) { this.canShowAdminTeamFolderTab = canShowAdminTeamFolderTab; }
    public Boolean getCanCreateZip() { return canCreateZip; }
    public void setCanCreateZip(Boolean canCreateZip) { this.canCreateZip = canCreateZip; }
    public Boolean getCanShowCustomFields() { return canShowCustomFields; }
    public void setCanShowCustomFields(Boolean canShowCustomFields) { this.canShowCustomFields = canShowCustomFields; }
    public Boolean getCanShowWorkFlow() { return canShowWorkFlow; }
    public void setCanShowWorkFlow(Boolean canShowWorkFlow) { this.canShowWorkFlow = canShowWorkFlow; }
    public Integer getAllowedStorage() { return allowedStorage; }
    public void setAllowedStorage(Integer allowedStorage) { this.allowedStorage = allowedStorage; }
    public Integer getMaxFileSizeForUpload() { return maxFileSizeForUpload; }
    public void setMaxFileSizeForUpload(Integer maxFileSizeForUpload) { this.maxFileSizeForUpload = maxFileSizeForUpload; }
    public Long getMaxFileSizeForUploadInBytes() { return maxFileSizeForUploadInBytes; }
    public void setMaxFileSizeForUploadInBytes(Long maxFileSizeForUploadInBytes) { this.maxFileSizeForUploadInBytes = maxFileSizeForUploadInBytes; }
}
