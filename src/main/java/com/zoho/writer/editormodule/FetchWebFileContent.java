/*
 * Fetches a web document's content by POSTing to a server endpoint through a Volley queue, and
 * hands the raw response text, with the DocumentInfo, to an OnAsyncTaskCompleted callback. A
 * progress dialog may be shown while the request runs, and cancelling that dialog cancels every
 * queued request carrying this class's tag. The shared progressDialog field belongs to the single
 * instance from getInstance, so each request captures its own reference and clears the field only
 * if it still holds that reference. Failures show a toast and reach no callback.
 */
package com.zoho.writer.editormodule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zoho.janalytics.JLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class FetchWebFileContent {

    /**
     * Created on the first getInstance call and reused by every later one.
     */
    static FetchWebFileContent serverOperation = null;

    /**
     * Set to the dialog of the latest fetch that showed one; response handlers reset it to null
     * only when it still holds their own dialog.
     */
    ProgressDialog progressDialog;

    private static final String TAG = Constants.TAG_WEBFILE_CONTENT_FETCHING_TASK;

    /**
     * Returns server operation instance
     *
     * @return
     */
    public static FetchWebFileContent getInstance() {
        if (serverOperation != null) {
            return serverOperation;
        } else {
            serverOperation = new FetchWebFileContent();
        }
        return serverOperation;
    }
    
    /**
     * Returns as soon as the request is queued; the outcome arrives later on the Volley listeners
     * below, and ticket is sent as the authtoken query parameter.
     */
    public void fetchWebDocumentContent(final Context activity, final String resId, final String host, final String ticket,
    		final OnAsyncTaskCompleted onAsyncTaskCompleted, final DocumentInfo documentInfo, final RequestQueue requestQueue, boolean showProgressBar, final String apikey)
            throws NoActivityException {

            JLogger.d(TAG, "Content Fetching Started ");

            // ModuleProgressDialog.show reuses a dialog that is already showing, updating its
            // message, so concurrent fetches can receive the same dialog object.
            if (showProgressBar && activity instanceof Activity) { // showProgressBar is set to true, the progressBar will only displayed if the context passed is an activity
            	progressDialog = ModuleProgressDialog.getInstance().show(activity, activity.getString(R.string.progressdialog_loading_document), true);
                progressDialog
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                JLogger.d(TAG, "Progressbar dismissed ");
                            }
                        });
                // Every request from this class uses the same tag, so cancelling one dialog
                // cancels all pending fetches in that queue.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        JLogger.d(TAG, "Progressbar cancelled ");
                        if (requestQueue != null) {
                            requestQueue.cancelAll(TAG);
                        }
                        JLogger.d(TAG, "Request queue cleared");
                    }
                });
            }
            // Each request keeps its own dialog, so one fetch never dismisses another fetch's dialog.
            final ProgressDialog requestDialog = (showProgressBar && activity instanceof Activity) ? progressDialog : null;
            // Values are inserted into the query string without URL encoding; action is always
            // "sharecontent".
            String url = host + "/writer/api/private/json/androidwebdoc?apikey=" + apikey + "&scope=DataAPI&authtoken=" + ticket + "&action=" + Constants.WEBDOC_GETCONTENT;
            // Formulate the request and handle the response.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    JLogger.d(TAG, "RESPONSE SUCCESS");

                    if (requestDialog != null && requestDialog.isShowing()) {
                        // If progress is already displaying, close the dialog
                        requestDialog.dismiss();
                    }
                    // Leaves the field alone if a newer fetch has already replaced it, so that
                    // fetch can still reach its own dialog.
                    if (requestDialog != null && progressDialog == requestDialog) progressDialog = null;

                    try {
                        // Exceptions from the callback are only printed, so the caller is never
                        // told that handling the response failed.
                        onAsyncTaskCompleted.onTaskCompleted(activity, response, documentInfo);
                    } catch (NoActivityException e) {
                    	
                    	// context param passed is not an activity
                        e.printStackTrace();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (requestDialog != null && requestDialog.isShowing()) {
                        // If progress is already displaying, close the dialog
                        requestDialog.dismiss();
                    }
                    if (requestDialog != null && progressDialog == requestDialog) progressDialog = null;

                    // With the retry policy below, a timeout means the single 8000 ms attempt
                    // expired.
                    if (error instanceof TimeoutError) {
                        Toast.makeText(activity, R.string.toast_error_fetching_document_timeout, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.toast_error_fetching_document, Toast.LENGTH_SHORT).show();
                    }

                    JLogger.d(TAG, "Error Response " + error.toString());
                }
            }) {
                // POST body parameters

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Sent as form fields in the POST body, not in the URL.
                    params.put("rid", resId);
                    params.put("headerMigration", "true");
                    return params;
                }
            };

            // Tag used to cancel the request
            stringRequest.setTag(TAG);
            // Arguments are an 8000 ms timeout, 0 retries and a backoff multiplier of 1.0, so each
            // fetch makes exactly one attempt.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1.0f));
            // With a null queue nothing is sent and neither listener runs, so a dialog shown above
            // stays up until the user cancels it.
            if (requestQueue != null) {
                requestQueue.add(stringRequest);
            }
    }
}
