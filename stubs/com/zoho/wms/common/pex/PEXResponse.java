// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex;

/**
 * The messaging service's answer to a request.
 */
public class PEXResponse {

    private final Object data;

    public PEXResponse(Object data) {
        this.data = data;
    }

    public Object get() {
        return data;
    }
}
