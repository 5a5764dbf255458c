package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Workspace
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * TeamFolderWorkspaceSource Class extends Function, T (String)
 * Implements the behaviour of Fetching the TeamFolder (Workspace) Object from the FilesListFragment or the Api and send it
 * to the Next Observer for Processing
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderWorkspaceSource(
    private val connectorObject: ZTeamDriveAPIConnector?,
    private val fragment: FilesListFragment,
    private val teamFolderId: String?,
    private val isFromBreadCrumbs: Boolean,
    private val isExists: Boolean?
) : Function<String, SingleSource<Workspace?>> {

    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [Lambda Method] :
     * apply()
     * input  : receives TeamFolderId.
     * Action : 1. Get the Workspace Object using getWorkSpaceObject() of the FilesListFragment.
     *          2. If Not Available, Get the Workspace Object From the SDK using find()
     * Output : Returns Single.just(workspace)
     *-------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun apply(teamFolderID: String): SingleSource<Workspace?> {
        // The Workspace already held by the fragment is used first. The API is called only when
        // the fragment has none for this id.
        val workSpace: Workspace? = fragment.getWorkSpaceObject(teamFolderID)
        // This is assigned exactly once, in one of the two branches below.
        val workspace: Single<Workspace?>

        if (workSpace != null) {
            workspace = Single.just(workSpace)
        } else {
            // A null connector, store or response leaves tempWorkspace null, and it is wrapped as
            // is.
            val tempWorkspace = connectorObject?.getWorkspaceStore()?.find(teamFolderID)?.response as Workspace?
            workspace = Single.just(tempWorkspace)
        }
        return workspace
    }
    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : TeamFolderWorkspaceSource Class
     *---------------------------------------------------------------------------------------------------------------------------
     **/
}
