/*
 * Declares how an opened folder is reported: a subfolder by ID, a workspace root with its
 * Workspace, or a private space root with its PrivateSpace, each with the clicked Files.
 */
package com.zoho.work.drive.kit.interfaces;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.PrivateSpace;
import com.zoho.teamdrive.sdk.model.Workspace;

/** A folder opened from a list or from the breadcrumb. */
public interface IFolderNavigationListener {
    void onSubFolderClicked(String subFolderID, Files clickedFilesObject);

    void onRootFolderClicked(String rootFolderID, Workspace workspaceObject, Files clickedFilesObject);

    void onPrivateSpaceRootFolderClicked(String privateSpaceID, PrivateSpace privateSpaceObject, Files clickedFilesObject);
}
