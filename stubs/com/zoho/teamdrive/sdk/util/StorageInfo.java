// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.util;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.model.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StorageInfo implements java.io.Serializable {
    public String size;
    public String storageUsed;
    public String filesCount;
    public String foldersCount;
    public Long sizeInBytes;
    public Long storageUsedInBytes;

    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getStorageUsed() { return storageUsed; }
    public void setStorageUsed(String storageUsed) { this.storageUsed = storageUsed; }
    public String getFilesCount() { return filesCount; }
    public void setFilesCount(String filesCount) { this.filesCount = filesCount; }
    public String getFoldersCount() { return foldersCount; }
    public void setFoldersCount(String foldersCount) { this.foldersCount = foldersCount; }
    public Long getSizeInBytes() { return sizeInBytes; }
    public void setSizeInBytes(Long sizeInBytes) { this.sizeInBytes = sizeInBytes; }
    public Long getStorageUsedInBytes() { return storageUsedInBytes; }
    public void setStorageUsedInBytes(Long storageUsedInBytes) { this.storageUsedInBytes = storageUsedInBytes; }
}
