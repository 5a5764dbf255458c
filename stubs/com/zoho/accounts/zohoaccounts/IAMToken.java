// Stand-in for the sign-in SDK's access token (com.zoho.accounts.zohoaccounts, not served).
package com.zoho.accounts.zohoaccounts;

public class IAMToken {
    private final String token;
    private final long expiresIn;

    public IAMToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }

    /** Milliseconds until the token expires. */
    public long getExpiresIn() {
        return expiresIn;
    }
}
