/*
 * Serialises a PreviewInfo into a flat JSON string and rebuilds one from that string, using this
 * instance's key fields for both directions. Each string field is written only when it is non-null
 * and is read back with getString. The two flags are always written and are read with getBoolean.
 * Reading starts from a new PreviewInfo and sets only the fields whose keys appear, so a missing
 * key keeps the new object's default. A null input or any exception is logged through
 * PrintLogUtils and turned into a null result.
 */
package com.zoho.work.drive.kit.db.converter

import android.util.Log
import com.zoho.teamdrive.sdk.model.PreviewInfo
import com.zoho.work.drive.kit.utils.PrintLogUtils

import org.json.JSONObject

class PreviewInfoConverter {

    /**
     * Both methods share these key names. If one is renamed on an instance, that instance can no
     * longer read text written under the old name, and the reverse also holds.
     */
    var id = "id"
    var previewUrl = "previewUrl"
    var printUrl = "printUrl"
    var statusCode = "statusCode"
    var thumbUrl = "thumbUrl"
    var posterImage = "posterImage"
    var downloadUrl = "downloadUrl"
    var pubsubKey = "pubsubKey"
    var pubsubUri = "pubsubUri"
    var previewDataUrl = "previewDataUrl"
    var fileSizeBytes = "fileSizeBytes"
    var fileSize = "fileSize"
    var pubsubConfig = "pubsubConfig"
    var password = "password"
    var conversionSizeLimit = "conversionSizeLimit"
    var isdeveloperFile = "isdeveloperFile"
    var iscopyprotectedFile = "iscopyprotectedFile"
    var previewStatus = "previewStatus"

    /**
     * Returns null for a null input or if building the JSON throws; otherwise returns the text,
     * which always holds at least the two flag keys.
     */
    fun createPreviewInfoJson(previewInfo: PreviewInfo?): String? {
        try {
            if (previewInfo != null) {
                val previewInfoJsonObject = JSONObject()

                // Null fields are skipped rather than written, so text produced here has no key
                // for them and the reader leaves those fields at their defaults.
                if(previewInfo.id!=null)
                {
                    previewInfoJsonObject.put(id, previewInfo.id)
                }

                if(previewInfo.previewUrl!=null)
                {
                    previewInfoJsonObject.put(previewUrl, previewInfo.previewUrl)
                }

                if(previewInfo.printUrl!=null)
                {
                    previewInfoJsonObject.put(printUrl, previewInfo.printUrl)
                }

                if(previewInfo.statusCode!=null)
                {
                    previewInfoJsonObject.put(statusCode, previewInfo.statusCode)
                }

                if(previewInfo.thumbUrl!=null)
                {
                    previewInfoJsonObject.put(thumbUrl, previewInfo.thumbUrl)
                }

                if(previewInfo.posterImage!=null)
                {
                    previewInfoJsonObject.put(posterImage, previewInfo.posterImage)
                }

                if(previewInfo.downloadUrl!=null)
                {
                    previewInfoJsonObject.put(downloadUrl, previewInfo.downloadUrl)
                }

                if(previewInfo.pubsubKey!=null)
                {
                    previewInfoJsonObject.put(pubsubKey, previewInfo.pubsubKey)
                }

                if(previewInfo.pubsubUri!=null)
                {
                    previewInfoJsonObject.put(pubsubUri, previewInfo.pubsubUri)
                }

                if(previewInfo.previewDataUrl!=null)
                {
                    previewInfoJsonObject.put(previewDataUrl, previewInfo.previewDataUrl)
                }

                if(previewInfo.fileSizeBytes!=null)
                {
                    previewInfoJsonObject.put(fileSizeBytes, previewInfo.fileSizeBytes)
                }

                if(previewInfo.fileSize!=null)
                {
                    previewInfoJsonObject.put(fileSize, previewInfo.fileSize)
                }

                // pubsubConfig is stored as a plain string entry like the URLs, not as a nested
                // object, and it is read back with getString.
                if(previewInfo.pubsubConfig!=null)
                {
                    previewInfoJsonObject.put(pubsubConfig, previewInfo.pubsubConfig)
                }
                if(previewInfo.password!=null)
                {
                    previewInfoJsonObject.put(password, previewInfo.password)
                }
                if(previewInfo.conversionSizeLimit!=null)
                {
                    previewInfoJsonObject.put(conversionSizeLimit, previewInfo.conversionSizeLimit)
                }

                // The flags have no null check and are always written. Even a PreviewInfo with
                // every other field null yields two entries, e.g.
                // {"isdeveloperFile":false,"iscopyprotectedFile":false}.
                previewInfoJsonObject.put(isdeveloperFile, previewInfo.isIsdeveloperFile)
                previewInfoJsonObject.put(iscopyprotectedFile, previewInfo.isIscopyprotectedFile)


                // previewStatus is written after the flags, but key order has no effect on
                // reading, since each key is looked up by name.
                if(previewInfo.previewStatus!=null)
                {
                    previewInfoJsonObject.put(previewStatus, previewInfo.previewStatus)
                }

                return previewInfoJsonObject.toString()
            }
            else
            {
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----PreviewInfoConverter----","-----Check PreviewInfoConverter createPreviewInfoJson previewInfo NULL-------")
                return null
            }

        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----PreviewInfoConverter----","-----Check PreviewInfoConverter createPreviewInfoJson String Exception:$e")
            return null
        }
    }

    /**
     * Parses the text with JSONObject and copies each present key into a new PreviewInfo. A parse
     * failure, or a value of the wrong kind, makes the whole call return null.
     */
    fun setPreviewInfoObject(json: String?): PreviewInfo?
    {
        if(json!=null)
        {
            try {
                // Throws for text that is not a JSON object, and the catch turns that into null.
                val previewInfoJsonObject = JSONObject(json)
                val previewInfoJsonObjectInner = PreviewInfo()


                if (previewInfoJsonObject.has(id))
                {
                    // getString reads the value back as text, the same form the writer stored.
                    previewInfoJsonObjectInner.id = previewInfoJsonObject.getString(id)
                }

                if (previewInfoJsonObject.has(previewUrl))
                {
                    previewInfoJsonObjectInner.previewUrl = previewInfoJsonObject.getString(previewUrl)
                }

                if (previewInfoJsonObject.has(printUrl))
                {
                    previewInfoJsonObjectInner.printUrl = previewInfoJsonObject.getString(printUrl)
                }


                if (previewInfoJsonObject.has(statusCode))
                {
                    previewInfoJsonObjectInner.statusCode = previewInfoJsonObject.getString(statusCode)
                }

                if (previewInfoJsonObject.has(thumbUrl))
                {
                    previewInfoJsonObjectInner.thumbUrl = previewInfoJsonObject.getString(thumbUrl)
                }


                if (previewInfoJsonObject.has(posterImage))
                {
                    previewInfoJsonObjectInner.posterImage = previewInfoJsonObject.getString(posterImage)
                }

                if (previewInfoJsonObject.has(downloadUrl))
                {
                    previewInfoJsonObjectInner.downloadUrl = previewInfoJsonObject.getString(downloadUrl)
                }


                if (previewInfoJsonObject.has(pubsubKey))
                {
                    previewInfoJsonObjectInner.pubsubKey = previewInfoJsonObject.getString(pubsubKey)
                }

                if (previewInfoJsonObject.has(pubsubUri))
                {
                    previewInfoJsonObjectInner.pubsubUri = previewInfoJsonObject.getString(pubsubUri)
                }


                if (previewInfoJsonObject.has(previewDataUrl))
                {
                    previewInfoJsonObjectInner.previewDataUrl = previewInfoJsonObject.getString(previewDataUrl)
                }

                if (previewInfoJsonObject.has(fileSizeBytes))
                {
                    // fileSizeBytes comes back as text just like fileSize, and nothing here
                    // converts it to a number.
                    previewInfoJsonObjectInner.fileSizeBytes = previewInfoJsonObject.getString(fileSizeBytes)
                }

                if (previewInfoJsonObject.has(fileSize))
                {
                    previewInfoJsonObjectInner.fileSize = previewInfoJsonObject.getString(fileSize)
                }

                if (previewInfoJsonObject.has(pubsubConfig))
                {
                    previewInfoJsonObjectInner.pubsubConfig = previewInfoJsonObject.getString(pubsubConfig)
                }

                if (previewInfoJsonObject.has(password))
                {
                    previewInfoJsonObjectInner.password = previewInfoJsonObject.getString(password)
                }
                if (previewInfoJsonObject.has(conversionSizeLimit))
                {
                    previewInfoJsonObjectInner.conversionSizeLimit = previewInfoJsonObject.getString(conversionSizeLimit)
                }
                if (previewInfoJsonObject.has(isdeveloperFile))
                {
                    // The flags are only assigned when their keys exist. Text from
                    // createPreviewInfoJson always has them, so after a round trip they match the
                    // written values. getBoolean throws on a value it can't read as a boolean,
                    // which makes the result null.
                    previewInfoJsonObjectInner.isIsdeveloperFile = previewInfoJsonObject.getBoolean(isdeveloperFile)
                }
                if (previewInfoJsonObject.has(iscopyprotectedFile))
                {
                    previewInfoJsonObjectInner.isIscopyprotectedFile = previewInfoJsonObject.getBoolean(iscopyprotectedFile)
                }
                if (previewInfoJsonObject.has(previewStatus))
                {
                    previewInfoJsonObjectInner.previewStatus = previewInfoJsonObject.getString(previewStatus)
                }

                // The returned object holds only what the text contained; fields with no key keep
                // whatever PreviewInfo() starts with.
                return previewInfoJsonObjectInner
            } catch (e: Exception) {
                // A failure midway discards the fields already read, since the partly filled
                // object is dropped and null is returned.
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----PreviewInfoConverter----","-----Check PreviewInfoConverter setPreviewInfoObject JSONException:$e")
                return null
            }
        }
        else
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----PreviewInfoConverter----","-----Check PreviewInfoConverter setPreviewInfoObject String NULL-------")
            return null
        }
    }

}
