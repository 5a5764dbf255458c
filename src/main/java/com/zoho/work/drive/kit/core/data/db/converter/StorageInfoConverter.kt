/*
 * Turns a StorageInfo into JSON text and back for Room, using six key constants shared by both
 * methods. Four fields are written only when non-null and are read back as strings. The two byte
 * counts are written on every call and read back as Long values. Null input on either side gives
 * null, and any exception is logged and returned as null.
 */
package com.zoho.work.drive.kit.core.data.db.converter

import androidx.room.TypeConverter
import com.zoho.teamdrive.sdk.util.StorageInfo
import com.zoho.work.drive.kit.core.utils.Logger

import org.json.JSONObject

object StorageInfoConverter {


    private const val size = "size"
    private const val storageUsed = "storageUsed"
    private const val filesCount = "filesCount"
    private const val foldersCount = "foldersCount"
    private const val sizeInBytes = "sizeInBytes"
    private const val storageUsedInBytes = "storageUsedInBytes"

    /*************************convert object to json string ********************/
    @TypeConverter
    fun createStorageInfoJson(storageInfo: StorageInfo?): String? {

        if (storageInfo == null) {
            return null
        }

        try {

            val jsonObject = JSONObject()

            // size, storageUsed, filesCount and foldersCount are skipped when null, so on read
            // their keys are absent and the StorageInfo() defaults stay.
            if (storageInfo.size != null) {
                jsonObject.put(size, storageInfo.size)
            }

            if (storageInfo.storageUsed != null) {
                jsonObject.put(storageUsed, storageInfo.storageUsed)
            }

            if (storageInfo.filesCount != null) {
                jsonObject.put(filesCount, storageInfo.filesCount)
            }

            if (storageInfo.foldersCount != null) {
                jsonObject.put(foldersCount, storageInfo.foldersCount)
            }

            // The byte counts have no null check and are put every time. For example, a
            // sizeInBytes of 5368709120 is written as that number and read back unchanged with
            // getLong.
            jsonObject.put(sizeInBytes, storageInfo.sizeInBytes)

            jsonObject.put(storageUsedInBytes, storageInfo.storageUsedInBytes)

            return jsonObject.toString()

        } catch (e: Exception){
            // Any exception from a put is logged, and null is returned instead of partial JSON.
            Logger.print( "-----Check StorageInfoConverter createStorageInfoJson String Exception:$e", "----StorageInfoConverter----", 3)
            return null
        }

    }

    @TypeConverter
    fun setStorageInfoObject(json: String?): StorageInfo? {

        if (json == null) {
            Logger.print(
                "-----Check StorageInfoConverter setStorageInfoObject String NULL-------",
                "----StorageInfoConverter----",
                3
            )
            return null
        }

        try {

            val jsonObject = JSONObject(json)
            val  storageInfo = StorageInfo()

            if (jsonObject.has(size)) {
                // getString also returns a non-string JSON value as its text, so a count stored as
                // the number 12 would come back as "12".
                storageInfo.size = jsonObject.getString(size)
            }

            if (jsonObject.has(storageUsed)) {
                storageInfo.storageUsed = jsonObject.getString(storageUsed)
            }

            if (jsonObject.has(filesCount)) {
                storageInfo.filesCount = jsonObject.getString(filesCount)
            }

            if (jsonObject.has(foldersCount)) {
                storageInfo.foldersCount = jsonObject.getString(foldersCount)
            }

            // has() still guards the byte counts, so text without them parses and leaves the
            // defaults.
            if (jsonObject.has(sizeInBytes)) {
                storageInfo.sizeInBytes = jsonObject.getLong(sizeInBytes)
            }

            if (jsonObject.has(storageUsedInBytes)) {
                storageInfo.storageUsedInBytes = jsonObject.getLong(storageUsedInBytes)
            }

            // Returned only when every present key parsed. A malformed value sends control to the
            // catch and the result becomes null.
            return storageInfo

        } catch (e: Exception) {
            Logger.print(
                "-----Check StorageInfoConverter setStorageInfoObject JSONException:$e",
                "----StorageInfoConverter----",
                3
            )

        }
        return null
    }
}
