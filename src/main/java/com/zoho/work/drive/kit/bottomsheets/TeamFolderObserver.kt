/*
 * Receives the team folder list on the main thread and applies it to the sheet. On success it
 * caches server results, notifies the sheet listener, hides the loading UI, records that this
 * team's folders were fetched, and hands the list to the sheet. On error it only logs and hides
 * the loading UI.
 */
package com.zoho.work.drive.kit.bottomsheets

import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.dto.APIFetchLoaderDto
import com.zoho.work.drive.kit.utils.PrintLogUtils

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

class TeamFolderObserver(private val handler: TeamFolderConnectionHandler, private val oAuthToken: String,
                         private val iamHashMap: HashMap<String, String>?) : SingleObserver<List<Workspace?>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(teamFolderList: List<Workspace?>) {
        PrintLogUtils.getInstance().printLog(1, this::class.java.name, "-----Check WorkDriveBottomSheet getTeamFolderList onSuccess workspaceList Size:${handler.isExists}:${teamFolderList.size}")
        // Only server results are stored, so folders read from the cache are not written back;
        // isExists must be non-null.
        if (!handler.isExists!!) {
            DbHandler.INSTANCE.insertWorkspacesList(handler.sheet.context, teamFolderList, handler.teamObj.id)
        }
        handler.sheet.iWDBottomSheetListener?.onLoadTeamFolderList(teamFolderList as List<Workspace>, handler.teamObj, handler.isExists)
        handler.sheet.iWDBottomSheetListener?.isToShowLoadingUI(false)
        // Stores a fetch record keyed by the team id and the "load_team_folder" tag; skipped when
        // there is no database.
        handler.sheet.mdatabase?.apiFetchLoaderDao()?.insertApiFetchID(APIFetchLoaderDto(handler.teamObj.id, "load_team_folder", 1212))

        // These checks only log; the list is set on the sheet either way.
        if (handler.sheet.mWDBottomSheetAdapter == null) {
            PrintLogUtils.getInstance().printLog(1, this::class.java.name, "-----Check WorkDriveBottomSheet getTeamFolderList onSuccess workspaceList mWDBottomSheetAdapter NULL-----")
        } else if (handler.sheet.mTeamFoldersList == null) {
            PrintLogUtils.getInstance().printLog(1, this::class.java.name, "-----Check WorkDriveBottomSheet getTeamFolderList onSuccess workspaceList mTeamFoldersList NULL-----")
        }
        handler.sheet.setTeamFoldersList(teamFolderList as ArrayList<Workspace>)
    }

    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance().printLog(1, this::class.java.name, "-----Check WorkDriveBottomSheet getTeamFolderList onSuccess onError:${e}")
        // No dialog or retry follows a failed fetch; only the loading indicator is cleared.
        handler.sheet.iWDBottomSheetListener?.isToShowLoadingUI(false)
    }
}
