/*
 * Callback contract for a collaboration channel: implementers receive member presence changes,
 * chat messages with their metadata, custom messages as a hashtable, and cross-product data
 * objects.
 */
package com.zoho.writer.zeditor.collaboration

import com.zoho.messenger.api.constants.UserStatus

import java.util.Hashtable

import org.json.JSONException

interface ZWCollaborationListener {
    fun onMemberIn(chid: String?, wmsid: String?, dname: String?, status: UserStatus?)
    fun onMessage(chid: String?, sender: String?, dname: String?, issecret: String?, msg: Any?, msgid: String?, msguid: String?, time: String?, newchat: Boolean?, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?)
    fun onCustomMessage(msg: Hashtable<*, *>)
    /**
     * Implementations may throw JSONException while handling cross-product data.
     */
    @Throws(JSONException::class)
    fun onCrossProductMessage(crossProductData: CrossProductData)
}
