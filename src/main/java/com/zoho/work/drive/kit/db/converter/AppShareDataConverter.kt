/*
 * Turns an AppShareData into a flat JSON string and parses such a string back into a new
 * AppShareData, using the key strings held in this instance's fields for both directions. Writing
 * skips every null field, and reading sets only the fields whose keys are present, so a missing
 * value stays missing across a round trip. Both methods log a null input or any thrown exception
 * through PrintLogUtils and return null instead of throwing.
 */
package com.zoho.work.drive.kit.db.converter

import android.util.Log
import com.zoho.teamdrive.sdk.model.AppData
import com.zoho.teamdrive.sdk.util.AppShareData
import com.zoho.work.drive.kit.utils.PrintLogUtils

import org.json.JSONObject

class AppShareDataConverter {

    /**
     * These key names are mutable per instance, so text written with one set of names can only be
     * read back by a converter holding the same names.
     */
    var appData = "appData"
    var association_id = "association_id"
    var entity_id = "entity_id"
    var entity_label = "entity_label"
    var entity_value = "entity_value"

    /**
     * Returns null for a null input or on any exception; otherwise returns the JSON text, which is
     * "{}" when every field is null.
     */
    fun createAppShareDataJson(appShareData: AppShareData?): String? {
        try {
            if (appShareData != null) {
                val appShareDataJsonObject = JSONObject()

                if(appShareData.appData!=null)
                {
                    // The app's name, the one AppData field the kit reads, is what is stored.
                    appShareDataJsonObject.put(appData, appShareData.appData!!.appName)
                }

                if(appShareData.association_id!=null)
                {
                    appShareDataJsonObject.put(association_id, appShareData.association_id)
                }

                if(appShareData.entity_id!=null)
                {
                    appShareDataJsonObject.put(entity_id, appShareData.entity_id)
                }

                if(appShareData.entity_label!=null)
                {
                    appShareDataJsonObject.put(entity_label, appShareData.entity_label)
                }

                if(appShareData.entity_value!=null)
                {
                    appShareDataJsonObject.put(entity_value, appShareData.entity_value)
                }

                return appShareDataJsonObject.toString()
            }
            else
            {
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----AppShareDataConverter----","-----Check AppShareDataConverter createAppShareDataJson appShareData NULL-------")
                return null
            }

        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----UnzipConverter----","-----Check UnzipConverter createUnzipJson String Exception:$e")
            return null
        }
    }

    /**
     * Builds a fresh AppShareData from the JSON text, and keys that are not present leave the new
     * object's defaults untouched.
     */
    fun setAppShareDataObject(json: String?): AppShareData?
    {
        if(json!=null)
        {
            try {
                val appShareDataJsonObject = JSONObject(json)
                val appShareDataJsonObjectInner = AppShareData()


                if (appShareDataJsonObject.has(appData))
                {
                    // The rebuilt AppData carries only the name, so any other AppData fields set
                    // before writing are not restored.
                    appShareDataJsonObjectInner.appData = AppData().apply { appName = appShareDataJsonObject.getString(appData) }
                }

                if (appShareDataJsonObject.has(association_id))
                {
                    // getLong reads back the number written from association_id, so 42 comes back
                    // as 42. A value that can't be read as a long throws, and the catch below then
                    // returns null for the whole object.
                    appShareDataJsonObjectInner.association_id = appShareDataJsonObject.getLong(association_id)
                }

                if (appShareDataJsonObject.has(entity_id))
                {
                    appShareDataJsonObjectInner.entity_id = appShareDataJsonObject.getString(entity_id)
                }

                if (appShareDataJsonObject.has(entity_label))
                {
                    appShareDataJsonObjectInner.entity_label = appShareDataJsonObject.getString(entity_label)
                }

                if (appShareDataJsonObject.has(entity_value))
                {
                    appShareDataJsonObjectInner.entity_value = appShareDataJsonObject.getString(entity_value)
                }


                return appShareDataJsonObjectInner
            } catch (e: Exception) {
                PrintLogUtils.getInstance().printLog(Log.DEBUG,"----AppShareDataConverter----","-----Check AppShareDataConverter setAppShareDataObject JSONException:$e")
                return null
            }
        }
        else
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----AppShareDataConverter----","-----Check AppShareDataConverter setAppShareDataObject String NULL-------")
            return null
        }
    }

}
