/*
 * Routes taps on the file screen's bottom sheets into state changes on the owning FilesActivity,
 * choosing the branch by itemType and then by the selected object's runtime type. The listener
 * holds no state of its own: it writes the activity's current-parent, bottom-sheet, list-type and
 * org-folder fields and calls the activity's loaders, dialogs and fragment setup. From the
 * enterprise sheet, picking an organization or team either just marks it current (when its id
 * matches the one saved in SharedPref), asks for confirmation before switching, or loads its team
 * folder list directly. A workspace or private space opens a file list fragment with the object in
 * a Bundle. Taps on the org folder list are only logged, and the remaining interface callbacks do
 * nothing.
 */
package com.zoho.work.drive.kit.module.file

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.zoho.teamdrive.sdk.model.Organization
import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.Model.PrivateSpaceObjectModel
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.interfaces.IWDBottomSheetListener
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R

/**
 * Holds only the activity reference; every tap is applied to that activity, so its fields must be
 * initialised before the sheets can report clicks.
 */
class BottomSheetListener(private val activity: FilesActivity) : IWDBottomSheetListener<Any> {
    /**
     * Acts only when an object was selected; the itemType decides which sheet the tap came from,
     * and the object's type decides what is opened or switched.
     */
    override fun onBottomSheetItemClicked(position: Int, itemType: Int, selectedObject: Any?) {
        if (selectedObject != null) {
            // The current multi-selection is cleared and its layout hidden for every non-null tap
            // before branching, so this also happens for an itemType that no branch below handles.
            activity.mSelectedFiles.clear()
            activity.hideBottomSelectionLayout()
            when (itemType) {
                // Enterprise bottom sheet
                1201 -> {
                    // Every enterprise-sheet selection resets the navigation history, whichever
                    // object type was picked.
                    activity.clearNavigationList()
                    // Filled only by the workspace and private space branches; the organization
                    // and team branches never read it.
                    val bundle = Bundle()
                    if (selectedObject is Organization) {
                        // The saved-id comparison and the switch dialog apply only for
                        // organization types 2 and 1; for any other type the organization's team
                        // folders are loaded straight away.
                        if (activity.mOrganizationType == 2 || activity.mOrganizationType == 1) {
                            val organization = selectedObject
                            // If SharedPref.getInstance() returns null, the comparison is made
                            // against null, so an organization with a non-null id takes the
                            // switch-confirmation path.
                            if (organization.id == SharedPref.getInstance()?.organizationID) {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Organization 1 Same Team------"
                                )
                                // Same organization as the one saved: it only becomes the current
                                // parent and bottom-sheet object, with no reload and no dialog.
                                activity.mCurrentParentObject = selectedObject
                                activity.mTeamBottomSheetCurrentObject = selectedObject
                            } else {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Organization 2 Different Team------"
                                )
                                // The root personal space comes back named "MYSPACE_ROOT", so it
                                // is replaced with the localized individual label before being
                                // shown in the dialog.
                                var teamName = organization.name
                                if (teamName == "MYSPACE_ROOT") {
                                    teamName =
                                        activity.resources
                                            .getString(R.string.wd_work_drive_individual)
                                }
                                // The prefix, the name and "?" are joined with no spacing added,
                                // so any space has to come from the resource; with a prefix
                                // "Switch to " and the name "Design" the text would read "Switch
                                // to Design?".
                                val teamNameToDisplay: String =
                                    activity.getString(R.string.wd_switch_team) + teamName + "?"
                                val posBtnClickListener: DialogInterface.OnClickListener =
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, id: Int) {
                                            // The loading animation is shown only when online, but
                                            // the switch itself is requested either way.
                                            if (NetworkUtil.isOnline(this@BottomSheetListener.activity)) {
                                                this@BottomSheetListener.activity.showInitialLoadAnimation()
                                            }
                                            // Only the organization id is handed over; the
                                            // activity does the actual switching.
                                            this@BottomSheetListener.activity.onTeamEditionOrganizationSwitching(selectedObject.id)
                                        }
                                    }
                                // Cancel leaves everything as it was, apart from the selection
                                // clearing done before the branch.
                                val negBtnClickListener: DialogInterface.OnClickListener =
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, id: Int) {
                                        }
                                    }
                                // The helper may return null; in that case no prompt is shown and
                                // no switch can be confirmed.
                                val alertDialog : AlertDialog?=

                                     AppSnippet.showAlertDialog(activity,
                                        posBtnClickListener,
                                        negBtnClickListener,
                                        R.string.wd_switch_team_text,
                                        teamNameToDisplay,
                                        R.string.wd_ok,
                                        R.string.wd_cancel,
                                        true
                                )
                                alertDialog?.show()
                            }
                        } else {
                            // For other organization types the organization is made current and
                            // its team folder list is requested at once; the loader is shown after
                            // the request starts.
                            activity.mCurrentParentObject = selectedObject
                            activity.mTeamBottomSheetCurrentObject = selectedObject
                            val id = selectedObject.id
                            activity.getTeamFolderList(id, true, false)
                            activity.showSimpleLoader()
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 3 Organization------"
                            )
                        }
                    } else if (selectedObject is Team) {
                        // Teams are checked against the saved team id only for organization type
                        // 2; in every other case the team is opened directly.
                        if (activity.mOrganizationType == 2) {
                            if (selectedObject.id == SharedPref.getInstance()?.teamId) {
                                // Same team as the saved one: only the current-parent and
                                // bottom-sheet fields change.
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 1 Same Team------"
                                )
                                activity.mCurrentParentObject = selectedObject
                                activity.mTeamBottomSheetCurrentObject = selectedObject
                            } else {
                                PrintLogUtils.getInstance().printLog(
                                    1,
                                    javaClass.name,
                                    "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 2 Different Team------"
                                )
                                // Built the same way as the organization prompt, but without the
                                // "MYSPACE_ROOT" substitution.
                                val teamNameToDisplay: String =
                                    activity.getString(R.string.wd_switch_team) + selectedObject.name + "?"
                                val posBtnClickListener: DialogInterface.OnClickListener =
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, id: Int) {
                                            if (NetworkUtil.isOnline(this@BottomSheetListener.activity)) {
                                                this@BottomSheetListener.activity.showInitialLoadAnimation()
                                            }
                                            // On confirmation the team's id goes through the same
                                            // switching call that the organization branch uses.
                                            this@BottomSheetListener.activity.onTeamEditionOrganizationSwitching(
                                                selectedObject.id
                                            )
                                        }
                                    }
                                val negBtnClickListener: DialogInterface.OnClickListener =
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, id: Int) {
                                        }
                                    }
                                val alertDialog : AlertDialog?=

                                    AppSnippet.showAlertDialog(activity,
                                        posBtnClickListener,
                                        negBtnClickListener,
                                        R.string.wd_switch_team_text,
                                        teamNameToDisplay,
                                        R.string.wd_ok,
                                        R.string.wd_cancel,
                                        true
                                    )
                                alertDialog?.show()
                            }
                        } else {
                            // Unlike the direct organization path, the team is saved to SharedPref
                            // before its folder list is loaded, and the loader is called with the
                            // third argument set to true.
                            activity.mCurrentParentObject = selectedObject
                            activity.mTeamBottomSheetCurrentObject = selectedObject
                            SharedPref.getInstance()?.saveTeamObject(selectedObject)
                            activity.getTeamFolderList(selectedObject.id, true, true)
                            activity.showSimpleLoader()
                            PrintLogUtils.getInstance().printLog(
                                1,
                                javaClass.name,
                                "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Team 3 Team------"
                            )
                        }
                    } else if (selectedObject is Workspace) {
                        // A workspace opens a file list with list type 2; the org-folder flag is
                        // copied from the workspace before the fragment is created, and the header
                        // text is set after it.
                        var workspace = selectedObject
                        activity.currentFileListType = 2
                        bundle.putSerializable(
                            "parentWorkspaceFile",
                            workspace
                        )
                        activity.isFromOrgFolderFiles = workspace.isOrgTeamFolder
                        activity.initFileListFragment(bundle)
                        activity.setTeamFolderText(
                            8,
                            true,
                            false,
                            workspace.name,
                            null,
                            -1
                        )
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet Workspace:" + workspace.name + ": " + workspace.isOrgTeamFolder
                        )
                    } else if (selectedObject is PrivateSpaceObjectModel) {
                        // A private space picked here opens with list type 45, but does not set
                        // the header or call loadPrivateSpace, unlike the team folder list branch.
                        activity.currentFileListType = 45
                        bundle.putParcelable(
                            "parentPrivateFile",
                            selectedObject
                        )
                        activity.initFileListFragment(bundle)
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity onBottomSheetItemClicked EnterpriseBottomSheet PrivateSpaceObjectModel:" + selectedObject.privateSpaceName
                        )
                    }
                }
                // Org folder list
                1202 -> if (selectedObject is Team) {
                    // Selections in the org folder list are only logged; apart from the earlier
                    // selection clearing, nothing in the activity changes.
                    PrintLogUtils.getInstance().printLog(
                        Log.DEBUG,
                        javaClass.name,
                        "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST Team:" + position + ":" + itemType
                    )
                } else if (selectedObject is Workspace) {
                    PrintLogUtils.getInstance().printLog(
                        Log.DEBUG,
                        javaClass.name,
                        "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST Workspace:" + position + ":" + itemType
                    )
                } else if (selectedObject is PrivateSpaceObjectModel) {
                    PrintLogUtils.getInstance().printLog(
                        Log.DEBUG,
                        javaClass.name,
                        "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_ORG_FOLDER_LIST PrivateSpaceObjectModel:" + position + ":" + itemType
                    )
                }
                // Team folder list
                1203 -> {
                    PrintLogUtils.getInstance().printLog(
                        Log.DEBUG,
                        javaClass.name,
                        "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_TEAM_FOLDER_LIST:" + position + ":" + itemType
                    )
                    // The selected object is recorded and the navigation history cleared for every
                    // object type, before the type-specific handling below.
                    activity.mTeamFolderBottomSheetCurrentObject = selectedObject
                    activity.clearNavigationList()
                    val bundle = Bundle()
                    if (selectedObject is Team) {
                        activity.clearNavigationList()
                    } else if (selectedObject is Workspace) {
                        activity.currentFileListType = 2
                        var workspace = selectedObject
                        // The activity is told about the workspace before the list type 2 file
                        // list fragment is created from the bundle.
                        activity.onBottomSheetWorkspaceObjectSelected(workspace)
                        PrintLogUtils.getInstance().printLog(
                            1,
                            javaClass.name,
                            "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_TEAM_FOLDER_LIST Workspace:" + workspace.name
                        )
                        bundle.putSerializable(
                            "parentWorkspaceFile",
                            workspace
                        )
                        activity.initFileListFragment(bundle)
                    } else if (selectedObject is PrivateSpaceObjectModel) {
                        PrintLogUtils.getInstance().printLog(
                            Log.DEBUG,
                            javaClass.name,
                            "-----Check FilesActivity onBottomSheetItemClicked BOTTOM_SHEET_TEAM_FOLDER_LIST PrivateSpaceObjectModel:" + position + ":" + itemType + (selectedObject).intItemType
                        )
                        // The header is set first; then the list type is taken from the model's
                        // own intItemType, and the view model loads that private space type before
                        // the fragment is created.
                        activity.setTeamFolderText(
                            6,
                            true,
                            true,
                            (selectedObject).privateSpaceName,
                            null,
                            -1
                        )
                        activity.currentFileListType = (selectedObject).intItemType
                        activity.viewModel.loadPrivateSpace((selectedObject).intItemType)
                        bundle.putParcelable(
                            "parentPrivateFile",
                            selectedObject
                        )
                        activity.initFileListFragment(bundle)
                    }
                }
            }
        } else {
            // A null selection is only logged; the current multi-selection and its layout are left
            // untouched.
            PrintLogUtils.getInstance().printLog(
                Log.DEBUG,
                javaClass.name,
                "-----Check FilesActivity onBottomSheetItemClicked NULL:" + position + ":" + itemType
            )
        }
    }

    /**
     * These interface callbacks have empty bodies, so team and folder list loads, loading-UI
     * toggles and document selections reported to this listener have no effect.
     */
    override fun onLoadTeamFolderList(teamFolderList: List<Workspace>, teamObject: Team, isFromDB: Boolean) {}
    override fun isToShowLoadingUI(loadingFlag: Boolean) {}
    override fun onLoadTeamsList(teamsList: List<Team>, isFromDB: Boolean) {}
    override fun onDocumentSelected(selectedObject: Any?, newParentId: String, lastParentID: String, itemType: Int) {}
}
