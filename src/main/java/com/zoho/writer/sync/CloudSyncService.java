/*
 * Uploads locally pending documents to the server one at a time, each step started by the previous
 * request's callback. onStartCommand opens a run, startSync asks DatabaseWrapper for the next
 * pending document and skips those with no local .zw file. It hands each remaining one to
 * CloudSyncManager, as a push for offline-created documents or a save/sync otherwise. Success-type
 * callbacks mark the document complete, rewrite local content from the server response, and call
 * continueSync, which loops back into startSync and refreshes the dashboard. A run ends through
 * stopSyncService when nothing is pending, a request errors, or a stop or open-document flag is
 * set.
 */
package com.zoho.writer.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.DashboardStatefulActivity;
import com.zoho.writer.activity.listener.DashboardNavigationItemListener;
import com.zoho.writer.activity.listener.MoreOptions;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.editor.cloudsync.CloudSyncManager;
import com.zoho.writer.editor.cloudsync.PushStatusListener;
import com.zoho.writer.editor.cloudsync.SaveStatusListener;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editormodule.FileUtils;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.Document;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.NotificationUtils;
import com.zoho.writer.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.json.JSONObject;

public class CloudSyncService extends Service {
	private final static String TAG = CloudSyncService.class.getSimpleName();
	/**
	 * When true, stopSyncService replaces all notifications with a backed-up notice and clears the
	 * flag, so the notice appears once per setting.
	 */
	boolean showNotification = false;
	/**
	 * Assigned in onStartCommand and used by startSync, writerFile and the callbacks, so it is
	 * null until the first start command.
	 */
	Context context = null;
	/**
	 * resId of the document whose request is outstanding, empty once the service stops, and
	 * DEFAULT before any run.
	 */
	private String currentDocument = "DEFAULT";
	/**
	 * Checked only at the top of startSync, so a stop request takes effect after the current
	 * request's callback, not mid-request.
	 */
	boolean shouldStopSync = false;
	/**
	 * Set by setOpenDocument; nothing in this class clears it, so once set every later startSync
	 * stops the service.
	 */
	boolean openDocument = false;
	/**
	 * True from dispatching a document until stopSyncService; while true, onStartCommand does not
	 * start a second chain of requests.
	 */
	private boolean syncInFlight = false;
	/**
	 * resIds handed to the server in the current run; success-type callbacks pop them, a push
	 * failure or an error leaves them, and the size feeds the pending-document query.
	 */
	Stack<String> syncingDocuments = new Stack<String>();
	private final IBinder myBinder = new MyLocalBinder();

	/**
	 * Lets a bound client reach the running instance to call setShouldStopSync, setOpenDocument or
	 * getCurrentDocument.
	 */
	public class MyLocalBinder extends Binder {
		public CloudSyncService getService() {
			return CloudSyncService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return myBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		context = this;
		Logger.d(TAG, "onStartCommand called");
		// A start command clears an earlier stop request. Unless a run is already in flight, it
		// begins a fresh run and clears the record of attempted documents, but not openDocument.
		setShouldStopSync(false);
		if (syncInFlight) {
			return Service.START_STICKY;
		}
		syncingDocuments.clear();
		startSync();
		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}

	/**
	 * Replaces the local copy at <filesDir>/<DOCUMENTS>/<resId>/<resId>.zw; empty content, which
	 * optString yields when CONTENT is absent, is skipped so the local file is not blanked.
	 */
	private void writerFile(String fileContent, String resourceID) {
		if ("".equals(fileContent)) {
			return;
		}
		String FOLDER = Constants.DOCUMENTS;
		File file = new File(context.getFilesDir(), FOLDER + File.separator + resourceID + File.separator + resourceID + ".zw");
		FileUtils.writeFile(file.getPath(), fileContent);

	}

	@SuppressWarnings("unchecked")
	private void startSync() {

		// A stop request or an opened document ends the run; both branches below stop the service
		// the same way.
		if (getShouldStopSync() || getOpenDocument()) {

			if (getShouldStopSync() && getOpenDocument()) {
				stopSyncService();
				return;
			}
			stopSyncService();
			return;
		}

		Logger.d(TAG, "sync started");

		// An empty stack means nothing has been attempted this run, so the plain query is used;
		// otherwise the stack size goes with the query, e.g. one push failure left on the stack
		// gives count 1.
		int count = syncingDocuments.size();
		Document unSyncedDocument = null;
		if (count == 0) {
			Logger.d(TAG, "NO UNSYNCED FILES FOUND");

			unSyncedDocument = (Document) DatabaseWrapper.getInstance().getSyncPendingDocuments(context);
		} else {
			Logger.d(TAG, "UNSYNCED FILES FOUND COUNT : " + count);
			unSyncedDocument = (Document) DatabaseWrapper.getInstance().getSyncPendingDocuments(context, count);
		}
		if (unSyncedDocument != null) {
			String FOLDER = Constants.DOCUMENTS;
			File file = new File(context.getFilesDir(), FOLDER + File.separator + unSyncedDocument.getResId() + File.separator + unSyncedDocument.getResId() + ".zw");
			// A pending document with no local .zw file is marked complete without any request,
			// and the loop moves to the next one by recursing.
			if (file.isFile()) {
			} else {
				DatabaseWrapper.getInstance().completeSyncForFile(context, unSyncedDocument.getResId());
				startSync();
				return;
			}
			// These three steps run before the request so getCurrentDocument and onStartCommand
			// see the document as in flight while its callback is outstanding.
			setCurrentDocument(unSyncedDocument.getResId());
			syncingDocuments.push(unSyncedDocument.getResId());
			syncInFlight = true;
			// The map comes back as extras in each callback, which is how the callbacks recover
			// the resId, the Document and the local File.
			HashMap<String, Object> extraParamsToSendToOnSucessMethod = new HashMap<String, Object>();
			extraParamsToSendToOnSucessMethod.put("resId", unSyncedDocument.getResId());
			extraParamsToSendToOnSucessMethod.put("fileName", unSyncedDocument.getFileName());
			extraParamsToSendToOnSucessMethod.put("folderId", unSyncedDocument.getParentID());
			extraParamsToSendToOnSucessMethod.put("ZOHO_FILE", unSyncedDocument);
			extraParamsToSendToOnSucessMethod.put("file", file);
			// Documents created offline have no server copy yet, so they are pushed as new; the
			// rest go through the resend, save and sync URLs.
			if (unSyncedDocument.isDocumentOffline()) {
				new CloudSyncManager(context, false).pushDocument(AuthTokenUtils.getInstance().getPushURL(context), extraParamsToSendToOnSucessMethod, new PushStatusListener() {

					@Override
					public void onSuccess(JSONObject output, Object extras) {
						Logger.d(TAG, "onSuccess");
						String resID = (String) ((HashMap<String, Object>) extras).get("resId");
						// replace the offline entry with the one returned by the server
						DatabaseWrapper.getInstance().deleteFile(context, resID);
						DatabaseWrapper.getInstance().completeSyncForFile(context, resID);
						
						// The server's response becomes the new ZohoFile row, added only after the
						// old offline row has been deleted.
						ZohoFile file = FileManager.convertResponseToDocumentForPush(context, output);
						ArrayList<ZohoFile> list = new ArrayList<ZohoFile>();
						list.add(file);
						DatabaseWrapper.getInstance().addFile(context, list);
						// Popping before continueSync keeps the stack counting only documents not
						// finished in this run.
						syncingDocuments.pop();
						continueSync();
						
					}

					@Override
					public void onFailure(JSONObject response, Object extras) {

						// The local file path is sent through the dashboard; with no dashboard
						// activity the exception is only printed. The document is neither marked
						// complete nor popped, and the loop continues.
						String path = ((File) ((HashMap<String, Object>) extras).get("file")).getPath();
						try {
							FileManager.sendErrorFile(ActivityHolder.getDashboardActivity(), path);
						} catch (NoActivityException e) {
							e.printStackTrace();
						}
						continueSync();

					}

					// An error stops the whole run and leaves the document on the stack; the next
					// start command clears it.
					@Override
					public void onError(JSONObject response, Object extras) {
						stopSyncService();
					}
				});
			} else {
				new CloudSyncManager(context, false).syncDocument(AuthTokenUtils.getInstance().getResendURL(context), AuthTokenUtils.getInstance().getSaveURL(context), AuthTokenUtils.getInstance().getSyncURL(context), extraParamsToSendToOnSucessMethod, new SaveStatusListener() {

					@Override
					public void onSuccess(JSONObject output, Object extras) {
						Logger.d(TAG, "onSuccess");

						String resID = (String) ((HashMap<String, Object>) extras).get("resId");
						// The server's CONTENT replaces the local file after the row is marked
						// complete; an empty or missing value leaves the file untouched.
						String FileContent = output.optString("CONTENT");
						DatabaseWrapper.getInstance().completeSyncForFile(CloudSyncService.this, resID);
						writerFile(FileContent, resID);
						syncingDocuments.pop();
						continueSync();

					}

					// Handled exactly like success: the server content wins and the document is
					// marked synced.
					@Override
					public void onConflict(JSONObject output, Object extras) {
						Logger.d(TAG, "onConflict");

						String resID = (String) ((HashMap<String, Object>) extras).get("resId");
						String FileContent = output.optString("CONTENT");
						DatabaseWrapper.getInstance().completeSyncForFile(CloudSyncService.this, resID);
						writerFile(FileContent, resID);
						syncingDocuments.pop();
						continueSync();

					}

					@Override
					public void onFailure(JSONObject output, Object extras) {
						Logger.d(TAG, "onFailure");

						String resID = (String) ((HashMap<String, Object>) extras).get("resId");
						// The Document from extras names the copy, e.g. a file named Report is
						// duplicated as Report copy.
						Document file = (Document) ((HashMap<String, Object>) extras).get("ZOHO_FILE");
						String FileContent = output.optString("CONTENT");
						// keep the local changes as a copy, then take the server content
						MoreOptions.duplicateDocumentOffline(context, file, file.getFileName() + " " + "copy");
						DatabaseWrapper.getInstance().completeSyncForFile(CloudSyncService.this, resID);
						writerFile(FileContent, resID);
						syncingDocuments.pop();
						continueSync();
					}

					// Stops the run the same way as the push error callback, leaving the document
					// on the stack.
					@Override
					public void onError() {
						Logger.d(TAG, "onError");
						stopSyncService();
					}
				});
			}
		} else {
			stopSyncService();

			Logger.d(TAG, "No files to sync, service being stopped");
		}
	}

	/**
	 * Dispatches the next document before touching the UI, then refreshes the dashboard list from
	 * the database only when the dashboard is in the foreground; with no dashboard the
	 * NoActivityException is logged and syncing still proceeds.
	 */
	public void continueSync() {

		startSync();

		try {
			if (((DashboardStatefulActivity) ActivityHolder.getDashboardActivity()).isActivityInForeground()) {
				DashboardActivity dashboardActivity = ((DashboardActivity) ActivityHolder.getDashboardActivity());
				dashboardActivity.performListAdapterRefresh(DatabaseWrapper.getInstance().getDocumentListCursor(context, dashboardActivity.getCurrentDirectory(), DashboardNavigationItemListener.getCurrentTab()));
			}

		} catch (NoActivityException e) {
			Logger.d(TAG, "APP NOT RUNNING : DOCUMENT IS BEING SYNCED");
		}

	}

	/**
	 * Ends a run from any path: dismisses the shared progress dialog, clears the in-flight flag so
	 * a later start command begins fresh, blanks the current document, shows the backed-up notice
	 * once if requested, and asks the system to stop the service.
	 */
	public void stopSyncService() {
		CustomProgressDialog.getInstance().dismissDialog();
		
		syncInFlight = false;
		setCurrentDocument("");
		if (showNotification) {
			NotificationUtils.cancelAllNotification(context);
			NotificationUtils.createNotification(context, context.getResources().getString(R.string.sync_notification_title), context.getResources().getString(R.string.ui_all_documents_has_been_backed_up), true, DashboardActivity.class);
			showNotification = false;
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "Service Destroyed");
	}

	public String getCurrentDocument() {
		return currentDocument;
	}

	public void setCurrentDocument(String document) {
		this.currentDocument = document;
	}

	/**
	 * Takes effect at the next startSync; onStartCommand resets it to false.
	 */
	public void setShouldStopSync(boolean shouldStopSync) {
		this.shouldStopSync = shouldStopSync;
	}

	private boolean getShouldStopSync() {
		return shouldStopSync;
	}

	public void setOpenDocument() {
		this.openDocument = true;
	}

	private boolean getOpenDocument() {
		return openDocument;
	}
}
