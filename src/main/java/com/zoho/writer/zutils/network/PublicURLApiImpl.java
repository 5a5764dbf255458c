/*
 * Builds the public request URLs under the writer's api/v1 path from BaseURLApiImpl, each by
 * appending a fixed path segment; only the import URL adds query parameters.
 */
package com.zoho.writer.zutils.network;

import android.net.Uri;

import java.util.HashMap;

public class PublicURLApiImpl extends BaseURLApiImpl implements PublicURLApi {

    public PublicURLApiImpl(AuthenticatorAPI authenticatorAPI) {
        super(authenticatorAPI);
    }

    @Override
    public String getWebfontsURL() {
        return getWriterV1API().appendEncodedPath("fonts").build().toString();
    }

    @Override
    public String getImportURL(String password) {
        Uri.Builder uri = getWriterV1API().appendEncodedPath("documents/import");
        HashMap<String, String> params = new HashMap<>();
        // A null password is left out of the query, but an empty one is still sent.
        if (password != null) {
            params.put("password", password);
        }
        // HashMap order is unspecified, so password and from may appear in either order in the
        // query.
        params.put("from", "android");
        addQueryParams(uri, params);
        return uri.build().toString();
    }

    @Override
    public String getInstallationIdURL() {
        return getWriterV1API().appendEncodedPath("installation").build().toString();
    }

    @Override
    public String getDeviceRegionURL() {
        return getWriterV1API().appendEncodedPath("region").build().toString();
    }

    @Override
    public String getInitValuesURL() {
        return getWriterV1API().appendEncodedPath("init").build().toString();
    }

    @Override
    public String getErrorFileURL() {
        return getWriterV1API().appendEncodedPath("errorreport").build().toString();
    }
}
