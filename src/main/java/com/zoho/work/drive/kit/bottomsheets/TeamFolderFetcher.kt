/*
 * Supplies one team's folders for the flatMap step started by TeamFolderConnectionHandler, so it
 * runs on the IO scheduler. The isExists flag chooses between the local cache and the server.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.BaseModel
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.DbHandler

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.HashMap

class TeamFolderFetcher(private val sdkConnector: ZTeamDriveAPIConnector, private val handler: TeamFolderConnectionHandler,
                        private val oAuthToken: String, private val iamHashMap: HashMap<String, String>?) : Function<Team, SingleSource<List<Workspace?>>> {

    override fun apply(team: Team): SingleSource<List<Workspace?>> {
        // Already cached team folders are read from the local database, otherwise they are fetched from the server
        return if (handler.isExists!!) {
            val workSpaceDao = handler.sheet.mdatabase?.workSpaceDao()
            // Without a database or DAO, a null list is handed to DbHandler.
            val workspaceList = if (workSpaceDao != null) workSpaceDao.getWorkSpaceList(handler.teamObj.id) else null
            val resultReceived = DbHandler.INSTANCE.getWorkspaceList(handler.sheet.context, workspaceList)
            Single.just(resultReceived)
        } else {
            // Reads handler.teamObj rather than the team argument; the handler emits that same
            // object, so both match.
            Single.just(sdkConnector.getStore(handler.teamObj as BaseModel).findAll("workspaces").response)
        }
    }
}
