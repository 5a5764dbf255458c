/*
 * Supplies the workspace list for TeamFolderListCallback's selectedID as an RxJava flatMap step
 * and ignores its String input. When parent.isExists is set, it reads the saved workspaces from
 * the local database through DbHandler. Otherwise it asks the API connector, using the team store
 * when isTeamID is set and the organization store when it is not.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class TeamFolderListFetcher(private val sdkConnector: ZTeamDriveAPIConnector, private val parent: TeamFolderListCallback, val oAuthToken: String, val iamHashMap: HashMap<*,*>?) : Function<String, SingleSource<out List<Workspace>>> {

    override fun apply(it: String): SingleSource<out List<Workspace>> {
        if (parent.isExists) {
            val filesAppDataBase = FilesAppDataBase.getDatabase(parent.activity.baseContext)
            val workSpaceDao = filesAppDataBase?.workSpaceDao()
            // If the database or DAO is unavailable, null is passed on to
            // DbHandler.INSTANCE.getWorkspaceList.
            val workspaceDto = if (filesAppDataBase != null && workSpaceDao != null) {
                workSpaceDao.getWorkSpaceList(parent.selectedID)
            } else {
                null
            }
            return Single.just(DbHandler.INSTANCE.getWorkspaceList(parent.activity.baseContext, workspaceDto))
        } else {
            // findAll runs synchronously inside apply, so the scheduler of the surrounding stream
            // decides which thread does the request. An exception thrown here becomes the stream's
            // error.
            if (parent.isTeamID) {
                val teamStore = sdkConnector.getTeamStore(parent.selectedID)
                return Single.just(teamStore.findAll("workspaces").response)
            } else {
                val organizationStore = sdkConnector.getOrganizationStore(parent.selectedID)
                return Single.just(organizationStore.findAll("workspaces").response)
            }
        }
    }
}
