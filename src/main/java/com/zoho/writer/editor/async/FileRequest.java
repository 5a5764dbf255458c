/*
 * Runs an HTTP POST on an AsyncTask background thread and hands the raw response bytes back on the
 * UI thread. The constructor stores the URL and an optional multipart or form body. doInBackground
 * builds the request, applies timeouts, reads the response entity into a byte array and shuts the
 * client down. onPostExecute decodes the bytes as text and dispatches to one of three FileResponse
 * hooks, which are empty here so subclasses override them. A request that throws yields null, and
 * null is dispatched to onSuccess.
 */
package com.zoho.writer.editor.async;

import android.os.AsyncTask;

import com.zoho.writer.editor.async.callbacks.FileResponse;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.URIUtils;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class FileRequest extends AsyncTask<String, Integer, byte[]> implements FileResponse 
{

    private static final String TAG = FileRequest.class.getSimpleName();
    private String url;
    private MultipartEntity multipartEntity;
    /**
     * If both this and multipartEntity are non-null, the form entity set later in doInBackground
     * replaces the multipart one, since setEntity keeps only the last value.
     */
    private ArrayList<NameValuePair> postParameters;


    protected FileRequest(final String url, MultipartEntity multipartEntity, ArrayList<NameValuePair> postParameters)
    {
        this.url = url;
        this.multipartEntity = multipartEntity;
        this.postParameters = postParameters;

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        Logger.d(TAG, "onPreExecute");

    }

    @Override
    protected byte[] doInBackground(String... params)
    {

        Logger.d(TAG, "doInBackground");
        HttpClient httpclient = new DefaultHttpClient();
        setTimeout(httpclient);
        byte[] array = null;

        try 
        {
            HttpPost httpost = new HttpPost(url);

            if(multipartEntity != null)
            httpost.setEntity(multipartEntity);

            if(postParameters != null)
            httpost.setEntity(new UrlEncodedFormEntity(postParameters));

            HttpResponse httpResponse = httpclient.execute(httpost);

            if(httpResponse.getEntity() != null)
            array = URIUtils.streamToByteArray(httpResponse.getEntity().getContent());

        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and on failure, so each call's freshly created client releases its
            // connections; no client is reused across tasks.
            httpclient.getConnectionManager().shutdown();
        }
        return array;
    }


    /**
     * Sets 4000 ms for establishing the connection and 4000 ms of inactivity while reading; expiry
     * throws inside execute, is caught there, and the task returns null.
     */
    private static void setTimeout(HttpClient httpClient)
    {
        HttpParams httpParameters = httpClient.getParams();
        int timeoutConnection = 4000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        int timeoutSocket = 4000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
    }

    @Override
    protected void onPostExecute(byte[] s)
    {
        Logger.d(TAG, "onPostExecute");

        super.onPostExecute(s);

        // Response body as text, so it can be checked for the server's status markers
        String arrayResponse = s != null ? new String(s) : null;

        // Exact match only: a body that merely contains the marker, or has surrounding whitespace,
        // goes to onSuccess.
        if("INVALID_TICKET".equals(arrayResponse))
        {
            onSessionExpired(s);
        }
        else if("".equals(arrayResponse))
        {
            // A zero-length entity decodes to the empty string and is routed here, so onError
            // receives a non-null, empty array.
            onError(s);
        }
        else
        {
            // Also reached when s is null after a failed request, so onSuccess overrides must
            // handle a null array.
            onSuccess(s);
        }
    }


    @Override
    public void onSuccess(byte[] response)
    {
    }



    @Override
    public void onError(byte[] response)
    {

    }

    @Override
    public void onSessionExpired(byte[] response)
    {

    }

}
