package com.zoho.work.drive.kit.features.helper

import com.zoho.teamdrive.sdk.model.User
import com.zoho.work.drive.kit.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** User calls of FeaturesModule. */
internal object UserHelper {

    /**
     * Whether the signed-in user has WorkDrive: the user's edition (TEAM, ENTERPRISE...) and true
     * when the server knows the user, null and false otherwise.
     */
    suspend fun isWorkDriveUser(): Pair<String?, Boolean> = withContext(Dispatchers.IO) {
        try {
            val user = workDriveConnector()?.userStore?.find("me")?.response as User?
            Pair(user?.edition, user != null)
        } catch (e: Exception) {
            Logger.print("isWorkDriveUser failed: $e", "UserHelper", 3)
            Pair(null, false)
        }
    }
}
