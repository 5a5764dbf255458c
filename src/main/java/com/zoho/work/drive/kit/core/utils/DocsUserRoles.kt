/*
 * Translates role identifiers into ZTeamDriveRoles constants from the team drive SDK. Two lookups
 * take integer server codes, one for files and one for folders, and log each code before mapping
 * it. A third lookup takes the kit's own Roles values. Codes 6 and 34 appear in both integer
 * tables and map to view-and-comment and view for either kind.
 */
package com.zoho.work.drive.kit.core.utils

import com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants
import com.zoho.work.drive.kit.core.constants.FileRoles
import com.zoho.work.drive.kit.core.constants.FolderRoles
import com.zoho.work.drive.kit.core.constants.Roles

object DocsUserRoles {

    // Maps a server role code to the SDK file role; unknown codes fall back to EDIT
    @JvmStatic
    fun getFileRoles(role: Int): ZTeamDriveRoles {
        Logger.print("-----Check DocsUserRolesLoader getFileRoles:$role")
        // Example: 33 gives VIEWANDFILL, while 3, which is organize in the folder table, falls
        // through to EDIT here.
        return when (role) {
            4 -> ZTeamDriveSDKConstants.FileRoles.SHARE
            6 -> ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT
            33 -> ZTeamDriveSDKConstants.FileRoles.VIEWANDFILL
            34 -> ZTeamDriveSDKConstants.FileRoles.VIEW
            else -> ZTeamDriveSDKConstants.FileRoles.EDIT
        }
    }

    // Maps a server role code to the SDK folder role; unknown codes fall back to EDIT
    @JvmStatic
    fun getFolderRoles(role: Int): ZTeamDriveRoles {
        Logger.print("-----Check DocsUserRolesLoader getFolderRoles:$role")

        // Code 7 (upload) exists only in this table, so a file share code of 4 passed here becomes
        // EDIT.
        return when (role) {
            3 -> ZTeamDriveSDKConstants.FolderRoles.ORGANIZE
            34 -> ZTeamDriveSDKConstants.FolderRoles.VIEW
            6 -> ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT
            7 -> ZTeamDriveSDKConstants.FolderRoles.UPLOAD
            else -> ZTeamDriveSDKConstants.FolderRoles.EDIT
        }

    }

    fun toTeamDriveRole(roles: Roles): ZTeamDriveRoles = when (roles) {
        FileRoles.SHARE -> ZTeamDriveSDKConstants.FileRoles.SHARE
        FileRoles.EDIT -> ZTeamDriveSDKConstants.FileRoles.EDIT
        FileRoles.VIEW_AND_COMMENT -> ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT
        FileRoles.VIEW_AND_FILL -> ZTeamDriveSDKConstants.FileRoles.VIEWANDFILL
        FileRoles.VIEW -> ZTeamDriveSDKConstants.FileRoles.VIEW
        FolderRoles.ORGANIZE -> ZTeamDriveSDKConstants.FolderRoles.ORGANIZE
        FolderRoles.EDIT -> ZTeamDriveSDKConstants.FolderRoles.EDIT
        FolderRoles.VIEW_AND_COMMENT -> ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT
        FolderRoles.VIEW -> ZTeamDriveSDKConstants.FolderRoles.VIEW
        FolderRoles.UPLOAD -> ZTeamDriveSDKConstants.FolderRoles.UPLOAD
    }
}
