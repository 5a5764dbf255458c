// Stand-in for the sign-in SDK's data-centre record (com.zoho.accounts.zohoaccounts, not served).
package com.zoho.accounts.zohoaccounts;

/**
 * Holds a location, a base domain and a prefix flag, read-only.
 */
public class DCLData {
    private final String location;
    private final String baseDomain;
    private final boolean prefixed;

    public DCLData(String location, String baseDomain, boolean prefixed) {
        this.location = location;
        this.baseDomain = baseDomain;
        this.prefixed = prefixed;
    }

    public String getLocation() {
        return location;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public boolean isPrefixed() {
        return prefixed;
    }
}
