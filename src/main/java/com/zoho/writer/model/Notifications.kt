/*
 * Holds one stored notification whose details sit in the JSON string actionObj. Each detail getter
 * parses that string again with JSONObject and reads one key, while notificationID, actionObj and
 * read are returned directly.
 */
package com.zoho.writer.model

import org.json.JSONException
import org.json.JSONObject

data class Notifications(
    var notificationID: Int = 0,
    var resID:String?,
    var zuID:String?,
    var action:String?,
    var actionID:String?,
    var actionObj:String?,
    var notificationTime:String?,
    var read:Int?
    ) {
    /**
     * A malformed actionObj makes the JSONObject constructor throw JSONException. A missing
     * "action" key yields an empty string.
     */
    @Throws(JSONException::class)
    fun getCustomAction():String{
        return JSONObject(actionObj).optString("action")
    }

    fun getText() : String {
        return JSONObject(actionObj).optString("text")
    }

    fun getOriginator() : String {
        return JSONObject(actionObj).optString("originator")
    }

    fun getZuid(): String {
        return JSONObject(actionObj).optString("zuid")
    }

    @Throws(JSONException::class)
    fun getRid(): String {
        return JSONObject(actionObj).optString("rId")
    }

    fun getactionObj(): String?{
        return actionObj
    }

    fun getNotificationId():Int?{
        return notificationID
    }

    /**
     * Only the value 1 counts as read. Null, 0 or any other number is treated as unread.
     */
    fun isRead():Boolean{
        return read != null && read == 1
    }

    /**
     * optLong returns 0 when "time" is absent or not numeric, so this never returns null despite
     * the nullable type.
     */
    fun getTime(): Long? {
        return JSONObject(actionObj).optLong("time")
    }

    fun getDocName(): String {
        return JSONObject(actionObj).optString("docName")
    }
}
