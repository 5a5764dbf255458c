/*
 * Receives the workspace list fetched for TeamFolderListCallback and reconciles the activity's
 * selected team folder against it. On success it saves a list that came from the API, then after
 * parent.delayTime checks whether the selected Workspace is still in the list. If the selection is
 * gone, it shows a toast (skipped during initial loading) and switches to the first workspace with
 * isPartof set, notifying mIWDBottomSheetListener. On error it runs the same check against the
 * saved list instead. Both paths hide the activity's loader right away, before the delayed check
 * runs.
 */
package com.zoho.work.drive.kit.module.file

import android.os.Handler
import android.widget.Toast
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.DbHandler
import com.zoho.work.drive.kit.db.FilesAppDataBase
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class TeamFolderListObserver(val parent : TeamFolderListCallback, val oAuthToken: String, val iamHashMap: HashMap<*,*>?) : SingleObserver<List<Workspace>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(response: List<Workspace>) {
        PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList Size:" +parent.isExists +":" + response.size)
        // When isExists is true, TeamFolderListFetcher read this list from the database, so
        // writing it back is skipped. A list fetched from the API is stored under selectedID,
        // where the error path and later cached loads read it.
        if (!parent.isExists) {
            DbHandler.INSTANCE.insertWorkspacesList(parent.activity.baseContext, response, parent.selectedID)
        }
        // Handler() uses the calling thread's Looper, so onSuccess must run on a thread that has
        // one. The check runs delayTime milliseconds later and reads the activity's selection as
        // it is then, not as it is now.
        Handler().postDelayed(java.lang.Runnable {
            // Only a Workspace selection is reconciled; any other object, or null, just logs.
            if (parent.activity.mTeamFolderBottomSheetCurrentObject != null && parent.activity.mTeamFolderBottomSheetCurrentObject is Workspace) {
                // contains relies on Workspace.equals, so whether the selection counts as present
                // depends on how Workspace defines equality.
                if (!response.contains(parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace)) {
                    PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList Does not contains:" + (parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace).name)
                    if (!parent.isInitialLoading) {
                        Toast.makeText(parent.activity.baseContext, parent.activity.resources.getString(R.string.wd_team_folder_switched), Toast.LENGTH_LONG).show()
                    }
                    // The first workspace with isPartof set becomes the new selection, and 1 and
                    // 1203 are passed to the listener as they are. If no workspace has isPartof
                    // set, the selection is left unchanged.
                    for (workspace in response) {
                        if (workspace.isPartof) {
                            parent.activity.mTeamFolderBottomSheetCurrentObject = workspace
                            parent.activity.mIWDBottomSheetListener.onBottomSheetItemClicked(1, 1203, workspace)
                            break
                        }
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList contains:" + (parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace).name)
                }
            } else {
                PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList contains NULL-------")
            }
        }, parent.delayTime)
        parent.activity.hideSimpleLoader()
    }

    override fun onError(e: Throwable) {
        PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess onError:" + e)
        // Uses the saved workspaces for selectedID instead, so a failed fetch still moves the
        // selection off a folder missing from the last stored list.
        Handler().postDelayed(Runnable {
            if (parent.activity.mTeamFolderBottomSheetCurrentObject != null && parent.activity.mTeamFolderBottomSheetCurrentObject is Workspace) {
                val filesAppDataBase = FilesAppDataBase.getDatabase(parent.activity.baseContext)
                val workSpaceDao = filesAppDataBase?.workSpaceDao()
                // As in TeamFolderListFetcher, a missing database or DAO passes null to
                // getWorkspaceList.
                val workspaceDto = if (filesAppDataBase != null && workSpaceDao != null) {
                    workSpaceDao.getWorkSpaceList(parent.selectedID)
                } else {
                    null
                }
                val workspaceList = DbHandler.INSTANCE.getWorkspaceList(parent.activity.baseContext, workspaceDto)
                if (!workspaceList.contains(parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace)) {
                    PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList onError Does not contains:" + (parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace).name)
                    if (!parent.isInitialLoading) {
                        Toast.makeText(parent.activity.baseContext, parent.activity.resources.getString(R.string.wd_team_folder_switched), Toast.LENGTH_LONG).show()
                    }
                    for (workspace in workspaceList) {
                        if (workspace.isPartof) {
                            parent.activity.mTeamFolderBottomSheetCurrentObject = workspace
                            parent.activity.mIWDBottomSheetListener.onBottomSheetItemClicked(1, 1203, workspace)
                            break
                        }
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList onError contains:" + (parent.activity.mTeamFolderBottomSheetCurrentObject as Workspace).name)
                }
            } else {
                PrintLogUtils.getInstance().printLog(1, this@TeamFolderListObserver.javaClass.name, "-----Check FilesActivity getTeamFolderList onSuccess workspaceList onError NULL-------")
            }
        }, parent.delayTime)
        parent.activity.hideSimpleLoader()
    }
}
