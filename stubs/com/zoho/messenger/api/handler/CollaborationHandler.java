// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api.handler;

import com.zoho.messenger.api.constants.UserStatus;

import java.util.Hashtable;

/**
 * Told of what happens in the channels the user joined: a message published to one, and members
 * coming in or leaving.
 */
public abstract class CollaborationHandler {

    public void onMessage(String chid, String sender, String dname, String issecret, Object msg, String msgid, String time, Boolean newchat, String addinfo, Object meta, String m, Hashtable extras) {
    }

    public void onMemberIn(String chid, String wmsid, String dname, UserStatus status) {
    }
}
