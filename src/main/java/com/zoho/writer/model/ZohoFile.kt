/*
 * Describes one document or folder record with mostly nullable metadata. It derives offline, trash
 * and folder flags from raw integer and string fields. The companion constants give meaning to the
 * status and availableOffline codes, and the IntDef annotations limit which codes lint accepts. It
 * also builds the on-device file path from the app files directory and resID.
 */
package com.zoho.writer.model

import android.content.Context
import androidx.annotation.IntDef
import java.io.File

data class ZohoFile(
    val resID: String,
    val parentID: String?,
    val fileName: String?,
    val createdTime: String?,
    val modifiedTime: String?,
    val deletedTime: String?,
    val collabID: String?,
    val fileType: String?,
    val userZUID: String?,
    val documentType: String?,
    val offline: Int?,
    val availableOffline: Int?,
    val status: Int?,
    val serviceType : Int,
    val oldResID: String,
    val teamID: String
) {
    companion object {
        const val INACTIVE = 0
        const val ACTIVE = 1
        const val TRASHED = 2
        const val DELETED = -1
        const val AVAILABLE = 1
        const val UNAVAILABLE = 0
        const val DOWNLOADED = 2
        const val DEFAULT_TEAM_ID = "default_team"
    }

    val isDocumentOffline: Boolean
        get() = offline != null && offline == 1

    val isAvailableOffline: Boolean
        get() = availableOffline != null && availableOffline == 1

    fun isTrashed(): Boolean {
        // Both TRASHED (2) and DELETED (-1) count as trashed. A null status is never trashed.
        return (status != null && status == TRASHED || status != null && status == DELETED)
    }

    fun getAbsoluteTeamID(): String? {
        // The default-team marker is turned into null. Any other team ID is returned unchanged.
        return if(teamID == DEFAULT_TEAM_ID){
            null
        } else {
            teamID
        }
    }

    @AvailableOfflineStatus
    fun getAvailableOfflineStatus(): Int {
        // Requires availableOffline to be non-null. A null value throws NullPointerException here.
        return availableOffline!!
    }

    fun getLocalPath(context: Context): String {
        // For resID "abc", the result is <filesDir>/documents/abc/abc.zw, with the ID used both as
        // folder and file name.
        return context.filesDir.toString() + File.separator + "documents" + File.separator + resID + File.separator + resID + ".zw"
    }

    @IntDef(value = [INACTIVE, ACTIVE, TRASHED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class DocumentStatus

    @IntDef(value = [AVAILABLE, UNAVAILABLE, DOWNLOADED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class AvailableOfflineStatus

    /**
     * This is an exact, case-sensitive match. A null or lowercase fileType gives false.
     */
    val isFolder: Boolean
        get() = "FOLDER" == fileType
}
