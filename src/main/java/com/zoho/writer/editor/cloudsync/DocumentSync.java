/*
 * Sends a document's pending edits to the server, or answers locally when there is nothing to
 * send. The task reads the document JSON, collects its image paths, then strips the bulky sections
 * so the body carries metadata and ops. When versions already match or the ops hold no revision,
 * it builds a SUCCESS reply itself without any network call. The result goes to SaveCallback on
 * the main thread. getDocumentimages is shared with DocumentPush.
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

public class DocumentSync extends AsyncTask<String, Integer, String> {
	private static final String TAG = DocumentSync.class.getSimpleName();

	Context context;
	final SaveStatusListener mSaveStatusListener;
	HashMap<String, Object> documentDetails;
	String url;
	boolean showProgressDialog = false;

	public DocumentSync(Context context, String url, HashMap<String, Object> documentDetails, SaveStatusListener mSaveStatusListener,
			boolean showProgressDialog) {
		this.context = context;
		this.mSaveStatusListener = mSaveStatusListener;
		this.documentDetails = documentDetails;
		this.url = url;
		this.showProgressDialog = showProgressDialog;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.d(TAG, " onPreExecute called");
		if (showProgressDialog) {
			EditorProgressDialogSingleton.getInstance().show(context, context.getResources().getString(R.string.progressdialog_syncing_document),
					false);
		}
	}

	@Override
	protected String doInBackground(String... unused) {
		Logger.d(TAG, "doInBackground called");
		BufferedReader reader = null;
		HttpClient client = null;
		StringBuffer sb = new StringBuffer("");
		try {
			JSONObject fileJson = new JSONObject(FileUtils.readFileToString((File) documentDetails.get("file")));
			// Must run before "styles" is removed below, because image paths are found only in the
			// styles array.
			JSONArray imageArray = getDocumentimages((File) documentDetails.get("file"), fileJson);
			// Local version and revision against the last synced ones, read before any keys are
			// removed.
			int docVersion = fileJson.optInt("ver");
			int docRevision = fileJson.optInt("rev");
			int serverDocVersion = fileJson.optInt("sync_version");
			int serverDocRevision = fileJson.optInt("sync_revision");

			fileJson.remove("content");
			fileJson.remove("defaults");
			fileJson.remove("styles");
			fileJson.remove("comments");
			boolean hasAtleaseOneRevision = false;
			client = new DefaultHttpClient();
			MultipartEntity reqEntity = new MultipartEntity();
			HttpPost post = new HttpPost(url);
			reqEntity.addPart("rid", new StringBody((String) documentDetails.get("resId")));
			reqEntity.addPart("content", new StringBody(fileJson.toString(), Charset.forName("UTF-8")));

			int imageLength = imageArray.length();
			for (int i = 0; i < imageLength; i++) {
				String filePath = imageArray.getString(i);
				Logger.d("Image path = ", filePath);
				File imageFile = new File(imageArray.getString(i));
				FileBody fileBody = new FileBody(imageFile);
				reqEntity.addPart("multipartcontent", fileBody);
			}
			// Only the first key of the ops object is inspected. Example: {"3":{}} leaves
			// hasAtleaseOneRevision false; {"3":{"x":1}} sets it true. A missing "ops" gives ""
			// and also leaves it false.
			String opsString = fileJson.optString("ops");
			if (!opsString.equals("{}") && !opsString.equals("")) {
				JSONObject opsObject = new JSONObject(opsString);
				String keyName = opsObject.keys().next();
				if (!opsObject.optString(keyName).equals("{}")) {
					hasAtleaseOneRevision = true;

				}
			}
			// Any one condition skips the upload. Example: ver 5 rev 2 with sync_version 5 and
			// sync_revision 2 answers locally even if ops are present.
			if (((docVersion == serverDocVersion) && (docRevision == serverDocRevision)) || opsString.equals("{}") || !hasAtleaseOneRevision) {

				// Nothing to send; report the document as already up to date
				JSONObject response = new JSONObject();
				response.put("RESPONSE", "SUCCESS");
				response.put("UPDATE", "SUCCESS");
				response.put("ACTION", "SAVED");
				// The stored sync numbers are echoed back, so a listener that copies them into the
				// document leaves its version unchanged.
				response.put("sync_version", fileJson.optInt("sync_version"));
				response.put("sync_revision", fileJson.optInt("sync_revision"));
				response.put("EXTRAINFO", "DOCUMENTUPTODATE");
				return response.toString();
			} else {

					// The only network call. The client was already created above and is shut down
					// in finally on both paths.
					post.setEntity(reqEntity);
					HttpResponse getResponse = client.execute(post);
					reader = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));
					String line = null;
					// Read Server Response
					String NL = System.getProperty("line.separator");
					while ((line = reader.readLine()) != null) {
						sb.append(line).append(NL);
					}
					return sb.toString();
			}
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
				client.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Logger.d(TAG, "onPostExecute called  ");
		if (showProgressDialog) {
			EditorProgressDialogSingleton.getInstance().hide();
		}
		Logger.d(TAG, "Save response " + result);
		SaveCallback zohoCallback = new SaveCallback();
		zohoCallback.syncTaskCompleted(result, documentDetails, mSaveStatusListener);
	}

	/**
	 * Returns paths for style entries with "a_src", resolved against the document file's folder. A
	 * path is kept only if it names a regular file canonically inside that folder. Example:
	 * document /d/f.zw with "img/a.png" gives /d/img/a.png; "../x.png" resolves outside /d and is
	 * dropped. No "styles" array gives an empty result.
	 */
	public static JSONArray getDocumentimages(File localFile, JSONObject jsonObject) throws Exception {
		JSONArray imageArray = new JSONArray();
		JSONArray stylesObj = jsonObject.optJSONArray("styles");
		if (stylesObj == null) {
			return imageArray;
		}
		for (int i = 0, s = stylesObj.length(); i < s; i++) {
			JSONObject styleObject = stylesObj.optJSONObject(i);
			if (styleObject != null && styleObject.has("a_src")) {

				String imagePath = localFile.getParent() + File.separator + styleObject.optString("a_src");
				File imageFile = new File(imagePath);

				if (imageFile.isFile() && isInsideFolder(localFile.getAbsoluteFile().getParentFile(), imageFile)) {
					imageArray.put(imagePath);
				}
			}
		}

		return imageArray;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. The appended separator
	 * keeps /d from matching /dx/a.png. A null folder, when the file has no parent, is never
	 * inside.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		if (folder == null) {
			return false;
		}
		String base = folder.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

}
