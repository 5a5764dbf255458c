// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

/**
 * Told of messages sent to the user rather than to a channel: from another product, or custom.
 */
public abstract class MessageHandler {

    public void onCrossProductMessage(WmsService prd, Object msg) {
    }

    public void onCustomMessage(Object msg) {
    }
}
