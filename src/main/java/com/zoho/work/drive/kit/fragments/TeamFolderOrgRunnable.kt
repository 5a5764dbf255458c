package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.model.Workspace

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [Runnable] :
 * Implements the behaviour of Setting the Org TeamFolder Text to the Location Header in FilesListFragment
 * -------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderOrgRunnable(private val consumer: TeamFolderWorkspaceConsumer, private val workspace: Workspace) : Runnable {
    override fun run() {
        // The org variant passes 5 and a false third flag, while TeamFolderNonOrgRunnable passes 6
        // and true. It is posted through runOnUiThread.
        consumer.fragment.setTeamFolderText(5, true, false, workspace.name,null,-1)
    }
}
