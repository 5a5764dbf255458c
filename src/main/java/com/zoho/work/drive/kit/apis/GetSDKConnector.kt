/*
 * Builds one ZTeamDriveAPIConnector on first use and caches it on this instance. The domain URL
 * comes from the OAuth helper's transformUrl, or the raw FilesApiFetch.work_drive_url when that
 * yields null. The request carries an OAuth Authorization header and then the IAM map entries.
 * Later calls return the cached connector and ignore their arguments.
 */
package com.zoho.work.drive.kit.apis

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIRequest
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.PrintLogUtils

class GetSDKConnector {
    private var workDriveAPIConnector: ZTeamDriveAPIConnector? = null

    /**
     * Synchronized so that concurrent first calls cannot each build a connector and overwrite the
     * cached one.
     */
    @Synchronized
    fun getWorkDriveConnector(oAuthToken: String, iamHashMap: HashMap<String, String>?): ZTeamDriveAPIConnector? {
        if (workDriveAPIConnector == null) {
            try {
                val transformedUrl = ZWorkDriveKit.getZWKOAuthHelper()?.transformUrl(FilesApiFetch.work_drive_url)
                val url = transformedUrl ?: FilesApiFetch.work_drive_url
                val handlerName: String
                val handlerValue: String?
                val finalUrl = url

                handlerName = "Authorization"
                handlerValue = "Zoho-oauthtoken $oAuthToken"
                val zTeamDriveAPIRequest = ZTeamDriveAPIRequest().apply {
                    headerName = handlerName
                    headerValue = handlerValue
                    // Each map entry is assigned in turn to the same headerName/headerValue
                    // properties, after the Authorization pair.
                    iamHashMap?.entries?.forEach {
                        headerName = it.key
                        headerValue = it.value
                    }
                    domainUrl = finalUrl}
                workDriveAPIConnector = ZTeamDriveAPIConnector(zTeamDriveAPIRequest)
            } catch (e: Exception) {
                // A failure is only logged, so the field stays null and the next call tries again.
                PrintLogUtils.getInstance().printLog(1, "", "-----Check GetSDKConnector getWorkDriveConnector Exception:$e")
            }
        }
        return workDriveAPIConnector
    }
}
