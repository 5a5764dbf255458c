package com.zoho.work.drive.kit.interfaces

import com.zoho.teamdrive.sdk.model.Team
import com.zoho.teamdrive.sdk.model.Workspace

/** What the WorkDrive bottom sheet reports: loading, teams, team folders and the picked item. */
interface IWDBottomSheetListener<T> {
    fun isToShowLoadingUI(loadingFlag: Boolean)

    fun onLoadTeamsList(teamsList: List<Team>, isFromDB: Boolean)

    fun onLoadTeamFolderList(teamFolderList: List<Workspace>, teamObject: Team, isFromDB: Boolean)

    fun onDocumentSelected(selectedObject: Any?, newParentId: String, lastParentID: String, itemType: Int)

    fun onBottomSheetItemClicked(position: Int, itemType: Int, selectedObject: Any?)
}
