// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

/**
 * Told when the client's connection opens (with the session id sid), drops or comes back, and
 * asked for the data centre it connects to.
 */
public abstract class ConnectionHandler {

    public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable addinfo) {
    }

    public void onDisconnect(boolean isforcedisconnect) {
    }

    public void onReconnect() {
    }

    public String getDomain() {
        return null;
    }

    public String getSubDomain() {
        return null;
    }

    public String getDCLBD() {
        return null;
    }

    public String getDCLPFX() {
        return null;
    }
}
