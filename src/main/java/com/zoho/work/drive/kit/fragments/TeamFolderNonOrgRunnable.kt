package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.model.Workspace

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [Runnable] :
 * Implements the behaviour of Setting the non-Org TeamFolder Text to the Location Header in FilesListFragment
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderNonOrgRunnable(private val consumer: TeamFolderWorkspaceConsumer, private val workspace: Workspace) : Runnable {
    override fun run() {
        // The non-org variant passes 6 and a true third flag, while TeamFolderOrgRunnable passes 5
        // and false. It is posted through runOnUiThread.
        consumer.fragment.setTeamFolderText(6, true, true, workspace.name,null,-1)
    }
}
