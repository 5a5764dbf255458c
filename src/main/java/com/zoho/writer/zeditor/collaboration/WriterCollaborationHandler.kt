/*
 * Fans out the messaging service's collaboration callbacks to listeners that register and
 * unregister at run time. onMessage and onMemberIn pass each event to every registered listener,
 * in the order the listeners were added.
 */
package com.zoho.writer.zeditor.collaboration

import com.zoho.messenger.api.constants.UserStatus
import com.zoho.messenger.api.handler.CollaborationHandler
import java.util.Hashtable

/**
 * The messaging service's collaboration handler for the new editor: hands each message and member
 * event on to the listeners the open documents add.
 */
class WriterCollaborationHandler : CollaborationHandler() {

    /**
     * This is a plain list, so a listener added twice receives every event twice.
     */
    private val listeners = mutableListOf<ZWCollaborationListener>()

    fun addCollaborationListener(listener: ZWCollaborationListener) {
        listeners.add(listener)
    }

    fun removeCollaborationListener(listener: ZWCollaborationListener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        listeners.remove(listener)
    }

    override fun onMessage(chid: String?, sender: String?, dname: String?, issecret: String?, msg: Any?, msgid: String?, time: String?, newchat: Boolean?, addinfo: String?, meta: Any?, m: String?, extras: Hashtable<*, *>?) {
        // Walks a copy, so a listener can add or remove listeners during the call without a
        // ConcurrentModificationException; the change applies from the next event.
        for (listener in listeners.toList()) {
            listener.onMessage(chid, sender, dname, issecret, msg, msgid, msgid, time, newchat, addinfo, meta, m, extras)
        }
    }

    override fun onMemberIn(chid: String?, wmsid: String?, dname: String?, status: UserStatus?) {
        for (listener in listeners.toList()) {
            listener.onMemberIn(chid, wmsid, dname, status)
        }
    }
}
