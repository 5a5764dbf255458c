/*
 * Holds the identifiers, credentials, location and sharing details of one document for the editor
 * module. Every value is set once by the constructor and is only read back through the getters,
 * since the class has no setters.
 */
package com.zoho.writer.editormodule;

public class DocumentInfo {

    private String authToken;

    private String fileName;

    private String resId;

    private String collabId;

    private String zuId;

    private String localFilePath;

    private boolean isOfflineDocument;

    /**
     * Kept as a plain string; nothing here checks it against the keys mapped to 0 to 4 in
     * Constants.shareTypes.
     */
    private String shareType;

    private String dcHasPfx;

    private String apiKEY;

    private String dcPfx;

    private String dcSfx;

    /**
     * The parameter order differs from the field order (resid and collabid come before authtoken),
     * and each value is stored as given, with no null or empty checks.
     */
    public DocumentInfo(String resid, String collabid, String authtoken, String filename, String zuid, String localFilePath, boolean isOfflineDocument, String apiKEY, String shareType, String dcHasPfx, String dcPfx, String dcSfx) {
        this.resId = resid;
        this.collabId = collabid;
        this.authToken = authtoken;
        this.fileName = filename;
        this.zuId = zuid;
        this.localFilePath = localFilePath;
        this.isOfflineDocument = isOfflineDocument;
        this.apiKEY = apiKEY;
        this.shareType = shareType;
        this.dcHasPfx = dcHasPfx;
        this.dcPfx = dcPfx;
        this.dcSfx = dcSfx;
    }

    public String getShareType() {
        return shareType;
    }

    public String getApiKEY() {
        return apiKEY;
    }

    public String getResId() {
        return resId;
    }

    public String getCollabId() {
        return collabId;
    }

    public String getDcHasPfx() {
        return dcHasPfx;
    }

    public String getDcPfx() {
        return dcPfx;
    }

    public String getDcSfx() {
        return dcSfx;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getFileName() {
        return fileName;
    }

    public String getZuId() {
        return zuId;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public boolean isOfflineDocument() {
        return this.isOfflineDocument;
    }
    
}
