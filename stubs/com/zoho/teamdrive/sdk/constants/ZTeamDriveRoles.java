// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): a role of a member in a file, folder, team
// folder, team, group or enterprise, by its numeric id.
package com.zoho.teamdrive.sdk.constants;

public interface ZTeamDriveRoles {
    int getRoleId();
}
