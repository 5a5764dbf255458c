// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineData implements java.io.Serializable {
    public Boolean isOffline;
    public Integer offlineStatus;
    public Boolean isOfflineParentFolder;
    public String downloadPath;
    public Integer downloadPercentage;
    public Long offlineTime;
    public String rootParentID;
    public String folderDownloadStatus;

    public Boolean getIsOffline() { return isOffline; }
    public void setIsOffline(Boolean isOffline) { this.isOffline = isOffline; }
    public Integer getOfflineStatus() { return offlineStatus; }
    public void setOfflineStatus(Integer offlineStatus) { this.offlineStatus = offlineStatus; }
    public Boolean getIsOfflineParentFolder() { return isOfflineParentFolder; }
    public void setIsOfflineParentFolder(Boolean isOfflineParentFolder) { this.isOfflineParentFolder = isOfflineParentFolder; }
    public String getDownloadPath() { return downloadPath; }
    public void setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; }
    public Integer getDownloadPercentage() { return downloadPercentage; }
    public void setDownloadPercentage(Integer downloadPercentage) { this.downloadPercentage = downloadPercentage; }
    public Long getOfflineTime() { return offlineTime; }
    public void setOfflineTime(Long offlineTime) { this.offlineTime = offlineTime; }
    public String getRootParentID() { return rootParentID; }
    public void setRootParentID(String rootParentID) { this.rootParentID = rootParentID; }
    public String getFolderDownloadStatus() { return folderDownloadStatus; }
    public void setFolderDownloadStatus(String folderDownloadStatus) { this.folderDownloadStatus = folderDownloadStatus; }
}
