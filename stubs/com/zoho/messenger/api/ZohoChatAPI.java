// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

/**
 * Joining a channel (a document's collaboration).
 */
public class ZohoChatAPI {

    /**
     * The user whose session is sid joins chid.
     */
    public static void join(String chid, String sid, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        LocalWms.joinBySession(chid, sid, handler);
    }

    /**
     * The single-user client joins chid as the user zuid.
     */
    public static void joinAndAttach(String chid, String zuid, PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        LocalWms.join(chid, LocalWms.DEFAULT_USER, handler);
    }
}
