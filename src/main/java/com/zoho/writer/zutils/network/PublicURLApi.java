package com.zoho.writer.zutils.network;

/**
 * URLs of the requests that need no signed-in user.
 */
public interface PublicURLApi {

    String getWriterDomainURL();

    String getWebfontsURL();

    String getImportURL(String password);

    String getInstallationIdURL();

    /** Where the server tells which data centre the device's network belongs to. */
    String getDeviceRegionURL();

    String getInitValuesURL();

    String getErrorFileURL();

    /** The sign-in these URLs are built for. */
    AuthenticatorAPI getAuthTokenHandler();
}
