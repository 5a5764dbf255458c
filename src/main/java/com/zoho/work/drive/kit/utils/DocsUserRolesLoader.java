/*
 * Translates numeric role codes into the SDK's ZTeamDriveRoles constants, with one static lookup
 * per scope: group, workspace, file, folder, team and enterprise. Each method first logs the
 * incoming code through PrintLogUtils, then maps it with a switch. Codes are scope-specific: 30 is
 * the admin code for groups but the member code for teams and enterprises, while 31 is member for
 * groups but admin for teams and enterprises. Any unlisted code falls back to a member or
 * edit-level role instead of failing.
 */
package com.zoho.work.drive.kit.utils;

import com.zoho.teamdrive.sdk.constants.ZTeamDriveRoles;
import com.zoho.teamdrive.sdk.constants.ZTeamDriveSDKConstants;

public class DocsUserRolesLoader {

    public static ZTeamDriveRoles getGroupRoles(int roles) {
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getGroupRoles:"+roles);
        // Only 30 selects GROUP_ADMIN; 31 and every other code give GROUP_MEMBER.
        switch (roles) {
            case 30:
                return ZTeamDriveSDKConstants.GroupRoles.GROUP_ADMIN;
            case 31:
                return ZTeamDriveSDKConstants.GroupRoles.GROUP_MEMBER;
            default:
                return ZTeamDriveSDKConstants.GroupRoles.GROUP_MEMBER;
        }
    }

    public static ZTeamDriveRoles getWorkSpaceRoles (int roles) {
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getWorkSpaceRoles:"+roles);
        // Unlisted codes such as 3 or 4 give EDITOR, the same result as code 5.
        switch (roles) {
            case 1:
                return ZTeamDriveSDKConstants.WorkspaceRoles.ADMIN;
            case 2:
                return ZTeamDriveSDKConstants.WorkspaceRoles.ORGANIZER;
            case 5:
                return ZTeamDriveSDKConstants.WorkspaceRoles.EDITOR;
            case 6:
                return ZTeamDriveSDKConstants.WorkspaceRoles.VIEWER;
            default:
                return ZTeamDriveSDKConstants.WorkspaceRoles.EDITOR;
        }
    }

    public static ZTeamDriveRoles getFileRoles(int role) {
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getFileRoles:"+role);
        // Codes 5 and 6 mean EDIT and VIEWANDCOMMENT here as in the folder mapping, while 33 is a
        // file-only code; unknown codes give EDIT.
        switch (role) {
            case 34:
                return ZTeamDriveSDKConstants.FileRoles.VIEW;
            case 6:
                return ZTeamDriveSDKConstants.FileRoles.VIEWANDCOMMENT;
            case 33:
                return ZTeamDriveSDKConstants.FileRoles.VIEWANDFILL;
            case 5:
                return ZTeamDriveSDKConstants.FileRoles.EDIT;
            case 4:
                return ZTeamDriveSDKConstants.FileRoles.SHARE;
            default:
                return ZTeamDriveSDKConstants.FileRoles.EDIT;
        }
    }

    public static ZTeamDriveRoles getFolderRoles(int role) {
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getFolderRoles:"+role);
        // Shares 34, 5 and 6 with the file mapping; 7 and 3 exist only for folders, and a
        // file-only code such as 33 falls through to EDIT.
        switch (role) {
            case 34:
                return ZTeamDriveSDKConstants.FolderRoles.VIEW;
            case 5:
                return ZTeamDriveSDKConstants.FolderRoles.EDIT;
            case 7:
                return ZTeamDriveSDKConstants.FolderRoles.UPLOAD;
            case 6:
                return ZTeamDriveSDKConstants.FolderRoles.VIEWANDCOMMENT;
            case 3:
                return ZTeamDriveSDKConstants.FolderRoles.ORGANIZE;
            default:
                return ZTeamDriveSDKConstants.FolderRoles.EDIT;
        }
    }

    public static ZTeamDriveRoles getTeamRoles(int roles){
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getTeamRoles:"+roles);
        // 32 maps to SUPER_ADMIN in both team and enterprise scopes; unlisted codes give
        // TEAM_MEMBER.
        switch (roles){
            case 32:
                return ZTeamDriveSDKConstants.TeamRoles.SUPER_ADMIN;
            
            case 31:
                return ZTeamDriveSDKConstants.TeamRoles.TEAM_ADMIN;
            case 30:
                return ZTeamDriveSDKConstants.TeamRoles.TEAM_MEMBER;
            default:
                return ZTeamDriveSDKConstants.TeamRoles.TEAM_MEMBER;
        }
    }

    public static ZTeamDriveRoles getEnterpriseRoles(int roles){
        PrintLogUtils.getInstance().printLog(1,"", "-----Check DocsUserRolesLoader getEnterpriseRoles:"+roles);
        switch (roles){
            case 32:
                return ZTeamDriveSDKConstants.EnterpriseRoles.SUPER_ADMIN;
            case 31:
                return ZTeamDriveSDKConstants.EnterpriseRoles.ENTERPRISE_ADMIN;
            case 30:
                return ZTeamDriveSDKConstants.EnterpriseRoles.ENTERPRISE_MEMBER;
        }
        // Reached only for codes other than 32, 31 and 30, giving the same result as code 30.
        return ZTeamDriveSDKConstants.EnterpriseRoles.ENTERPRISE_MEMBER;
    }
}
