/*
 * Handles taps in the file list's bottom sheets for FileListActivity. It writes the chosen team,
 * workspace or private space back into the activity's fields and asks the activity or its view
 * model to load the matching content. Only onBottomSheetItemClicked has a body, and every other
 * callback is empty. The itemType picks the sheet and the selected object's runtime type picks the
 * action. Enterprise sheet taps reset navigation and switch team or workspace, org folder list
 * taps are only logged, and team folder list taps store the object and open a workspace or private
 * space.
 */
package com.zoho.work.drive.kit.module.file

import android.util.Log
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

class FileListBottomSheetListener(
    val activity: FileListActivity
) : IWDBottomSheetListener<Any> {

    override fun isToShowLoadingUI(loadingFlag: Boolean) {
    }

    override fun onLoadTeamsList(teamsList: List<Team>, isFromDB: Boolean) {
    }

    override fun onLoadTeamFolderList(
        teamFolderList: List<Workspace>,
        teamObject: Team,
        isFromDB: Boolean
    ) {
    }

    override fun onDocumentSelected(
        selectedObject: Any?,
        newParentId: String,
        lastParentID: String,
        itemType: Int
    ) {
    }

    override fun onBottomSheetItemClicked(position: Int, itemType: Int, selectedObject: Any?) {
        // A null selection is logged with its position and type and then dropped, so every branch
        // below can use the object without null checks.
        if (selectedObject == null) {
            PrintLogUtils.getInstance().printLog(
                Log.DEBUG, javaClass.name,
                "-----Check FileListActivity onBottomSheetItemClicked NULL:$position:$itemType"
            )
            return
        }
        // An itemType other than the three handled below falls through and changes nothing.
        when (itemType) {
            // Enterprise bottom sheet
            1201 -> {
                // Navigation is cleared before the type check, so it is reset even for a private
                // space tap, which does nothing else here.
                activity.clearNavigationList()
                when (selectedObject) {
                    is Team -> {
                        // For edition types 3 and 4, a team tap either keeps the current team or
                        // asks before switching. For any other edition the team becomes current at
                        // once and its folder list is loaded.
                        if (activity.mUserEditionType == 3 || activity.mUserEditionType == 4) {
                            val correspondingTeamModel = selectedObject
                            // The tapped team is compared with the team id stored in SharedPref.
                            // If they match, no dialog is shown and only the activity's three team
                            // fields are updated.
                            if (correspondingTeamModel.id == SharedPref.getInstance(activity).teamId) {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 1 Same Team------"
                                )
                                // The same Team instance is stored as the bottom sheet selection,
                                // the current team and the current parent.
                                activity.mTeamBottomSheetCurrentObject = selectedObject
                                activity.currentTeamObject = correspondingTeamModel
                                activity.mCurrentParentObject = selectedObject
                            } else {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 2 Different Team------"
                                )
                                // The switch-team string is followed by the team name and a
                                // question mark, so for a team named Sales the message ends in
                                // "Sales?".
                                val displayMessage =
                                    activity.getString(R.string.wd_switch_team) + correspondingTeamModel.name + "?"
                                // The confirm listener keeps this listener and the chosen team, so
                                // the switch happens only after the user agrees. Until then none
                                // of the activity's team fields change.
                                val builder = AppSnippet.showAlertDialog(
                                    activity,
                                    SwitchTeamConfirmListener(
                                        this@FileListBottomSheetListener,
                                        selectedObject
                                    ),
                                    SwitchTeamCancelListener,
                                    R.string.wd_switch_team_text,
                                    displayMessage,
                                    R.string.wd_ok,
                                    R.string.wd_cancel,
                                    true
                                )
                                // showAlertDialog can return null. In that case no dialog appears
                                // and the team is not switched.
                                builder?.show()
                            }
                        } else {
                            val correspondingTeamModel = selectedObject
                            activity.currentTeamObject = correspondingTeamModel
                            activity.mCurrentParentObject = selectedObject
                            // No confirmation is asked here. The team becomes current and parent
                            // at once, and mTeamBottomSheetCurrentObject keeps its old value.
                            activity.getTeamFolderList(
                                correspondingTeamModel,
                                false
                            )
                            PrintLogUtils.getInstance().printLog(
                                1, javaClass.name,
                                "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 3------"
                            )
                        }
                    }
                    is Workspace -> {
                        val workspace = selectedObject
                        // Workspace selection is handed entirely to the activity, after the
                        // navigation reset above.
                        activity.onBottomSheetWorkspaceObjectSelected(workspace)
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet Workspace:" + workspace.name
                        )
                    }
                    is PrivateSpaceObjectModel -> {
                        // A private space tap on this sheet is only logged. The navigation reset
                        // above is its only effect.
                        PrintLogUtils.getInstance().printLog(
                            1, javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:"
                                    + selectedObject.privateSpaceName
                        )
                    }
                }
            }
            // Org folder list bottom sheet
            1202 -> {
                // This sheet changes no state: each object type is only logged, and navigation is
                // not cleared.
                when (selectedObject) {
                    is Team -> {
                        PrintLogUtils.getInstance().printLog(
                            Log.DEBUG,
                            javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST Team:$position:$itemType"
                        )
                    }
                    is Workspace -> {
                        PrintLogUtils.getInstance().printLog(
                            Log.DEBUG,
                            javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST Workspace:$position:$itemType"
                        )
                    }
                    is PrivateSpaceObjectModel -> {
                        PrintLogUtils.getInstance().printLog(
                            Log.DEBUG, javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST PrivateSpaceObjectModel:$position:$itemType"
                        )
                    }
                }
            }
            // Team folder list bottom sheet
            1203 -> {
                PrintLogUtils.getInstance().printLog(
                    Log.DEBUG, javaClass.name,
                    "-----Check FileListActivity onBottomSheetItemClicked BOTTOM_SHEET_TEAM_FOLDER_LIST:$position:$itemType"
                )
                // The tapped object is stored whatever its type, before navigation is cleared and
                // before the type check.
                activity.mTeamFolderBottomSheetCurrentObject = selectedObject
                activity.clearNavigationList()
                when (selectedObject) {
                    is Team -> {
                        // A team tap on this sheet only clears navigation, which the line above
                        // has already done. No team is switched.
                        activity.clearNavigationList()
                    }
                    is Workspace -> {
                        val workspace = selectedObject
                        activity.onBottomSheetWorkspaceObjectSelected(workspace)
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FileListActivity onBottomSheetItemClicked EnterpriseBottomSheet Workspace:" + workspace.name
                        )
                    }
                    is PrivateSpaceObjectModel -> {
                        // Private space view
                        activity.setTeamFolderText(
                            12,
                            true,
                            true,
                            selectedObject.privateSpaceName,
                            null,
                            -1
                        )
                        // The header text is set to the private space name first, then the view
                        // model loads content using the object's intItemType.
                        activity.viewModel.loadPrivateSpace(selectedObject.intItemType)
                    }
                }
            }
        }
    }
}
