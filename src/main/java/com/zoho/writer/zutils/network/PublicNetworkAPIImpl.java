/*
 * Turns each public call into a RequestData through the private execute helper. That request is
 * then run by a NetworkRequest that is given accountErrorAPI. URLs come from a PublicURLApiImpl
 * built on the passed authenticator. execute always passes a null token handler.
 */
package com.zoho.writer.zutils.network;

import java.io.File;
import java.util.HashMap;

/**
 * The requests that need no signed-in user. Each builds one RequestData, starts it and returns at
 * once; the outcome reaches only the listener passed in. Account errors go to accountErrorAPI.
 */
public class PublicNetworkAPIImpl implements PublicNetworkAPI {

    private final PublicURLApi publicURLApi;

    private final AccountErrorAPI accountErrorAPI;

    public PublicNetworkAPIImpl(AuthenticatorAPI authenticatorAPI, AccountErrorAPI accountErrorAPI) {
        // The authenticator only feeds URL building here; execute never hands it to a request.
        this.publicURLApi = new PublicURLApiImpl(authenticatorAPI);
        this.accountErrorAPI = accountErrorAPI;
    }

    @Override
    public PublicURLApi getPublicURLApi() {
        return publicURLApi;
    }

    public AccountErrorAPI getAccountErrorAPI() {
        return accountErrorAPI;
    }

    /**
     * who is the tag the request is logged under, returnBytes asks for the body as bytes rather
     * than text, and method is passed as given.
     */
    private void execute(String url, WriterPostParams<String, ?> postParams, Object extras, NetworkProgressView progressView,
                         AsyncTaskListener callback, String who, boolean returnBytes, String method) {
        RequestData requestData = new RequestData.RequestDataBuilder(url)
                .addPostParams(postParams)
                .setExtras(extras)
                .setProgressView(progressView)
                .setCallback(callback)
                .setWho(who)
                .setReturnTypeAsBytes(returnBytes)
                .setRequestMethod(method)
                .setAuthTokenHandler(null)
                .build();
        new NetworkRequest(requestData, accountErrorAPI).executeAsyncTask();
    }

    @Override
    public void importDocuments(File file, String password, Object extras, NetworkProgressView networkProgressView, AsyncTaskListener importCallback) {
        WriterPostParams<String, Object> postParams = new WriterPostParams<>();
        // The password reaches only the URL's query string, not these params.
        postParams.addParams("content", file);
        execute(publicURLApi.getImportURL(password), postParams, extras, networkProgressView, importCallback, "IMPORT DOCUMENT", false, "POST");
    }

    @Override
    public void getInstallationId(AsyncTaskListener callBack) {
        // No params, extras or progress view, so only the callback hears the outcome.
        execute(publicURLApi.getInstallationIdURL(), null, null, null, callBack, "INSTALLATION ID", false, "GET");
    }

    @Override
    public void fetchDeviceCurrentRegion(AsyncTaskListener callBack) {
        execute(publicURLApi.getDeviceRegionURL(), null, null, null, callBack, "DEVICE REGION", false, "GET");
    }

    @Override
    public void checkInitValues(Object extras, AsyncTaskListener callBack) {
        execute(publicURLApi.getInitValuesURL(), null, extras, null, callBack, "INIT VALUES", false, "GET");
    }

    @Override
    public void sendErrorFile(String filePath, String content, AsyncTaskListener callback) {
        WriterPostParams<String, Object> postParams = new WriterPostParams<>();
        postParams.addParams("content", content);
        // Two keys are sent, the text content and the file at filePath; new File only wraps the
        // path and opens nothing here.
        postParams.addParams("multipartcontent", new File(filePath));
        execute(publicURLApi.getErrorFileURL(), postParams, null, null, callback, "SEND ERROR FILE", false, "POST");
    }

    @Override
    public void downloadWebImage(String url, HashMap<?, ?> extras, AsyncTaskListener callback) {
        // Fetches the given url as it is, not one from publicURLApi, and asks for the body as
        // bytes.
        execute(url, null, extras, null, callback, "DOWNLOAD WEB IMAGE", true, "GET");
    }

    @Override
    public void downloadFont(String fontName, String url, AsyncTaskListener callback) {
        // fontName travels as extras, so the callback can tell which font the returned bytes
        // belong to.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("fontName", fontName);
        execute(url, null, extras, null, callback, "DOWNLOAD FONT", true, "GET");
    }
}
