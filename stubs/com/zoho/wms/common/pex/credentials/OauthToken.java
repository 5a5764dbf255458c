// Stand-in for the messaging library's OAuth credentials (com.zoho.wms.common.pex.credentials):
// part of the local messaging replacement that connects the clients on this machine.
package com.zoho.wms.common.pex.credentials;

/**
 * An access token (key) and the seconds it stays valid.
 */
public class OauthToken extends PEXCredentials {

    private final String key;

    private final long expiresIn;

    public OauthToken(String key, long expiresIn) {
        this.key = key;
        this.expiresIn = expiresIn;
    }

    public String getKey() {
        return key;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
