/*
 * Serializable result record that bundles a file's Permission and SDK Files object with its name,
 * a link type as both a string and an int, a download location and a success flag. Everything
 * arrives through one constructor, and the public fields can also be changed directly or through
 * setters.
 */
package com.zoho.work.drive.kit.Model;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Permission;

import java.io.Serializable;

public class WDFilesPickerObject implements Serializable {
    public boolean isAPISuccess;
    public Permission filePermission;
    public String fileName;
    public String selectedLinkType;
    public int shareLinkType;
    public String fileDownloadLocation;
    public Files filesObject;

    /**
     * Declares throws Exception although the assignments throw nothing, so every caller must still
     * catch or declare Exception; arguments are stored as given, with no null checks.
     */
    public WDFilesPickerObject(Permission filePermission, String fileName, String selectedLinkType, int shareLinkType, boolean isAPISuccess, String fileDownloadLocation, Files filesObject) throws Exception {
        this.filePermission = filePermission;
        this.fileName = fileName;
        this.selectedLinkType = selectedLinkType;
        this.shareLinkType = shareLinkType;
        this.isAPISuccess = isAPISuccess;
        this.fileDownloadLocation = fileDownloadLocation;
        this.filesObject = filesObject;

    }

    public Permission getFilePermission() {
        return filePermission;
    }

    public void setFilePermission(Permission filePermission) {
        this.filePermission = filePermission;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSelectedLinkType() {
        return selectedLinkType;
    }

    public void setSelectedLinkType(String selectedLinkType) {
        this.selectedLinkType = selectedLinkType;
    }

    public int getShareLinkType() {
        return shareLinkType;
    }

    public void setShareLinkType(int shareLinkType) {
        this.shareLinkType = shareLinkType;
    }

    public boolean isAPISuccess() {
        return isAPISuccess;
    }

    /**
     * The field, the getter and this setter use different spellings for the same flag;
     * isAPISuccess() reads what this writes.
     */
    public void setAPISuccess(boolean APISuccess) {
        isAPISuccess = APISuccess;
    }

    public String getFileDownloadLocation() {
        return fileDownloadLocation;
    }

    public void setFileDownloadLocation(String fileDownloadLocation) {
        this.fileDownloadLocation = fileDownloadLocation;
    }

    public Files getFilesObject() {
        return filesObject;
    }

    public void setFilesObject(Files filesObject) {
        this.filesObject = filesObject;
    }
}
