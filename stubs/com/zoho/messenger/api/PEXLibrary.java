// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.ConnectionHandler;

/**
 * The single-user client's connection.
 */
public class PEXLibrary {

    public static void setConnectionHandler(ConnectionHandler handler) {
        ZohoMessenger.setConnectionHandler(handler);
    }

    public static boolean isConnected() {
        return ZohoMessenger.isConnected();
    }

    public static void Resume() {
        ZohoMessenger.Resume();
    }
}
