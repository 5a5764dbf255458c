package com.zoho.work.drive.kit.interfaces

/** What the external share screen hands back to the host app. */
interface ZWDExternalShareListener {
    fun onExternalShareFile(resourceId: String?, cookie: String?, roleId: Int?, topLevelDomain: String?, fileType: Int, downloadUrl: String?)
    fun onBackPressCalled()
}
