package com.zoho.work.drive.kit.fragments

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.interfaces.WorkSpaceDao
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * TeamFolderListLambda Class extends Function, T (Team)
 * Implements the behaviour of the TeamFolder List. If exists isExists Boolean(true) then fetch from DB
 * else make network request and fetch the WorkSpaceList from SDK
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class TeamFolderListLambda(
    private val sdkConnector: ZTeamDriveAPIConnector,
    private val fragment: FilesListFragment,
    private val team: Team,
    private val isExists: Boolean?
) : Function<Team, Single<*>> {
    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [Lambda Method] :
     * apply()
     * input  : receives the Team Object.
     * Action : 1. if isExists is true, Get the Workspace list from the Database using getWorkSpaceList()
     *          2. else Get the Workspace list from the SDK using findAll()
     * Output : Returns Single.just(workSpaceList)
     *-------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun apply(teamObject: Team): Single<*> {
        // isExists must be non-null, or the !! throws. When it is true, the stored workspaces are
        // returned and no network call is made.
        if (isExists!!) {
            val dao: WorkSpaceDao? = fragment.mdatabase?.workSpaceDao()
            // The lookup is keyed by the constructor's team, not by the teamObject argument. A
            // null database, dao or list makes the non-null cast throw.
            val workSpaceList = dao?.getWorkSpaceList(team.parentId) as List<Workspace>
            return Single.just(workSpaceList)
        }
        // The network path also uses the constructor's team. The untyped response is why apply
        // returns Single<*>.
        val workSpaceList = sdkConnector.getStore(team).findAll("workspaces").response
        return Single.just(workSpaceList)
    }


    /**
     *-------------------------------------------------------------------------------------------------------------------------------
     * [END OF] : TeamFolderListLambda Class
     *---------------------------------------------------------------------------------------------------------------------------
     **/
}
