/*
 * Uploads a locally edited document by chaining Android AsyncTasks whose results pass through
 * callbacks. When the file carries stored version info, a resend check is posted first. A RESEND
 * reply rebuilds the local operations and saves; any other reply fetches the server's changes, and
 * a SYNCUP reply whose change count matches the version gap merges them before saving. Without
 * version info the document is saved directly, and pushDocument starts a separate push. The
 * docInfo map is shared by all steps and gains the session id, version, revision and URLs that
 * later callbacks read back, while failures end in SaveStatusListener.onError with the progress
 * dialog hidden when one was left open.
 */
package com.zoho.writer.editor.cloudsync;

import android.content.Context;
import android.os.AsyncTask;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for handling local file sync operations for the
 * local file changes.
 *
 *
 */
public class CloudSyncManager {

	/**
	 * Keeps the context for the dialogs and tasks started later; showDialog decides whether those
	 * tasks show the shared progress dialog.
	 */
	public CloudSyncManager(Context context, boolean showDialog) {
		this.context = context;
		showProgressDialog = showDialog;
	}
	private static final String TAG = "Cloud Sync Manager";
	
	
	/**
	 * Used both by syncDocument and by the listener below, which starts further tasks and reads
	 * dialog text with it.
	 */
	Context context;
	/**
	 * Passed to each task started here and read directly by the nested callbacks when they hide
	 * the dialog on failure.
	 */
	boolean showProgressDialog;
	/**
	 * Initiates cloud sync for the document.
	 * 
	 * @param resendverifyURL
	 * 				URL for resend verification.
	 * @param saveURL
	 * 				URL for save operation
	 * @param checkServerVerURL
	 * 				URL for check for latest server version.
	 * @param docInfo
	 * 				Details about the document to be saved to the server.
	 * @param saveStatusListener
	 * 				Callback to handle save operation states.
	 */
	public void syncDocument(String resendverifyURL, String saveURL, String checkServerVerURL, HashMap<String, Object> docInfo, SaveStatusListener saveStatusListener) {
		//perform resend verify first;
		Logger.d(TAG, "SYNC STARTED FOR: "+(String) docInfo.get("fileName"));
		// If reading the file throws, onError is reported and no sync is started.
		HashMap<String, String> versionInfo = null; 
			try {
	            // The map must hold a File under "file"; its path is read here and again later
	            // when operations are composed into it.
	            File file = (File) docInfo.get("file"); 
	            versionInfo = WriterUtils.getVersionInfoFromFile(file.getPath());
            } catch (JSONException e) {
            	e.printStackTrace();
            	saveStatusListener.onError();
            	return;
            } catch (IOException e) {
            	e.printStackTrace();
            	saveStatusListener.onError();
            	return;
            }
			
			// Version info decides the route: with it the server is asked whether to resend first,
			// without it the document is saved straight away.
			if(versionInfo!=null) {
				Logger.d(TAG, "VERSION INFO FOUND - PERFORMING RESEND VERITY");
				String sId = versionInfo.get("sid");
				String version = versionInfo.get("version");
				String revision = versionInfo.get("revision");
				String resId = ((String) docInfo.get("resId"));
				// These entries go into the shared map because the resend callback receives only
				// this map as its extras and reads them back by these keys.
				docInfo.put("sId", sId);
				docInfo.put("version", version);
				docInfo.put("revision", revision);
				docInfo.put("saveURL", saveURL);
				docInfo.put("syncURL", checkServerVerURL);
				Logger.d(TAG, "Checking resend ");
				Logger.d(TAG, "VERSION: "+version);
				Logger.d(TAG, "REVISION: "+revision);
				Logger.d(TAG, "SID: "+sId);
				// The resend reply goes to checkRecentVersionCompleteListener, which chooses
				// between resending and fetching server changes.
				new ResendCheck(context, sId, resId, version, revision, resendverifyURL, docInfo, showProgressDialog, checkRecentVersionCompleteListener, saveStatusListener).execute();
			}
			else {
				Logger.d(TAG, "VERSION INFO NULL - NO NEED FOR RESEND VERITY");
				// On this route docInfo lacks the sId, version, revision and URL entries that the
				// resend route adds.
				new DocumentSync(context, saveURL, docInfo, saveStatusListener, showProgressDialog).execute();
			}
	}
    /**
     * This class is used for resend verify. The server response is handed to the given {@link SaveTaskCompleteListener}.
     *
     */
    private class ResendCheck extends AsyncTask<String, Integer, String> {

    	boolean enableProgressBar = false;
   	    private static final String TAG = " RESEND CHECK ";
   	    /**
   	     * Receives the raw reply, or null on any failure, together with extras and
   	     * saveStatusListener.
   	     */
   	    SaveTaskCompleteListener saveTaskCompleteListener = null;
   	    SaveStatusListener saveStatusListener = null;
   	    String rId;
   	    String sId;
   	    String version;
   	    String revision;
   	    String url;
   	    HashMap<String, Object> extras;
   	    Context context;
   	    
        /**
         * It is a constructor method.
         * 
         * @param sId session id
         * @param rId resource id
         * @param asyncTaskListener Callback for the resend verify response
         * @param url Resend verify url
         * @param version object version
         * @param revision object revision
         */
        public ResendCheck(Context context, String sId, String rId, String version, String revision, String url, HashMap<String, Object> extras, boolean enableProgressBar,  SaveTaskCompleteListener asyncTaskListener, SaveStatusListener saveStatusListener) {
        	this.context = context;
        	this.enableProgressBar = enableProgressBar;
            this.sId = sId;
            this.rId = rId;
            this.version = version;
            this.revision = revision;
            this.url = url;
            saveTaskCompleteListener = asyncTaskListener;
            this.saveStatusListener = saveStatusListener;
            this.extras = extras;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.d(TAG," onPreExecute called");
            // The dialog stays open after a successful reply so the following task can carry on
            // under it.
            if(enableProgressBar)
            EditorProgressDialogSingleton.getInstance().show(context, context.getResources().getString(R.string.progressdialog_checking_for_latest_version), false);
        }
        
        @Override
        protected String doInBackground(String... params) {
            Logger.d(TAG,"doInBackground called");
            BufferedReader in = null;
            String line;
            String NL;
            String page;
            String response = null;
            StringBuffer sb = new StringBuffer("");
            try {
                // Posts rid, version, revision and sid as a URL-encoded form and reads the whole
                // response body.
                final HttpClient httpclient = new DefaultHttpClient();
                final HttpPost httpPost = new HttpPost(url);
                final List<NameValuePair> postParams = new ArrayList<NameValuePair>();
                postParams.add(new BasicNameValuePair("rid", rId));
                postParams.add(new BasicNameValuePair("version", version));
                postParams.add(new BasicNameValuePair("revision", revision));
                postParams.add(new BasicNameValuePair("sid", sId));
                httpPost.setEntity(new UrlEncodedFormEntity(postParams));
                final HttpResponse httpResponse = httpclient.execute(httpPost);
                in = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                NL = System.getProperty("line.separator");
                // Each line is re-joined with the platform line separator, so the text always ends
                // with one, even for a one-line body.
                while ((line = in.readLine()) != null) {
                    sb.append(line + NL);
                }
                page = sb.toString();
                response = page;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any exception in the request leaves this null, which the listener treats as failure.
            return response;
        }

        @Override
        protected void onPostExecute(final String response) {
            super.onPostExecute(response);
            Logger.d(TAG,"onPostExecute called");
            // A null reply ends the chain, so the dialog is closed here; otherwise it is left for
            // the next task or callback to close.
            if(enableProgressBar && response ==null)
            EditorProgressDialogSingleton.getInstance().hide();
            Logger.d(TAG,"RESEND RESPONSE: \t "+response);
            // Runs on the main thread, so the listener may start the next AsyncTask directly from
            // here.
            saveTaskCompleteListener.syncTaskCompleted(response, extras, saveStatusListener);
        } 
    }
    
    /**
     * Decides what follows a resend check, reading the ids, version, revision and URLs that
     * syncDocument stored in the shared map.
     */
    SaveTaskCompleteListener checkRecentVersionCompleteListener = new SaveTaskCompleteListener() {
		
		@Override
		public void syncTaskCompleted(Object result, Object extras, SaveStatusListener saveStatusListener) {
            if(result != null) {
            	Logger.d("RESEND VERIFY RESPONSE", result.toString());
            	try {
	                JSONObject jsResponse = new JSONObject((String)result);
	                HashMap<String, Object> docInfo = (HashMap<String, Object>) extras;
	                final String rId = (String) docInfo.get("resId");
	        		final String sId = (String) docInfo.get("sId");
	        		final String version = (String) docInfo.get("version");
	        		final String revision = (String) docInfo.get("revision");
	        		final String saveURL = (String) docInfo.get("saveURL");
	        		final String checkServerVerURL = (String) docInfo.get("syncURL");
	                // RESPONSE "RESEND" rebuilds the local operations from the stored version and
	                // revision and saves them; any other value, including a missing key that
	                // optString turns into an empty string, goes to fetching server changes.
	                if("RESEND".equals(jsResponse.optString("RESPONSE"))) {
	                	File file = (File) docInfo.get("file");
	                	WriterUtils.composeOpsRESEND(version, revision, file.getPath());
	                	new DocumentSync(context, saveURL, (HashMap<String, Object>) extras, saveStatusListener, showProgressDialog).execute();
	                }
	                else {
	                	// The current time in milliseconds is passed as the timestamp; the
	                	// server-version reply arrives in the anonymous listener below.
	                	new SyncChanges(context, showProgressDialog, rId, sId, version, revision, String.valueOf(System.currentTimeMillis()), checkServerVerURL, (HashMap<String, Object>) extras, new SaveTaskCompleteListener() {
							
							@Override
							public void syncTaskCompleted(Object result, Object extras, SaveStatusListener saveStatusListener) {
								// A null server-version response is reported to saveStatusListener
								// as an error.
								if(result != null) {
									try{
					                	JSONObject jsServerVersionResponse = new JSONObject(result.toString());
					                	String updateMode = jsServerVersionResponse.optString("UPDATE");
					                	// Only the SYNCUP mode leads to a merge and save; any
					                	// other ends as an error.
					                	if("SYNCUP".equals(updateMode)) {
					                		long serverVersion = jsServerVersionResponse.optLong("VERSION");
					                		int revision = jsServerVersionResponse.optInt("REVISION");
					                		// The map is read as strings here; these keys hold the
					                		// String values that syncDocument put into it.
					                		String resendVersion = ((HashMap<String, String>)extras).get("version");
					                    	String resendRevision = ((HashMap<String, String>)extras).get("revision");
											String saveURL = ((HashMap<String, String>)extras).get("saveURL");
					                		
					                		Version svrVersion = new Version(serverVersion, revision);
					                		// Long.parseLong and Integer.parseInt throw on a
					                		// non-numeric stored value, which the catch below
					                		// turns into an error.
					                		Version resVersion = new Version(Long.parseLong(resendVersion),Integer.parseInt(resendRevision));
					                		// The server version is passed first, so the result is
					                		// 25 times the version gap plus the revision gap:
					                		// server 4,1 against local 3,25 gives 25*(4-3-1) +
					                		// (25-25+1) = 1, and server 3,5 against local 3,2
					                		// gives -25 + 28 = 3.
					                		int versionDiff = Version.versionDiff(svrVersion, resVersion);
					                		JSONArray changesArray =  jsServerVersionResponse.optJSONArray("CHANGES");
					                		// A server behind the local copy is only logged; it
					                		// and a diff of 0 fall through both branches and end
					                		// as an error.
					                		if(versionDiff<0) {
					                			Logger.d(TAG,"CHECK SERVER VERSION: VERSION DIFF < 0");
					                		}
					                		else if(versionDiff>=1) {
					                			// An empty change list cannot cover a positive gap,
					                			// so the save is abandoned before anything is
					                			// written.
					                			if(changesArray.length()==0) {
					                				Logger.d(TAG,"CHECK SERVER VERSION: VERSION DIFF > =1 BUT NO CHANGES ");
					                				if(showProgressDialog)
					                				EditorProgressDialogSingleton.getInstance().hide();
					                				saveStatusListener.onError();
					                				return;
					                			}
					                			// One change is expected per revision step; a count
					                			// that differs from the gap, such as 2 changes for a
					                			// gap of 3, is refused.
					                			if(changesArray.length()!=versionDiff) {
					                				Logger.d(TAG,"CHECK SERVER VERSION: VERSION DIFF > =1 BUT CHANGES LENGTH != VERSION DIFF ");
					                				if(showProgressDialog)
					                				EditorProgressDialogSingleton.getInstance().hide();
					                				saveStatusListener.onError();
					                				return;
					                			}
					                			// Merges the server changes into the local file,
					                			// spanning from the local version to the server
					                			// version, before the save that follows.
					                			WriterUtils.composeOpsNORESEND(changesArray, ((File)(((HashMap<String, Object>)extras).get("file"))).getPath(), resVersion, svrVersion);
					                			new DocumentSync(context, saveURL, (HashMap<String, Object>) extras, saveStatusListener, showProgressDialog).execute();
					                			// Returning here keeps the error reporting below
					                			// from running after a save has been started.
					                			return;
					                		}
					                	}
					                	else if("CLIENT_VERSIONDIFF_EXCEEDS".equals(updateMode)) {
	
					                	}
					                	// No save was started: the dialog kept up for it goes and
					                	// the error is reported.
					                	if(showProgressDialog)
					                	EditorProgressDialogSingleton.getInstance().hide();
					                	saveStatusListener.onError();
				                	}
				                	catch(Exception e) {
				                		// JSON, number-parsing and any other failure thrown in
				                		// this callback all end the same way as a refused reply.
				                		if(showProgressDialog)
				                		EditorProgressDialogSingleton.getInstance().hide();
				                		saveStatusListener.onError();
				                	}
								}
								else {
									saveStatusListener.onError();
								}
							}
						}, saveStatusListener).execute();
	                }
            	}
            	catch (JSONException e) {
            		// Reached when the resend reply is not valid JSON; the dialog left open by
            		// ResendCheck is closed before reporting.
            		e.printStackTrace();
            		if(showProgressDialog)
            		EditorProgressDialogSingleton.getInstance().hide();
            		saveStatusListener.onError();
            	}
            }
            else { 
            	// ResendCheck already hid the dialog for a null reply, so only the error is
            	// reported here.
            	saveStatusListener.onError();
            }
		}
	};
	
	
    /**
     * This class is used for fetching the server changes. The server response is handed to the given {@link SaveTaskCompleteListener}.
     *
     */
    private class SyncChanges extends AsyncTask<String, Integer, String> {
		boolean showDialog = false;
   	    private static final String TAG = "SYNC CHANGES";
   	    SaveTaskCompleteListener saveTaskCompleteListener = null;
   	    SaveStatusListener saveStatusListener = null;
   	    String rId;
   	    String sId;
   	    String version;
   	    String revision;
   	    String tStamp;
   	    String url;
   	    HashMap<String, Object> extras;
   	    Context context;
   	    
        /**
         * It is a constructor method.
         * 
         * @param sId session id
         * @param rId resource id
         * @param asyncTaskListener Callback for the server version response
         * @param url Check server version url
         * @param version object version
         * @param revision object revision
         */
        public SyncChanges(Context context, boolean showDialog, String rId, String sId, String version, String revision, String tStamp, String url, HashMap<String, Object> extras, SaveTaskCompleteListener asyncTaskListener, SaveStatusListener saveStatusListener) {
        	this.context = context;
        	this.showDialog = showDialog;
            this.rId = rId;
            this.sId = sId;
            this.version = version;
            this.revision = revision;
            this.tStamp = tStamp;
            this.url = url;
            this.extras = extras;
            this.saveTaskCompleteListener = asyncTaskListener;
            this.saveStatusListener = saveStatusListener;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.d(TAG,"onPreExecute");
            // Shown while the server's changes are fetched; as in ResendCheck, it stays open
            // unless the reply is null.
            if(showDialog)
            EditorProgressDialogSingleton.getInstance().show(context, context.getResources().getString(R.string.progressdialog_loading_changes), false);
        }
        
        @Override
        protected String doInBackground(String... params) {
        	Logger.d(TAG,"doInBackground");
            BufferedReader in = null;
            String line;
            String NL;
            String page;
            String response = null;
            StringBuffer sb = new StringBuffer("");
			// Only protocol and I/O failures are caught here; each leaves response null for the
			// callback.
			try {
				HttpClient httpclient = new DefaultHttpClient();
	            HttpPost httpPost = new HttpPost(url);
	            List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				// Sends the same four form fields as the resend check, so the server can compare
				// the local version and revision with its own.
				postParams.add(new BasicNameValuePair("rid", rId));
				postParams.add(new BasicNameValuePair("sid", sId));
				postParams.add(new BasicNameValuePair("version", version));
				postParams.add(new BasicNameValuePair("revision", revision));
				
				httpPost.setEntity(new UrlEncodedFormEntity(postParams));
				HttpResponse httpResponse = httpclient.execute(httpPost);
				in = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
	            NL = System.getProperty("line.separator");
	           
	            while ((line = in.readLine()) != null) {
	                sb.append(line + NL);
	            }
	            page = sb.toString();
	            response = page; 
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Logger.d(TAG, "onPostExecute ");
            Logger.d("SYNC CHANGES", "Check Server Version Response " + response);
            if(showDialog && response == null)
            EditorProgressDialogSingleton.getInstance().hide();
            // Hands the reply, or null, to the SYNCUP-handling callback built in
            // checkRecentVersionCompleteListener.
            saveTaskCompleteListener.syncTaskCompleted(response, extras, saveStatusListener);
        } 
    }

    /**
     * Initiates push for the document.
     * 
     * @param pushURL
     * 				URL for push operation.
     * @param docInfo
     * 				Details about the document to be saved to the server.
     * @param pushStatusListener
     * 				Callback to handle push operation states.
     */
    public void pushDocument(String pushURL, HashMap<String, Object> docInfo, PushStatusListener pushStatusListener) {
    	// docInfo is logged by its "fileName" entry and handed on as given to DocumentPush, which
    	// runs as its own task with the manager's dialog setting.
    	Logger.d(TAG, " PUSH STARTED FOR: "+docInfo.get("fileName"));
    	new DocumentPush(context, pushURL, docInfo, pushStatusListener, showProgressDialog).execute();
    }
}
