/*
 * POSTs to a fixed URL off the main thread and returns the raw response body as bytes, then sorts
 * the outcome on the main thread into three hooks. A body of exactly INVALID_TICKET means an
 * expired session, an empty body or any failure counts as an error, and anything else is success.
 * The hooks do nothing here; subclasses override them to react.
 */
package com.zoho.writer.task;

import android.os.AsyncTask;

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

public class FileRequest extends AsyncTask<String, Integer, byte[]> implements AsyncTaskFileResponse {

	private static final String TAG = "File Request AsyncTask";
	private String url;
	private MultipartEntity multipartEntity;
	private ArrayList<NameValuePair> postParameters;

	public FileRequest(String url, MultipartEntity multipartEntity, ArrayList<NameValuePair> postParameters) {
		super();

		this.url = url;
		this.multipartEntity = multipartEntity;
		this.postParameters = postParameters;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Logger.d(TAG, "onPreExecute");

	}

	@Override
	protected byte[] doInBackground(String... params) {

		Logger.d(TAG, "doInBackground");
		HttpClient httpclient = new DefaultHttpClient();
		setTimeout(httpclient);
		byte[] data = null;

		try {
			HttpPost httpost = new HttpPost(url);

			if (multipartEntity != null) {
				httpost.setEntity(multipartEntity);
			}
			// setEntity replaces any earlier entity, so when both are given only the form
			// parameters are sent.
			if (postParameters != null) {
				httpost.setEntity(new UrlEncodedFormEntity(postParameters));
			}

			// The whole body is read into memory; any exception, including a timeout, leaves data
			// null.
			HttpResponse response = httpclient.execute(httpost);
			data = URIUtils.streamToByteArray(response.getEntity().getContent());
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs on success and failure alike so the client's connections are released.
			httpclient.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * Applied to each new client before the request, so a silent server fails within seconds
	 * instead of hanging.
	 */
	private static void setTimeout(HttpClient httpClient) {
		HttpParams httpParameters = httpClient.getParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 4000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 4000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	}

	@Override
	protected void onPostExecute(byte[] result) {

		Logger.d(TAG, "onPostExecute");

		// A null result from a failed request becomes an empty string so it is classed as an
		// error; bytes are decoded with the platform default charset.
		String data = (result == null) ? "" : new String(result);

		super.onPostExecute(result);

		// Only an exact match counts: INVALID_TICKET followed by a newline would be treated as
		// success.
		if ("INVALID_TICKET".equals(data)) {
			onSessionExpired(result);
		} else if ("".equals(data)) {
			onError(result);
		} else
			onSuccess(result);

	}

	/**
	 * Empty so subclasses can call super without side effects.
	 */
	@Override
	public void onSuccess(byte[] output) {

	}

	@Override
	public void onError(byte[] output) {

	}

	@Override
	public void onSessionExpired(byte[] output) {

	}

}
