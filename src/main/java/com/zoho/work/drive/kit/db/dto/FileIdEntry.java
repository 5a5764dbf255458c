package com.zoho.work.drive.kit.db.dto;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of fileIdEntry: a resource whose list has been fetched, with the page count it was
 * fetched with (the table FilesAppDataBase_Impl creates).
 */
@Entity(tableName = "fileIdEntry")
public class FileIdEntry {
    @PrimaryKey
    @NonNull
    private String resourceID = "";
    private String parentID;
    private int pagingCount;

    @NonNull
    public String getResourceID() { return resourceID; }
    public void setResourceID(@NonNull String resourceID) { this.resourceID = resourceID; }
    public String getParentID() { return parentID; }
    public void setParentID(String parentID) { this.parentID = parentID; }
    public int getPagingCount() { return pagingCount; }
    public void setPagingCount(int pagingCount) { this.pagingCount = pagingCount; }
}
