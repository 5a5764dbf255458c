/*
 * Receives the workspace list on the main thread, saves it under the organization ID along with a
 * file-ID entry, and then requests the team folder list.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class OrgFoldersObserver(private val organizationID: String?, private val callback: OrgFoldersListCallback,private val oAuthToken:String,private val iamHashMap: HashMap<String, String>?):SingleObserver<List<Workspace>>{
    override fun onSuccess(orgFoldersList: List<Workspace>) {
        PrintLogUtils.getInstance() .printLog(1, this::class.java.name,"-----Check FilesActivity getOrgFoldersList onSuccess List Size:"+orgFoldersList.size)
        DbHandler.INSTANCE.insertWorkspacesList(callback.activity, orgFoldersList, organizationID)
        DbHandler.INSTANCE.insertFileIdEntry(callback.activity, organizationID, 1202)
        // Success and error end with the same team folder request, so the activity's folder load
        // does not depend on this fetch succeeding; with a null teamObject nothing further
        // happens.
        if (callback.teamObject != null) {
            val id = callback.teamObject.id
            callback.activity.getTeamFolderList(id,false,true)
        }
    }

    override fun onSubscribe(d: Disposable) {


    }

    override fun onError(e: Throwable) {
        // Errors are only logged before the same team folder request.
        PrintLogUtils.getInstance() .printLog(1, this::class.java.name,"-----Check FilesActivity getOrgFoldersList onSuccess onError:"+e)
        if (callback.teamObject != null) {
            val id = callback.teamObject.id
            callback.activity.getTeamFolderList(id,false,true)
        }
    }
}
