/*
 * Sends an HTTP POST on a background thread and routes the text reply to one of three hooks on the
 * main thread. doInBackground form-encodes the optional parameters as UTF-8, ignores the execute
 * arguments, and reads the body line by line; any failure leaves an empty string. onPostExecute
 * then scans a "response" JSON array for an invalid-ticket message and calls onSessionExpired,
 * onError for an empty result, or onSuccess, all of which do nothing unless a subclass overrides
 * them.
 */
package com.zoho.writer.task;

import android.os.AsyncTask;
import android.util.Log;

import com.zoho.writer.zutils.general.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class StringRequest extends AsyncTask<String, Integer, String> implements AsyncTaskResponse {

	private static final String TAG = "String Request";
	private String url;
	private ArrayList<NameValuePair> postParameters;

	public StringRequest(String url, ArrayList<NameValuePair> postParameters) {
		this.url = url;
		this.postParameters = postParameters;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.d(TAG, "onPreExecute");
	}

	@Override
	protected String doInBackground(String... params) {
		Logger.d(TAG, "doInBackground");
		// Left empty whenever a step below throws, which onPostExecute reports through onError.
		String response = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			setTimeout(httpClient);
			HttpPost httpPost = new HttpPost(url);

			// With null parameters the POST goes out with no body.
			if (postParameters != null)
			    httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				StringBuilder sb = new StringBuilder();
				String line;
				// readLine strips line endings, so the platform separator is added back after
				// every line, including the last.
				while ((line = reader.readLine()) != null)
					 sb.append(line + System.getProperty("line.separator"));

				response = sb.toString();

			} catch (Exception e) {
				Log.e("Buffer Error", "Error converting result " + e.toString());
			} finally {
				is.close();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;
	}

    /**
     * Both the connect and the read wait are capped at 4000 ms; a timeout surfaces as an
     * IOException in doInBackground and so as an empty result.
     */
    private static void setTimeout(HttpClient httpclient) {
        HttpParams httpParameters = httpclient.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 4000);
        HttpConnectionParams.setSoTimeout(httpParameters, 4000);
    }

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Logger.d(TAG, "onPostExecute");

		try {
			JSONObject jsonObject    = new JSONObject(result);
			JSONArray  responseArray = jsonObject.optJSONArray("response");

			// A missing "response" key makes responseArray null and length() throws, as does
			// non-JSON text; the catch below then leaves result unchanged. For example,
			// {"response":[{"message":"Invalid Ticket !!"}]} becomes INVALID_TICKET.
			for(int i = 0; i < responseArray.length(); i++) {
				JSONObject index     = responseArray.getJSONObject(i);
				String     message   = index.optString("message");
				if ("Invalid Ticket !!".equals(message))
					result = "INVALID_TICKET";
			}
		} catch (Exception error) {
			Logger.d(TAG, "JSON EXCEPTION:  RESPONSE != INVALID TICKET");
		}

		// Session expiry is checked before emptiness, so an invalid-ticket reply never reaches
		// onError or onSuccess.
		if("INVALID_TICKET".equals(result))
			onSessionExpired(result);
		else if("".equals(result))
			onError(result);
		else
			onSuccess(result);
	}

	public void  onSuccess(String result) 			{}

	public void  onError(String result) 			{}

	public void  onSessionExpired(String result) 	{}

}
