/*
 * Sends one HTTP request on a background thread and hands the text response to a listener on the
 * main thread. The constructor fixes the request type, the URL, a register action and an
 * Authorization header value. setListener must be called before the task finishes for the result
 * to be delivered. doInBackground chooses the request shape by type: two types use the Apache HTTP
 * client and return its body directly, and the other listed types configure an HttpURLConnection
 * whose body is then read line by line. Failures produce null, which onPostExecute routes to the
 * listener's null-response callback.
 */
package com.zoho.work.drive.kit.fcm;

import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import com.zoho.work.drive.kit.SharedPref;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Takes no input parameters and reports no progress; the Object result is either the response text
 * or null, and onPostExecute branches on which it is.
 */
public class FCMAsyncTask extends AsyncTask<Void, Void, Object> {
    /**
     * These are set once in the constructor and read by doInBackground. oAuthToken is sent as the
     * raw Authorization header value, with no prefix added here.
     */
    private String mDocsFCMUrl, mDocsRegisterAction, oAuthToken;
    private FCMApiListener mFCMApiListener;
    /**
     * Kept as a field so the read loop and its error path can close the same reader.
     */
    private BufferedReader bufferedReader;
    /**
     * line_separator holds the system property key, not the separator itself. doInBackground looks
     * up the value and hides this field behind a local variable of the same name.
     */
    private String emptyString = "", line_separator = "line.separator";
    /**
     * Selects a case in doInBackground's switch. A value with no case only logs a warning, and the
     * method then returns null.
     */
    private int apiType = 0;

    public static final String FCM_REGISTER_UNS = "registeruns";

    public static final String FCM_UNREGISTER_UNS = "unregisteruns";
    /**
     * Keys of the form fields sent by types 4 and 5. FCM_AND_DEVICE is the value sent under
     * FCM_OS_CODE.
     */
    public static final String FCM_APP_ID = "appid";
    public static final String FCM_ACTION = "action";
    public static final String FCM_NF_ID = "nfid";
    // sinfo /os version
    public static final String FCM_S_INFO = "sinfo";
    public static final String FCM_INS_ID = "insid";
    // OS code value AND- Android
    public static final String FCM_AND_DEVICE = "AND";
    // dinfo= device_name
    public static final String FCM_D_INFO = "dinfo";

    public static final String FCM_OS_CODE = "oscode";

    /**
     * Only stores its arguments; nothing is sent until the task is executed. mDocsRegisterAction
     * is read only by types 4 and 5, as the action form value.
     */
    public FCMAsyncTask(int apiType, String DocsFCMUrl, String mDocsRegisterAction, String authToken) {
        this.oAuthToken = authToken;
        this.mDocsFCMUrl = DocsFCMUrl;
        this.apiType = apiType;
        this.mDocsRegisterAction = mDocsRegisterAction;
    }

    /**
     * The listener is read in onPostExecute on the main thread. If none is set by then, the result
     * is only logged and dropped.
     */
    public void setListener(FCMApiListener listener) {
        this.mFCMApiListener = listener;
    }

    @Override
    protected Object doInBackground(Void... arg0) {

        // Lifts all StrictMode thread checks for the worker thread running this task, so the
        // network and stream work below raises no policy violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        InputStream in = null;
        HttpURLConnection urlConnection = null;
        try {

            // The URL is built before the switch for every type. A malformed URL fails here and
            // ends in the IOException catch with a null result.
            URL url = new URL(mDocsFCMUrl);
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground URL:" + apiType + ":" + mDocsFCMUrl);
            switch (apiType) {
                case 1:
                    // Authenticated GET with 30-second connect and read timeouts and a fixed
                    // User-Agent.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setRequestProperty("User-Agent", "Zoho Docs/");
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    break;

                case 2:
                    // POST with auth and timeouts but no body; the request carries only headers.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    break;

                case 3:
                    // Sets JSON content-type and accept headers and enables output, but no body is
                    // written in this method. No timeouts or Authorization header are set, so the
                    // connection defaults apply.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestProperty("Content-type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("User-Agent", "Zoho Docs/");
                    break;

                case 7:
                    // GET request through the Apache HTTP client
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpGet httpget = new HttpGet(mDocsFCMUrl);
                        httpget.setHeader("Authorization", oAuthToken);
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground 7 URL:" + mDocsFCMUrl);
                        // The whole body is read into one string and returned, bypassing the
                        // HttpURLConnection read path below. If this throws, the exception is
                        // logged, no connection has been opened, and the method's result ends up
                        // null.
                        HttpResponse response = httpClient.execute(httpget);
                        HttpEntity entity = response.getEntity();
                        String val = EntityUtils.toString(entity);
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground 7 result:" + val);
                        return val;

                    } catch (Exception e) {
                        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground 7 Exception:" + e.toString());
                        e.printStackTrace();
                    }
                    break;

                case 4:
                    // Register / unregister as a multipart POST through the Apache HTTP client
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost(mDocsFCMUrl);
                        httppost.setHeader("Authorization", oAuthToken);
                        MultipartEntityBuilder multipartEntity = MultipartEntityBuilder.create();
                        multipartEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                        // The app id is a fixed literal. The refresh token and instance id come
                        // from the shared preference singleton at the time the request is built.
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_ACTION, mDocsRegisterAction);
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_OS_CODE, FCMAsyncTask.FCM_AND_DEVICE);
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_APP_ID, "org.apache.http");
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask Register and Unregister FCM_APP_ID:org.apache.http:" + mDocsRegisterAction);
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_NF_ID, SharedPref.Companion.getInstance().getFCMRefreshToken());
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_INS_ID, SharedPref.Companion.getInstance().getFCMInsID());
                        // sinfo carries the OS release string and dinfo the name from
                        // getDeviceName.
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_S_INFO, Build.VERSION.RELEASE);
                        multipartEntity.addTextBody(FCMAsyncTask.FCM_D_INFO, this.getDeviceName());

                        httppost.setEntity(multipartEntity.build());

                        // As in type 7, the body is returned directly. A failure is logged and
                        // leads to a null result.
                        HttpResponse response = httpClient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        String val = EntityUtils.toString(entity);
                        PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask Register and Unregister result:" + val);

                        return val;

                    } catch (Exception e) {
                        PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask Register and Unregister Exception 4:" + e.toString());
                        e.printStackTrace();
                    }

                    break;

                case 5:
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    // The form below is written as the request body, which needs output enabled.
                    urlConnection.setDoOutput(true);

                    // Carries the same seven fields as type 4, in the same order, but sent
                    // URL-encoded instead of multipart.
                    List<BasicNameValuePair> pairCollections = new ArrayList<BasicNameValuePair>();
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_ACTION, mDocsRegisterAction));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_OS_CODE, FCMAsyncTask.FCM_AND_DEVICE));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_APP_ID, "org.apache.http"));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_NF_ID, SharedPref.Companion.getInstance().getFCMRefreshToken()));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_INS_ID, SharedPref.Companion.getInstance().getFCMInsID()));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_S_INFO, Build.VERSION.RELEASE));
                    pairCollections.add(new BasicNameValuePair(FCMAsyncTask.FCM_D_INFO, this.getDeviceName()));
                    UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(pairCollections);

                    OutputStream outputStream = null;
                    // The finally block closes the stream even if writing fails, and the exception
                    // still propagates to the outer catches.
                    try {
                        outputStream = urlConnection.getOutputStream();
                        uefe.writeTo(outputStream);
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    break;

                case 6:
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    // The form below is written as the request body, which needs output enabled;
                    // HttpURLConnection then sends the request as a POST.
                    urlConnection.setDoOutput(true);

                    List<BasicNameValuePair> pair = new ArrayList<BasicNameValuePair>();
                    pair.add(new BasicNameValuePair("userId", ""));
                    UrlEncodedFormEntity us = new UrlEncodedFormEntity(pair);

                    OutputStream outs = urlConnection.getOutputStream();
                    us.writeTo(outs);
                    outs.toString();
                    break;

                case 507:
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground UPLOAD_RESPONSE_URL URL:" + mDocsFCMUrl);
                    // Authenticated GET with timeouts, the same as type 1 but without the
                    // User-Agent header.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    break;

                case 68:
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground ZOHO_SHOW_DOCUMENT:" + mDocsFCMUrl);
                    // Uses the same headers as type 2: an authenticated POST with no body.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    break;

                case 551:
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground SHORTEN_LINKS URL:" + mDocsFCMUrl);
                    // Unauthenticated GET with timeouts. Type 553 below is configured identically.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    break;

                case 550:
                case 554:
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground TEAM_EDITION_ROLES URL:" + mDocsFCMUrl);
                    // Two types share this authenticated GET, which also accepts any content type.
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.addRequestProperty("Authorization", oAuthToken);
                    urlConnection.addRequestProperty("Accept", "*/*");
                    break;

                case 553:
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground GET_EXTERNAL_SHARE_PREVIEW_INFO URL:" + mDocsFCMUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    break;
                default:
                    PrintLogUtils.getInstance().printLog(2, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground default----------");
                    break;
            }

            // For types 5 and 6, writing the body already opened the connection, so this call has
            // no further effect. For the other types it opens the connection now.
            urlConnection.connect();

            // Reading the status sends the request if needed and waits for the reply. The code and
            // message are only logged, not checked. getInputStream then throws for HTTP error
            // statuses such as 404, so an error reply ends in a catch and a null result rather
            // than an error body.
            int status = urlConnection.getResponseCode();
            String response = urlConnection.getResponseMessage();
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground responseCode:" + status + ":" + response);

            in = urlConnection.getInputStream();

            // Decodes with the platform default charset.
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder responseStrBuilder = new StringBuilder(emptyString);
            String line;

            // Each line gets the system separator appended, including the last. For example, a
            // body with lines ok and done becomes ok, newline, done, newline on Android, where the
            // separator is a single newline, so original CRLF endings come out as plain newlines.
            String line_separator = System.getProperty(this.line_separator);

            try {

                while ((line = bufferedReader.readLine()) != null) {
                    responseStrBuilder.append(line + line_separator);
                }

                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground Exception1:" + responseStrBuilder.length());
                bufferedReader.close();
            } catch (Exception e) {
                // A read failure closes the reader and returns null, discarding any text already
                // collected. The finally block below still disconnects before that return.
                PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground Exception2:" + e.toString());
                e.printStackTrace();
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                return null;
            } finally {
                /* Closing the httpConnection */
                urlConnection.disconnect();
            }

            // Reached only after a full read, by which point the inner finally has already
            // disconnected.
            return responseStrBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            // Each catch only logs the type and the exception, then falls through to the null
            // return. The first three exception types are IOException subclasses, so they must
            // come before the IOException catch.
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground UnsupportedEncodingException:" + apiType + ":" + e.toString());
        } catch (ClientProtocolException e) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground ClientProtocolException:" + apiType + ":" + e.toString());
        } catch (FileNotFoundException e) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground FileNotFoundException:" + apiType + ":" + e.toString());
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground IOException2:" + apiType + ":" + e.toString());
        } catch (Exception e) {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask doInBackground Exception:" + apiType + ":" + e.toString());
        } finally {
            // Runs on every path, including after the inner finally has already disconnected.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Runs on the main thread with doInBackground's result. A null result goes to onNullResponse,
     * a String to onSuccess, and any other object to onException. If onNullResponse or onSuccess
     * throws, onException is also called with null.
     */
    @Override
    protected void onPostExecute(Object string) {
        if (mFCMApiListener != null) {
            try {
                if (string == null) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask onPostExecute onNullResponse------");
                    mFCMApiListener.onNullResponse(null);
                } else if (string instanceof String) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask onPostExecute1-----");
                    mFCMApiListener.onSuccess((String)string);
                } else {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check FCMAsyncTask onPostExecute onException:" + string);
                    mFCMApiListener.onException(null);
                }
            } catch (Exception e) {
                PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask onPostExecute Exception:" + e.toString());
                e.printStackTrace();
                mFCMApiListener.onException(null);
            }
        } else {
            PrintLogUtils.getInstance().printLog(3, this.getClass().getName(), "-----Check FCMAsyncTask onPostExecute FCMApiListener NULL------");
        }
    }


    /**
     * Prefixes the model with the manufacturer unless the model already starts with it, using a
     * case-sensitive check. For example, manufacturer Maker with model T10 gives Maker T10, while
     * model Maker Tab is returned unchanged.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

}
