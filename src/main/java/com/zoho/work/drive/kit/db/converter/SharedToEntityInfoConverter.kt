/*
 * Converts a SharedToEntityInformation to a JSON string and back, so it can be stored as one text
 * value. The six properties below act as the JSON keys, and both methods read them. Writing and
 * then reading therefore round-trips only while the keys stay unchanged. Null fields are left out
 * on write, and absent keys are skipped on read. Either method logs and returns null when anything
 * in it throws.
 */
package com.zoho.work.drive.kit.db.converter

import com.zoho.teamdrive.sdk.util.SharedToEntityInformation
import com.zoho.work.drive.kit.utils.PrintLogUtils
import org.json.JSONObject

class SharedToEntityInfoConverter {

    /**
     * These are JSON key names, not data. They are mutable per instance, so changing one changes
     * what both methods write and look for.
     */
    var displayName="displayName"
    var emailId="emailId"
    var avatarUrl="avatarUrl"
    var entityLabel="entityLabel"
    var type="type"
    var collaboratorsCount ="collaboratorsCount"

    /**
     * Builds a JSON object with only the non-null fields. For example, displayName "A" and type 2,
     * with everything else null, gives {"displayName":"A","type":2}.
     */
    fun createSharedToEntityInfoJson(sharedToEntityInformation: SharedToEntityInformation): String?{
        return try {
            val jsonObject = JSONObject()
            if(sharedToEntityInformation.displayName!=null)
                jsonObject.put(displayName, sharedToEntityInformation.displayName)
            if(sharedToEntityInformation.emailId!=null)
                jsonObject.put(emailId, sharedToEntityInformation.emailId)
            if(sharedToEntityInformation.avatarUrl!=null)
                jsonObject.put(avatarUrl, sharedToEntityInformation.avatarUrl)
            if(sharedToEntityInformation.entityLabel!=null)
                jsonObject.put(entityLabel, sharedToEntityInformation.entityLabel)
            if(sharedToEntityInformation.type!=null)
                // type and collaboratorsCount are written through toInt(), so they are stored as
                // JSON numbers and can be read back with getInt.
                jsonObject.put(type, sharedToEntityInformation.type!!.toInt())
            if(sharedToEntityInformation.collaboratorsCount!=null)
                jsonObject.put(collaboratorsCount, sharedToEntityInformation.collaboratorsCount!!.toInt())
            jsonObject.toString()
        } catch (e: Exception) {
            // Any exception while building the object gives null rather than a partial string.
            PrintLogUtils.getInstance().printLog(3, "----SharedToEntityInfoConverter----", "-----Check SharedToEntityInfoConverter createSharedToEntityInfoJson String Exception:$e")
            null
        }
    }

    /**
     * A null input is logged and returns null before any parsing. Otherwise the fields are filled
     * in on a freshly constructed object.
     */
    fun setSharedToEntitiyInformationObject(json: String?): SharedToEntityInformation? {
        if (json == null) {
            PrintLogUtils.getInstance().printLog(3, "----SharedToEntityInfoConverter----", "-----Check SharedToEntityInfoConverter setSharedToEntitiyInformationObject String NULL-------")
            return null
        }
        return try {
            // Malformed JSON throws here and ends in the catch below, which returns null.
            val jsonObject = JSONObject(json)
            val sharedToEntityInformation = SharedToEntityInformation()
            // Each field is set only when its key exists, so missing keys keep whatever the new
            // object starts with.
            if(jsonObject.has(displayName))
                sharedToEntityInformation.displayName=jsonObject.getString(displayName)
            if(jsonObject.has(emailId))
                sharedToEntityInformation.emailId=jsonObject.getString(emailId)
            if(jsonObject.has(avatarUrl))
                sharedToEntityInformation.avatarUrl=jsonObject.getString(avatarUrl)
            if(jsonObject.has(entityLabel))
                sharedToEntityInformation.entityLabel=jsonObject.getString(entityLabel)
            if(jsonObject.has(type))
                // getInt throws when the stored value cannot be read as a number, and then the
                // whole result becomes null, not just this field.
                sharedToEntityInformation.type=jsonObject.getInt(type)
            if(jsonObject.has(collaboratorsCount))
                sharedToEntityInformation.collaboratorsCount=jsonObject.getInt(collaboratorsCount)
            sharedToEntityInformation
        } catch (e: Exception) {
            PrintLogUtils.getInstance().printLog(3, "----SharedToEntityInfoConverter----", "-----Check SharedToEntityInfoConverter setAppShareDataObject JSONException:$e")
            null
        }
    }
}
