/*
 * Once the messaging connection is up, it joins the current document's collaboration channel with
 * the new session id and installs a new WriterCollaborationHandler to receive that channel's
 * messages. If join throws either checked exception, the exception is only printed and the handler
 * is not installed. The data-centre prefix and suffix overrides read their values from
 * WriterObjectsHolder.
 */
package com.zoho.writer.editor.collaboration;

import com.zoho.messenger.api.ZohoChatAPI;
import com.zoho.messenger.api.ZohoService;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.Hashtable;

public class WriterConnectionHandler extends ConnectionHandler {

    @Override
    public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable addinfo) {
        super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo);
        Logger.d("WriterCollaborationHanlder", "onConnect called with sId " + sid);
        try {
            ZohoChatAPI.join(WriterObjectsHolder.getInstance().getCurrentDocInfo().getCollabID(), sid, WriterPEXEventHandler.getInstance());
            ZohoService.setCollaborationHandler(new WriterCollaborationHandler());
        } catch (PEXException e) {
            e.printStackTrace();
        } catch (WMSCommunicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDCLPFX() {
        // The stored prefix is used only when the stored flag is exactly the string "true"; any
        // other value, null included, keeps the base class prefix.
        if ("true".equals(WriterObjectsHolder.getInstance().getDcHasPfx())) {
            return WriterObjectsHolder.getInstance().getDcPfx();
        } else {
            return super.getDCLPFX();
        }
    }

    @Override
    public String getDCLBD() {
        return WriterObjectsHolder.getInstance().getDcSfx();
    }
}
