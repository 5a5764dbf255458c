package com.zoho.work.drive.kit.interfaces;

import com.zoho.teamdrive.sdk.model.Files;

/** A folder opened from a list or from the breadcrumb. */
public interface IFolderNavigationListener {
    void onSubFolderClicked(String subFolderID, Files clickedFilesObject);
}
