// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex.credentials;

/**
 * A user signed in with an auth token, for the scope given.
 */
public class IAMAuthToken extends PEXCredentials {

    private final String authToken;

    private String iscScope;

    public IAMAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setISCScope(String scope) {
        this.iscScope = scope;
    }

    @Override
    public String id() {
        return authToken;
    }
}
