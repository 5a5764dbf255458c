// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.Hashtable;

/**
 * A user's connection to the messaging service, by zuid (the forms without one are the
 * single-user API).
 */
public class ZohoMessenger {

    public static void connect(String zuid, String orgId, PEXCredentials credentials, WmsService service, WmsConfig config, Hashtable extras) throws PEXException {
        LocalWms.connect(zuid, credentials);
    }

    public static void connect(PEXCredentials credentials, WmsService service, WmsConfig config) throws PEXException {
        LocalWms.connect(LocalWms.DEFAULT_USER, credentials);
    }

    public static boolean isConnected(String zuid) {
        return LocalWms.isConnected(zuid);
    }

    public static boolean isConnected() {
        return LocalWms.isConnected(LocalWms.DEFAULT_USER);
    }

    public static void disconnect(String zuid) {
        LocalWms.disconnect(zuid);
    }

    public static void disconnect() {
        LocalWms.disconnect(LocalWms.DEFAULT_USER);
    }

    /**
     * Resumes the user's session; a connected session here never pauses, so it goes on as it is.
     */
    public static void resume(String zuid) {
    }

    public static void Resume() {
    }

    public static void setConnectionHandler(String zuid, ConnectionHandler handler) {
        LocalWms.client(zuid).connectionHandler = handler;
    }

    public static void setConnectionHandler(ConnectionHandler handler) {
        LocalWms.client(LocalWms.DEFAULT_USER).connectionHandler = handler;
    }

    public static void setMessageHandler(String zuid, MessageHandler handler) {
        LocalWms.client(zuid).messageHandler = handler;
    }

    public static void setMessageHandler(MessageHandler handler) {
        LocalWms.client(LocalWms.DEFAULT_USER).messageHandler = handler;
    }
}
