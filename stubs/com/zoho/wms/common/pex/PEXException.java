// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex;

/**
 * A request the messaging service refused; code tells why (101: not connected).
 */
public class PEXException extends Exception {

    private final int code;

    public PEXException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
