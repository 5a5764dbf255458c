// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex.credentials;

/**
 * A user who opened a document by its link, without signing in.
 */
public class WMSAnnonUser extends PEXCredentials {

    private final String zuid;

    public WMSAnnonUser(String zuid) {
        this.zuid = zuid;
    }

    @Override
    public String id() {
        return zuid;
    }
}
