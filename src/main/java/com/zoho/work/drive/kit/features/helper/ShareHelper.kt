/*
 * Shares each picked file with the given addresses off the main thread and turns every outcome,
 * success or exception, into a WDFilePickerShareObject, so one failing file never stops the rest.
 */
package com.zoho.work.drive.kit.features.helper

import com.zoho.teamdrive.sdk.exception.SDKException
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.Permission
import com.zoho.work.drive.kit.core.CoreModule
import com.zoho.work.drive.kit.core.constants.Roles
import com.zoho.work.drive.kit.core.utils.DocsUserRoles
import com.zoho.work.drive.kit.features.model.WDFilePickerShareObject
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Share calls of FeaturesModule. */
internal object ShareHelper {

    /**
     * Shares each file with every address, with the file's role, one request per file, as the
     * kit's email-only recipients share does. The callback gets one result per file (failed ones
     * carry the error) and the addresses, on the main thread.
     */
    suspend fun shareToMultipleUsersApi(
        filePermissions: List<Pair<String, Roles>>, emailIds: List<String>, message: String,
        sendNotificationMail: Boolean, allowSharingOutside: Boolean,
        callback: (List<WDFilePickerShareObject>, List<String>) -> Unit
    ) {
        val results = withContext(Dispatchers.IO) {
            // This is null when the host hands no token; connector!! then throws inside each
            // file's try, so every file is reported as failed.
            val connector = workDriveConnector()
            // The share type is computed once for the whole batch from the same 6701 code that
            // each result carries.
            val shareType = ZWDSDKObjectConversionUtil.getShareSelectedType(CoreModule.applicationContext, 6701)
            filePermissions.map { (resourceId, role) ->
                var file: Files? = null
                try {
                    file = connector!!.fileStore.find(resourceId).response
                    val permissions = emailIds.map { emailId ->
                        Permission().apply {
                            this.resourceId = resourceId
                            this.emailId = emailId
                            sharedType = "personal"
                            // Each pair's Roles value is mapped separately, so files in one batch
                            // can get different roles.
                            setRoleId(DocsUserRoles.toTeamDriveRole(role))
                            this.message = message
                            this.sendNotificationMail = sendNotificationMail
                            this.allowSharingOutside = allowSharingOutside
                        }
                    }
                    val created: List<Permission> = connector.permissionStore.createAll(permissions).response
                    WDFilePickerShareObject(file.name, 6701, shareType, resourceId,
                        ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(file),
                        ZWDSDKObjectConversionUtil.getPermissionListAsJSONArray(created), file.permalink, true, null)
                } catch (e: Exception) {
                    // SDK errors report their title; other exceptions report their localized
                    // message.
                    val error = if (e is SDKException) e.title else e.localizedMessage
                    // If the fetch itself failed, file is null, so the name is empty and the file
                    // JSON is null.
                    WDFilePickerShareObject(file?.name ?: "", 6701, shareType, resourceId,
                        file?.let { ZWDSDKObjectConversionUtil.getFilesObjectAsJSON(it) }, null, null, false, error)
                }
            }
        }
        // This runs only after every file has finished, so the callback fires once with the full
        // list.
        withContext(Dispatchers.Main) { callback(results, emailIds) }
    }
}
