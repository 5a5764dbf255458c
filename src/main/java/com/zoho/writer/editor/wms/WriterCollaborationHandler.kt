package com.zoho.writer.editor.wms

import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.messenger.api.handler.CollaborationHandler

import java.util.Hashtable

/**
 * Hands each message published to a collaboration channel the user joined on to the editor:
 * onMessageData emits it with its channel, sender and payload.
 */
class WriterCollaborationHandler : CollaborationHandler() {

    /** One message of a collaboration channel, as the messaging service delivered it. */
    data class MessageData(
        val chid: String?,
        val sender: String?,
        val dname: String?,
        val issecret: String?,
        val msg: Any?,
        val msgid: String?,
        val time: String?,
        val newchat: Boolean?,
        val addinfo: String?,
        val meta: Any?,
        val m: String?,
        val extras: Hashtable<*, *>?
    )

    val onMessageData: PublishRelay<MessageData> = PublishRelay.create()

    override fun onMessage(
        chid: String?, sender: String?, dname: String?, issecret: String?, msg: Any?, msgid: String?,
        time: String?, newchat: Boolean?, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?
    ) {
        onMessageData.accept(MessageData(chid, sender, dname, issecret, msg, msgid, time, newchat, addinfo, meta, m, extras))
    }
}
