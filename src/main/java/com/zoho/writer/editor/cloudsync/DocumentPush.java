/*
 * Uploads a whole document as a multipart POST on a background thread. The task reads the
 * document's JSON file, collects its image files through DocumentSync.getDocumentimages, and sends
 * the ids, name, full content and images to the given URL. The raw reply, or null after any
 * exception, is passed on the main thread to PushCallback, which picks the listener method. The
 * shared progress dialog is shown and hidden around the request when requested.
 */
package com.zoho.writer.editor.cloudsync;

import android.content.Context;
import android.os.AsyncTask;

import com.zoho.writer.editor.R;
import com.zoho.writer.zutils.general.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentPush extends AsyncTask<String, Integer, String> {
	private static final String TAG = DocumentPush.class.getSimpleName();
	Context context;
	final PushStatusListener mPushStatusListener;
	/**
	 * Expected keys: "file" (a File holding the document JSON), plus "resId", "fileName" and
	 * "folderId" as Strings.
	 */
	HashMap<String, Object> documentDetails;
	String url;
	boolean showProgressDialog = false;

	public DocumentPush(Context context, String url, HashMap<String, Object> documentDetails, PushStatusListener mPushStatusListener, boolean showProgressDialog) {
		this.context = context;
		this.mPushStatusListener = mPushStatusListener;
		this.documentDetails = documentDetails;
		this.url = url;
		this.showProgressDialog = showProgressDialog;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.d(TAG, " onPreExecute called");
		if (showProgressDialog) {
			// EditorProgressDialogSingleton ignores non-Activity contexts, so with such a context
			// no dialog appears even when the flag is set.
			EditorProgressDialogSingleton.getInstance().show(context, context.getResources().getString(R.string.progressdialog_pushing_document), false);
		}
	}

	@Override
	protected String doInBackground(String... unused) {
		Logger.d(TAG, "doInBackground called");
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer("");
		HttpClient client = null;
		try {
			// Unlike DocumentSync, no sections are stripped, so the "content" part carries the
			// entire document JSON.
			JSONObject fileJson = new JSONObject(FileUtils.readFileToString((File) documentDetails.get("file")));
			JSONArray imageArray = DocumentSync.getDocumentimages((File) documentDetails.get("file"), fileJson);
			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("rid", new StringBody((String) documentDetails.get("resId")));
			reqEntity.addPart("documentName", new StringBody((String) documentDetails.get("fileName"), Charset.forName("UTF-8")));
			// URLEncoder.encode throws on a null folderId; that lands in the catch, and the task
			// reports null, which becomes onError.
			reqEntity.addPart("fid", new StringBody(URLEncoder.encode((String) documentDetails.get("folderId")), Charset.forName("UTF-8")));
			reqEntity.addPart("content", new StringBody(fileJson.toString(), Charset.forName("UTF-8")));
			int imageLength = imageArray.length();
			// Every image goes under the same part name "multipartcontent", in the order the
			// styles list them.
			for (int i = 0; i < imageLength; i++) {
				String filePath = imageArray.getString(i);
				Logger.d("Image path = ", filePath);
				File imageFile = new File(imageArray.getString(i));
				FileBody fileBody = new FileBody(imageFile);
				reqEntity.addPart("multipartcontent", fileBody);
			}
			client = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			post.setEntity(reqEntity);
			HttpResponse getResponse = client.execute(post);
			reader = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));
			String line = null;
			// Read Server Response
			String NL = System.getProperty("line.separator");
			// Each line gets a line separator appended, so the result ends with one; JSON parsing
			// in PushCallback ignores that trailing whitespace.
			while ((line = reader.readLine()) != null) {
				sb.append(line).append(NL);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (client != null) {
				// Runs on both the success and the exception path, releasing the connection either
				// way.
				client.getConnectionManager().shutdown();
			}
		}
		// Reached only after an exception; PushCallback turns null into onError.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Logger.d(TAG, "onPostExecute called  ");
		if (showProgressDialog) {
			EditorProgressDialogSingleton.getInstance().hide();
		}
		Logger.d(TAG, "Push response " + result);
		PushCallback pushCallback = new PushCallback();
		pushCallback.pushTaskCompleted(result, documentDetails, mPushStatusListener);
	}
}
