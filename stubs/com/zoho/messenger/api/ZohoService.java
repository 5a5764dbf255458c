// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.CollaborationHandler;

/**
 * Where a user's channel events go.
 */
public class ZohoService {

    public static void setCollaborationHandler(String zuid, CollaborationHandler handler) {
        LocalWms.client(zuid).collaborationHandler = handler;
    }

    public static void setCollaborationHandler(CollaborationHandler handler) {
        LocalWms.client(LocalWms.DEFAULT_USER).collaborationHandler = handler;
    }
}
