/*
 * Background worker whose constructor picks the job: a SyncManager sync, a file upload, a JSON
 * body request or a plain URL call. doInBackground returns the response text, or the sync result
 * as a decimal string, for onPostExecute overrides such as the one in FlushData.
 */
package com.zoho.janalytics;

import android.os.AsyncTask;

import java.io.File;

class HelperAsyncTask extends AsyncTask<Void, Void, String> {
    SyncManager object;
    File fileUri; //used for bug report  file only
    String jsonBody;
    String url;
    String className = "";
    boolean isHttpPost;

    public HelperAsyncTask(SyncManager object) {

        this.object = object;
    }

    public HelperAsyncTask(File fileUri, String url) {
        this.fileUri = fileUri;
        this.url = url;
    }

    public HelperAsyncTask(boolean isHttpPost, String url) {
        this.isHttpPost = isHttpPost;
        this.url = url;
    }

    public HelperAsyncTask(boolean isHttpPost, String url, String jsonBody) {
        this.isHttpPost = isHttpPost;
        this.url = url;
        this.jsonBody = jsonBody;
    }

    protected void setClassName(String name) {
        className = name;
    }

    @Override
    protected String doInBackground(Void... params) {
        String returnValue = "";

        // A set URL takes priority over a SyncManager; with neither one set, the task returns
        // null.
        if (url == null && object != null) { //sync through SyncManager.doAction()
            int respond = object.doAction();
            returnValue += respond;
            return returnValue;
        } else if (url == null) {
            return null;
        }

        NetworkCall http = new NetworkCall();
        // The JSON body is checked before the file, and the plain call is the fallback when
        // neither is set.
        if (jsonBody != null) {
            CommonUtils.printLog("with JSON");
            returnValue = http.makeServiceCallWithJSONBody(url, jsonBody);
            if (returnValue != null) {
                CommonUtils.printLog("result" + returnValue);
            } else {
                CommonUtils.printLog("result null");
            }
        } else if (fileUri != null) { //for bug report api
            CommonUtils.printLog("with FileBody");
            CommonUtils.printLog(fileUri.toString());
            CommonUtils.printLog(fileUri.getName());

            // Passes the file's path text, the fixed string "bug" and the file's own name along
            // with the URL.
            returnValue = http.makeServiceCallWithFileBody(fileUri.toString(), "bug",
                    fileUri.getName(), url);
        } else {
            CommonUtils.printLog("without JSOn");
            returnValue = http.makeServiceCall(url, 2);
        }

        return returnValue;
    }
}
