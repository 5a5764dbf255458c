// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: a value the server sends inside a resource.
package com.zoho.teamdrive.sdk.model;

import java.util.*;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zoho.teamdrive.sdk.util.*;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceProperty implements java.io.Serializable {
    public String resourceId;
    public StorageInfo storageInfo;
    public CountInfo countInfo;

    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    public StorageInfo getStorageInfo() { return storageInfo; }
    public void setStorageInfo(StorageInfo storageInfo) { this.storageInfo = storageInfo; }
    public CountInfo getCountInfo() { return countInfo; }
    public void setCountInfo(CountInfo countInfo) { this.countInfo = countInfo; }
}
