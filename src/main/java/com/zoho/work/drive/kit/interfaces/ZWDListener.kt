package com.zoho.work.drive.kit.interfaces

import com.zoho.work.drive.kit.Model.WDFilePickerDownloadObject
import com.zoho.work.drive.kit.Model.WDFilePickerShareObject

/** What the kit hands back to the host app: picked files (as copies or links), a permalink, a logout. */
interface ZWDListener {
    fun onFileResourceId(resourceId: String?)
    fun onWDFilePickerDownloadList(downloadList: List<WDFilePickerDownloadObject>, recipientsEmailIDList: List<String>)
    fun onWDFilePickerFileShareList(shareList: List<WDFilePickerShareObject>, recipientsEmailIDList: List<String>)
    fun getPermaLink(permaLink: String?)
    fun onWDKitLogout(isLogout: Boolean)
}
