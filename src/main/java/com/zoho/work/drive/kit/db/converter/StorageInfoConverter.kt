/*
 * Converts a StorageInfo to a JSON string and back, using the six properties below as the key
 * names. Null fields are left out on write, and missing keys are skipped on read. Four values are
 * handled as strings and the two byte totals as longs. Any exception inside either method is
 * logged and turns the result into null.
 */
package com.zoho.work.drive.kit.db.converter

import com.zoho.teamdrive.sdk.util.StorageInfo
import com.zoho.work.drive.kit.utils.PrintLogUtils
import org.json.JSONObject

public class StorageInfoConverter {

    /**
     * These are key names shared by both methods. Keep them equal across a write and a read, or
     * stored values will not be found.
     */
    var size="size"
    var storageUsed="storageUsed"
    var filesCount="filesCount"
    var foldersCount="foldersCount"
    var sizeInBytes="sizeInBytes"
    var storageUsedInBytes="storageUsedInBytes"

    fun createStorageInfoJson(storageInfo: StorageInfo?): String?{
        // A null input returns null at once, with no log entry, unlike setStorageInfoObject.
        if (storageInfo == null) return null
        return try {
            val jsonObject = JSONObject()
            // Only non-null fields are added. A StorageInfo with every field null yields the
            // string {}.
            if(storageInfo.size!=null)
                jsonObject.put(size, storageInfo.size)
            if(storageInfo.storageUsed!=null)
                jsonObject.put(storageUsed, storageInfo.storageUsed)
            if(storageInfo.filesCount!=null)
                jsonObject.put(filesCount, storageInfo.filesCount)
            if(storageInfo.foldersCount!=null)
                jsonObject.put(foldersCount, storageInfo.foldersCount)
            if(storageInfo.sizeInBytes!=null)
                jsonObject.put(sizeInBytes, storageInfo.sizeInBytes)
            if(storageInfo.storageUsedInBytes!=null)
                jsonObject.put(storageUsedInBytes, storageInfo.storageUsedInBytes)
            jsonObject.toString()
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(3, "----StorageInfoConverter----", "-----Check StorageInfoConverter createStorageInfoJson String Exception:$e")
            null
        }
    }

    /**
     * A null input is logged and returns null. Otherwise a new StorageInfo is filled only from
     * keys that are present.
     */
    fun setStorageInfoObject(json: String?): StorageInfo? {
        if (json == null) {
            PrintLogUtils.getInstance().printLog(3, "----StorageInfoConverter----", "-----Check StorageInfoConverter setStorageInfoObject String NULL-------")
            return null
        }
        return try {
            val jsonObject = JSONObject(json)
            val storageInfo = StorageInfo()
            if(jsonObject.has(size))
                // size, storageUsed, filesCount and foldersCount are all read back as strings
                // through getString.
                storageInfo.size=jsonObject.getString(size)
            if(jsonObject.has(storageUsed))
                storageInfo.storageUsed=jsonObject.getString(storageUsed)
            if(jsonObject.has(filesCount))
                storageInfo.filesCount=jsonObject.getString(filesCount)
            if(jsonObject.has(foldersCount))
                storageInfo.foldersCount=jsonObject.getString(foldersCount)
            if(jsonObject.has(sizeInBytes))
                // The byte totals are read with getLong, and a value that cannot be read as a
                // number throws, so the method returns null.
                storageInfo.sizeInBytes=jsonObject.getLong(sizeInBytes)
            if(jsonObject.has(storageUsedInBytes))
                storageInfo.storageUsedInBytes=jsonObject.getLong(storageUsedInBytes)
            storageInfo
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(3, "----StorageInfoConverter----", "-----Check StorageInfoConverter setStorageInfoObject JSONException:$e")
            null
        }
    }
}
