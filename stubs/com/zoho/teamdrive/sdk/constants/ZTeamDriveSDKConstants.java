// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): role and status ids, with the values the
// kit's DocsUserRolesLoader maps them from.
package com.zoho.teamdrive.sdk.constants;

public final class ZTeamDriveSDKConstants {
    private ZTeamDriveSDKConstants() {}

    public enum FileRoles implements ZTeamDriveRoles {
        SHARE(4), EDIT(5), VIEWANDCOMMENT(6), VIEWANDFILL(33), VIEW(34);
        public final int roleId;
        FileRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum FolderRoles implements ZTeamDriveRoles {
        ORGANIZE(3), EDIT(5), VIEWANDCOMMENT(6), UPLOAD(7), VIEW(34);
        public final int roleId;
        FolderRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum WorkspaceRoles implements ZTeamDriveRoles {
        ADMIN(1), ORGANIZER(2), EDITOR(5), VIEWER(6);
        public final int roleId;
        WorkspaceRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum TeamRoles implements ZTeamDriveRoles {
        TEAM_MEMBER(30), TEAM_ADMIN(31), SUPER_ADMIN(32);
        public final int roleId;
        TeamRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum GroupRoles implements ZTeamDriveRoles {
        GROUP_ADMIN(30), GROUP_MEMBER(31);
        public final int roleId;
        GroupRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum EnterpriseRoles implements ZTeamDriveRoles {
        ENTERPRISE_MEMBER(30), ENTERPRISE_ADMIN(31), SUPER_ADMIN(32);
        public final int roleId;
        EnterpriseRoles(int roleId) { this.roleId = roleId; }
        public int getRoleId() { return roleId; }
    }

    public enum FileStatus {
        ACTIVE(1), DRAFT(2), TRASHED(51), DELETED(61);
        private final int statusId;
        FileStatus(int statusId) { this.statusId = statusId; }
        public int getStatusId() { return statusId; }
    }

    public enum ContentType { JSON, FORM_DATA }
}
