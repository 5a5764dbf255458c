package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.utils.PrintLogUtils
import io.reactivex.functions.Consumer
import java.util.Objects

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * TeamFolderWorkspaceConsumer Class extends Consumer, T (Workspace)
 * Implements the behaviour of Setting the Data to the View from the Observer (From the Previous Source Class Object TeamFolderWorkspaceSource)
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderWorkspaceConsumer(
    val fragment: FilesListFragment,
    private val teamFolderId: String?,
    private val isFromBreadCrumbs: Boolean,
    private val isExists: Boolean?
) : Consumer<Workspace> {

    /**
     *-----------------------------------------------------------------------------------------------------------------------------------
     * [CALLBACK METHOD] :
     * 1. Sets the Workspace as the current parent Object of the FilesListFragment
     * 2. Set the Data to the Title Header of the FilesListFragment
     * input : it - (WorkSpace Object from the Previous Observer (TeamFolderWorkspaceSource))
     * Output : Sets the Value in the FilesListFragment
     *----------------------------------- -----------------------------------------------------------------------------------------------
     **/
    override fun accept(it: Workspace) {

        PrintLogUtils.getInstance().printLog(1,fragment.javaClass.name,"-----Check FilesListFragment " +
                "getTeamFolderFilesList Workspace:${it.name}")

        // Only breadcrumb navigation replaces the original parent. Without braces, just the next
        // line is conditional, and the three assignments after it run on every call.
        if (isFromBreadCrumbs)
            fragment.mOriginalParentObject = it
        fragment.mCurrentParentObject = it
        fragment.mWorkspaceObject = it
        fragment.mTeamFolderBottomSheetCurrentObject = it
        // isOrgTeamFolder must be non-null, or the !! throws. The flag selects both the edition
        // item type and which header runnable is posted.
        if (it.isOrgTeamFolder!!) {
            fragment.originalEditionItemType = 1216
            // The fragment must be attached, because requireNonNull throws when activity is null.
            // runOnUiThread keeps the header update on the main thread, whatever thread accept
            // runs on.
            Objects.requireNonNull(fragment.activity)
                ?.runOnUiThread(TeamFolderOrgRunnable(this, it))
        } else {
            fragment.originalEditionItemType = 1212
            Objects.requireNonNull(fragment.activity)
                ?.runOnUiThread(TeamFolderNonOrgRunnable(this, it))
        }


    }

    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : TeamFolderWorkspaceConsumer Class
     *----------------------------------------------------------------------------------------------------------------------------------
     **/
}
