// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex;

/**
 * Told how a request to the messaging service went.
 */
public interface PEXEventHandler {

    void onComplete(PEXResponse response, boolean isComplete);

    void onProgress(PEXResponse response);

    void onSuccess(PEXResponse response);

    void onFailure(PEXError error);

    void onBeforeSend(PEXEvent event);

    void onTimeOut(PEXEvent event);
}
