/*
 * Holds one document's metadata and optional content as a value object whose sixteen fields are
 * set once by the constructor and read through getters, with no setters. InfoBuilder.build creates
 * instances by passing every field by position.
 */
package com.zoho.writer.model;

public class FileInfo {

    /**
     * Fields have package access, so classes in com.zoho.writer.model can read or overwrite them
     * directly and bypass the getters.
     */
    String resId, fileName, collabId, fileType;
    String userID, parentID, folderId;
    long createdTime, modifiedTime, deletedTime;
    int mimeType, fileStatus;
    String fileContent, syncTask;
    Object extras;
    String filePath;

    /**
     * Arguments are positional and many share String or long, so swapping two still compiles and
     * silently fills the wrong fields; this order and InfoBuilder.build must stay in step. The
     * parameter deleteTime is stored in deletedTime.
     */
    public FileInfo(String resId, String fileName, String collabId, String fileType,
                    String userID, String parentID, String folderId,
                    long createdTime, long modifiedTime, long deleteTime,
                    int mimeType, int fileStatus,
                    String fileContent, String syncTask, Object extras, String filePath) {

        this.resId = resId;
        this.fileName = fileName;
        this.collabId = collabId;
        this.fileType = fileType;
        this.userID = userID;
        this.parentID = parentID;
        this.folderId = folderId;
        this.createdTime = createdTime;

        this.modifiedTime = modifiedTime;
        this.deletedTime = deleteTime;
        this.mimeType = mimeType;
        this.fileStatus = fileStatus;

        this.fileContent = fileContent;
        this.syncTask = syncTask;
        // extras keeps the caller's reference, so later changes to that object show through
        // getExtras.
        this.extras = extras;

        this.filePath = filePath;
    }

    public String getResId() {
        return resId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCollabId() {
        return collabId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUserID() {
        return userID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getFolderId() {
        return folderId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public long getDeletedTime() {
        return deletedTime;
    }

    public int getMimeType() {
        return mimeType;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public String getFileContent() {
        return fileContent;
    }

    public String getSyncTask() {
        return syncTask;
    }

    public Object getExtras() {
        return extras;
    }

    public String getFilePath() {
        return filePath;
    }
}
