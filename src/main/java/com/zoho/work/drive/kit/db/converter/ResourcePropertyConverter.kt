/*
 * Converts a ResourceProperty to JSON text and back, handing the nested storage info to
 * StorageInfoConverter and reducing the count info to its count. The storage info is embedded as a
 * string holding its own JSON, so reading takes it with getString and passes that text back to
 * StorageInfoConverter to rebuild. As in the other two converters, a null input or any exception
 * is logged and gives null.
 */
package com.zoho.work.drive.kit.db.converter

import android.util.Log
import com.zoho.teamdrive.sdk.model.ResourceProperty
import com.zoho.teamdrive.sdk.util.CountInfo
import com.zoho.work.drive.kit.utils.PrintLogUtils

import org.json.JSONObject

class ResourcePropertyConverter {

    var resourceId = "resourceId"
    var storageInfo = "storageInfo"
    var countInfo = "countInfo"

    /**
     * Returns null for a null input or when an exception is thrown while building; otherwise
     * returns the JSON text.
     */
    fun createResourcePropertyJson(resourceProperty: ResourceProperty?): String? {
        try {
            if (resourceProperty != null) {
                val resourcePropertyJsonObject = JSONObject()

                if(resourceProperty.resourceId!=null)
                {
                    resourcePropertyJsonObject.put(resourceId, resourceProperty.resourceId)
                }

                // Like resourceId, these are written only when non-null, so an empty
                // ResourceProperty yields "{}". The storage info goes in as StorageInfoConverter's
                // JSON text and the count info as its count.
                if(resourceProperty.storageInfo!=null)
                {
                    // If the nested converter yields null, put with a null value leaves the key
                    // out, and the reader then leaves storageInfo at its default.
                    resourcePropertyJsonObject.put(storageInfo, StorageInfoConverter().createStorageInfoJson(resourceProperty.storageInfo))
                }

                if(resourceProperty.countInfo!=null)
                {
                    resourcePropertyJsonObject.put(countInfo, resourceProperty.countInfo!!.count)
                }

                return resourcePropertyJsonObject.toString()
            }
            else
            {
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----ResourcePropertyConverter----","-----Check ResourcePropertyConverter createResourcePropertyJson resourceProperty NULL-------")
                return null
            }

        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----ResourcePropertyConverter----","-----Check ResourcePropertyConverter createResourcePropertyJson String Exception:$e")
            return null
        }
    }

    /**
     * Builds a new ResourceProperty from the text; keys absent from it leave the matching fields
     * at their defaults.
     */
    fun setResourcePropertyObject(json: String?): ResourceProperty?
    {
        if(json!=null)
        {
            try {
                val resourcePropertyJsonObject = JSONObject(json)
                val resourcePropertyJsonObjectInner = ResourceProperty()


                if (resourcePropertyJsonObject.has(resourceId))
                {
                    resourcePropertyJsonObjectInner.resourceId = resourcePropertyJsonObject.getString(resourceId)
                }

                if (resourcePropertyJsonObject.has(storageInfo))
                {
                    // A new StorageInfoConverter parses the nested text, and whatever it returns,
                    // including null, is stored as is.
                    resourcePropertyJsonObjectInner.storageInfo = StorageInfoConverter().setStorageInfoObject(resourcePropertyJsonObject.getString(storageInfo))
                }

                // Only the count survives the round trip. A count of 5 is written as
                // {"countInfo":5} and read into a new CountInfo whose count is 5.
                if (resourcePropertyJsonObject.has(countInfo))
                {
                    // getInt throws on a non-numeric count. The catch then returns null for the
                    // whole object, including an already read resourceId.
                    resourcePropertyJsonObjectInner.countInfo = CountInfo().apply { count = resourcePropertyJsonObject.getInt(countInfo) }
                }


                return resourcePropertyJsonObjectInner
            } catch (e: Exception) {
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----ResourcePropertyConverter----","-----Check ResourcePropertyConverter setResourcePropertyObject JSONException:$e")
                return null
            }
        }
        else
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----ResourcePropertyConverter----","-----Check ResourcePropertyConverter setResourcePropertyObject String NULL-------")
            return null
        }
    }

}
