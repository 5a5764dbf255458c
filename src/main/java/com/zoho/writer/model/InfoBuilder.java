/*
 * Collects FileInfo values through chained setters, each storing one field and returning this
 * builder, then build hands them all to the FileInfo constructor in its fixed order. Any field
 * never set keeps the Java default, null for strings and objects and 0 for numbers, and nothing
 * checks for required values. build can be called more than once. Each call creates a new FileInfo
 * from the values set so far, so one builder can produce several objects that differ in a few
 * fields.
 */
package com.zoho.writer.model;

public class InfoBuilder {

    private String resId, fileName, collabId, fileType;
    private String userID, parentID, folderId;
    private long createdTime, modifiedTime, deletedTime;
    private int mimeType, fileStatus;
    private String fileContent, syncTask;
    private Object extras;
    private String filePath;


    public InfoBuilder setResourceId(String resId) {
        this.resId = resId;
        return this;
    }

    public InfoBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public InfoBuilder setCollabId(String collabId) {
        this.collabId = collabId;
        return this;
    }

    public InfoBuilder setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public InfoBuilder setUserId(String userID) {
        this.userID = userID;
        return this;
    }

    public InfoBuilder setParentId(String parentID) {
        this.parentID = parentID;
        return this;
    }

    public InfoBuilder setFolderId(String folderId) {
        this.folderId = folderId;
        return this;
    }

    public InfoBuilder setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public InfoBuilder setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
        return this;
    }

    public InfoBuilder setDeletedTime(long deletedTime) {
        this.deletedTime = deletedTime;
        return this;
    }

    public InfoBuilder setMimeType(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public InfoBuilder setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
        return this;
    }

    public InfoBuilder setFileContent(String fileContent) {
        this.fileContent = fileContent;
        return this;
    }

    public InfoBuilder setSyncTask(String syncTask) {
        this.syncTask = syncTask;
        return this;
    }

    public InfoBuilder setExtras(Object extras) {
        this.extras = extras;
        return this;
    }

    public InfoBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * The argument order must match the FileInfo constructor exactly, because strings and longs
     * are not checked by type against their meaning.
     */
    public FileInfo build() {
        return new FileInfo(resId, fileName, collabId, fileType,
                userID, parentID, folderId, createdTime, modifiedTime, deletedTime,
                mimeType, fileStatus, fileContent, syncTask, extras, filePath);
    }
}
