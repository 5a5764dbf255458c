package com.zoho.writer.zutils.network;

import android.net.Uri;

import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Map;

/**
 * Builds the hosts of the services the app calls from the authenticator's data centre:
 * &lt;service&gt;.&lt;dcBD&gt;, with "&lt;dcPfx&gt;-" in front where the data centre has a prefix.
 * The setting (system property) writer.server.url, where set, points every service at one server
 * on this machine instead (README: "Settings").
 */
public class BaseURLApiImpl {

    static final String LOCAL_SERVER_PROPERTY = "writer.server.url";

    protected final AuthenticatorAPI authenticatorAPI;

    public BaseURLApiImpl(AuthenticatorAPI authenticatorAPI) {
        this.authenticatorAPI = authenticatorAPI;
    }

    public AuthenticatorAPI getAuthTokenHandler() {
        return authenticatorAPI;
    }

    /**
     * Appends each entry of params to uri as an encoded query parameter.
     */
    public static void addQueryParams(Uri.Builder uri, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    public String getScheme() {
        String local = System.getProperty(LOCAL_SERVER_PROPERTY);
        return local != null ? Uri.parse(local).getScheme() : "https";
    }

    protected String getAuthority(String service) {
        String local = System.getProperty(LOCAL_SERVER_PROPERTY);
        if (local != null) {
            return Uri.parse(local).getEncodedAuthority();
        }
        String prefix = authenticatorAPI.isDcHasPfx() ? authenticatorAPI.getDcPfx() + "-" : "";
        return prefix + service + "." + authenticatorAPI.getDcBD();
    }

    /** The sign-in server's URL. */
    public String getAccountsURL() {
        return getScheme() + "://" + getAuthority("accounts");
    }

    public String getWriterAuthority() {
        return getAuthority(authenticatorAPI.getSubDomain());
    }

    public String getDocsAuthority() {
        return getAuthority("docs");
    }

    public String getApiDocsAuthority() {
        return getAuthority("apidocs");
    }

    public String getContactsAuthority() {
        return getAuthority("contacts");
    }

    public String getLoginAccountsAuthority() {
        return getAuthority("accounts");
    }

    public String getWriterDomainURL() {
        return getScheme() + "://" + getWriterAuthority();
    }

    /**
     * &lt;writer&gt;/api/v1, for callers to append their path to.
     */
    public Uri.Builder getWriterV1API() {
        return new Uri.Builder().scheme(getScheme()).encodedAuthority(getWriterAuthority()).encodedPath("api/v1");
    }

    /**
     * &lt;writer&gt;/api/v1/app, the app's own variant of the v1 API.
     */
    public Uri.Builder getWriterV1AppAPI() {
        return getWriterV1API().appendEncodedPath("app");
    }

    /**
     * The key of the signed-in user's token, for the calls that carry it as a parameter.
     */
    public String getAPIKEY() {
        OauthToken token = authenticatorAPI.getToken();
        return token == null ? "" : token.getKey();
    }
}
