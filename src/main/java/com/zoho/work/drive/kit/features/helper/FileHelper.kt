package com.zoho.work.drive.kit.features.helper

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.model.User
import com.zoho.work.drive.kit.apis.GetSDKConnector
import com.zoho.work.drive.kit.core.utils.Logger
import com.zoho.work.drive.kit.features.model.FileModel
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** File calls of FeaturesModule, made with the SDK connector of the signed-in user. */
internal object FileHelper {

    /** The file's permalink, or null when the file can't be fetched. */
    suspend fun getPermalink(resourceId: String): String? = withContext(Dispatchers.IO) {
        try {
            workDriveConnector()?.fileStore?.find(resourceId)?.response?.permalink
        } catch (e: Exception) {
            Logger.print("getPermalink failed: $e", "FileHelper", 3)
            null
        }
    }

    /** The user's recent files, handed to the callback on the main thread (none when they can't be fetched). */
    fun recentFiles(callback: (List<FileModel>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val files = withContext(Dispatchers.IO) {
                try {
                    workDriveConnector()?.let { connector ->
                        val me = connector.userStore.find("me").response as User
                        val recent: List<Files> = connector.getStore(me).findAll("recent").response
                        recent.map { FileModel(it.resourceId) }
                    }
                } catch (e: Exception) {
                    Logger.print("recentFiles failed: $e", "FileHelper", 3)
                    null
                }
            }
            callback(files.orEmpty())
        }
    }
}

/**
 * The SDK connector for the token the host app hands the kit (ZWorkDriveKit's OAuth helper), or
 * null when it hands none.
 */
internal suspend fun workDriveConnector(): ZTeamDriveAPIConnector? {
    val helper = ZWorkDriveKit.getZWKOAuthHelper() ?: return null
    return suspendCancellableCoroutine { continuation ->
        helper.getOAuthToken { token, _, iamMap ->
            if (continuation.isActive) continuation.resume(token?.let { GetSDKConnector().getWorkDriveConnector(it, iamMap) })
        }
    }
}
