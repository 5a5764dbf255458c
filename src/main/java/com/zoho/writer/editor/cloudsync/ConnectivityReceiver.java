/*
 * Keeps the open editor in step with network changes. Each connectivity broadcast first resets the
 * status bar for read-only or track-changes documents, then updates the static connectionStatus.
 * Only a move from offline to online, and only for a signed-in user, starts syncDocument and
 * collaboration. syncDocument saves, uploads through CloudSyncManager, and its listener writes the
 * returned version, revision and content back into the current document through updateDocument,
 * then clears the stored ops. A failed sync that still returns content saves it to
 * syncErrorTempFilePath, sets reopenEditorStatus and finishes the activity.
 */
package com.zoho.writer.editor.cloudsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.writer.editor.EditorActivity;
import com.zoho.writer.editor.R;
import com.zoho.writer.editor.bridge.Version;
import com.zoho.writer.editor.collaboration.ClientCollaboration;
import com.zoho.writer.editor.model.OpManager;
import com.zoho.writer.editor.render.Renderer;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.utils.FileUtils;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ConnectivityReceiver extends BroadcastReceiver {
	/**
	 * Starts empty; the only value this class assigns is "syncError", set just before the activity
	 * is finished on a failed sync that returned content.
	 */
	public static String reopenEditorStatus = "";
	/**
	 * Recomputed on every broadcast in onReceive, so it holds a usable path by the time a sync
	 * that onReceive started can fail.
	 */
	public static String syncErrorTempFilePath = "";
	private static final String TAG = ConnectivityReceiver.class.getSimpleName();
	/**
	 * Three states: null means no broadcast has been seen yet, so the first broadcast only records
	 * the state and never starts a sync.
	 */
	private static Boolean connectionStatus = null;

	public static boolean isDocumentOnline() {
		// A null status (unknown) counts as offline here.
		return Boolean.TRUE.equals(connectionStatus);
	}

	public static void setConnectionStatus(Boolean status) {
		// Passing null makes the next broadcast act as the first one, so that broadcast records
		// the state without syncing.
		connectionStatus = status;
	}

	private void syncDocument() {
		// Save started!
		String resId = WriterObjectsHolder.getInstance().getCurrentDocInfo().getResourceId();
		String fileName = WriterObjectsHolder.getInstance().getCurrentDocInfo().getDocName();

		// The save runs before the file at getFilePath is wrapped in documentDetails, so the
		// upload reads whatever the save leaves on disk.
		OpManager.handleSave();
		String resendUrl = WriterObjectsHolder.getInstance().getResendUrl();
		String saveUrl = WriterObjectsHolder.getInstance().getSaveUrl();
		String syncUrl = WriterObjectsHolder.getInstance().getSyncUrl();
		HashMap<String, Object> documentDetails = new HashMap<String, Object>();
		documentDetails.put("resId", resId);
		documentDetails.put("fileName", fileName);
		documentDetails.put("folderId", "");
		documentDetails.put("ZOHO_FILE", null);
		documentDetails.put("file", new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath()));
		CloudSyncManager cloudSyncManager = new CloudSyncManager(WriterObjectsHolder.getInstance().getActivity(), true);
		cloudSyncManager.syncDocument(resendUrl, saveUrl, syncUrl, documentDetails, new SaveStatusListener() {
			@Override
			public void onSuccess(JSONObject responseObject, Object object) {
				Logger.d(TAG, "onSuccess");
				// optInt yields 0 when a key is absent, so a reply without these keys sets version
				// and revision to 0.
				int syncVersion = responseObject.optInt("sync_version");
				int syncRevision = responseObject.optInt("sync_revision");

				String resId = (String) ((HashMap) object).get("resId");
				((HashMap) object).get("ZOHO_FILE");
				String zohoFileDetailsJson = responseObject.optString("CONTENT");

				WriterObjectsHolder.getInstance().getCurrentDocument().getDoc().setVersion(syncVersion);
				WriterObjectsHolder.getInstance().getCurrentDocument().getDoc().setRevision(syncRevision);
				WriterObjectsHolder.getInstance().getCurrentDocument().getDoc().setLastSyncVersion(new Version(syncVersion, syncRevision));

				OpManager.handleSave();
				// A non-empty CONTENT replaces the in-memory Doc and the local file; an empty one
				// leaves both as they were.
				updateDocument(zohoFileDetailsJson);

				// Resetting the Operations Stored after sync.
				WriterObjectsHolder.getInstance().getCurrentDocument().setStoredOps(new LinkedHashMap<>());

			}

			@Override
			public void onConflict(JSONObject forked, Object object) {
				Logger.d(TAG, "onConflict");
				// Unlike onSuccess, no version or revision is copied from the reply; only the
				// forked CONTENT replaces the local document.
				String zohoFileDetailsJson = forked.optString("CONTENT");

				OpManager.handleSave();
				updateDocument(zohoFileDetailsJson);

				// Resetting the Operations Stored after sync.
				WriterObjectsHolder.getInstance().getCurrentDocument().setStoredOps(new LinkedHashMap<>());
			}

			@Override
			public void onFailure(JSONObject responseObject, Object extras) {
				Logger.d(TAG, "onFailure");
				String zohoFileDetailsJson = responseObject.optString("CONTENT");
				Toast.makeText(WriterObjectsHolder.getInstance().getActivity(),
						WriterObjectsHolder.getInstance().getActivity().getResources().getString(R.string.toast_error_syncing_file),
						Toast.LENGTH_LONG).show();
				// An empty CONTENT gives only the toast and the editor stays open. Otherwise the
				// content is written to the temp file and the activity is closed with the status
				// flag set.
				if (!"".equals(zohoFileDetailsJson)) {
					reopenEditorStatus = "syncError";
					FileUtils.writeFile(syncErrorTempFilePath, zohoFileDetailsJson);
					WriterObjectsHolder.getInstance().getActivity().finish();
				}
			}

			@Override
			public void onError() {
				Logger.d(TAG, "onError");

			}

		});
	}

	/**
	 * The file is written outside the try block, so JSON that fails to parse still overwrites the
	 * local file, even though the in-memory document and render stay unchanged.
	 */
	private void updateDocument(String json) {
		if (!"".equals(json)) {
			try {
				Doc newDoc = new Doc(new JSONObject(json));
				WriterObjectsHolder.getInstance().getCurrentDocument().setDoc(newDoc);
				// The reload comes after setDoc so the rendered view reflects the new model.
				Renderer.reloadDocument();
			} catch (Exception e) {
				e.printStackTrace();
			}

			FileUtils.writeFile(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath(), json);

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		WriterObjectsHolder objectsHolder = WriterObjectsHolder.getInstance();
		syncErrorTempFilePath = context.getFilesDir() + File.separator + "documents" + File.separator + "temp" + File.separator + "temp.zw";
		RelativeLayout statusBar = (RelativeLayout) WriterObjectsHolder.getInstance().getActivity().findViewById(R.id.internet_statusbar);
		// The bar is hidden first and shown again only by the checks below. When both apply, the
		// track-changes message is set last and so is the one shown.
		statusBar.setVisibility(View.GONE);
		// If its a Shared Read Only Document.
		if (WriterObjectsHolder.getInstance().getCurrentDocInfo().getShareType().equals("SHARED_READONLY")) {
			statusBar.setVisibility(View.VISIBLE);
			TextView readOnlymessage = (TextView) WriterObjectsHolder.getInstance().getActivity().findViewById(R.id.network_status_textview);
			readOnlymessage.setText(context.getResources().getString(R.string.ui_document_read_only_mode));
			((EditorActivity) objectsHolder.getActivity()).showBackArrow();
		}
		if (WriterObjectsHolder.getInstance().getDoc().isTCEnabled()) {
			statusBar.setVisibility(View.VISIBLE);
			TextView readOnlymessage = (TextView) WriterObjectsHolder.getInstance().getActivity().findViewById(R.id.network_status_textview);
			readOnlymessage.setText(context.getResources().getString(R.string.ui_document_read_only_mode_tc));
			((EditorActivity) objectsHolder.getActivity()).showBackArrow();
		}
		// A transition table: online after null only records true; online after false records true
		// and syncs; online after true does nothing. Example: offline, online, online starts one
		// sync.
		if (NetworkUtils.isNetworkAvailable(objectsHolder.getActivity())) {
			if (connectionStatus == null) {
				connectionStatus = true;
			} else if (!connectionStatus) {
				connectionStatus = true;

				// connectionStatus is already true here, so a user who is not signed in gets no
				// sync for this transition, and none until the device goes offline and back.
				if (WriterObjectsHolder.getInstance().hasUserSignedIn()) {
					syncDocument();
					ClientCollaboration.init();
					Logger.d(TAG, "STARTING SYNC");
				} else {
					Logger.d(TAG, "USER HAVE NOT SIGNED IN");
				}
			}
		} else {
			// Going offline only records the state; nothing is cancelled or saved.
			if (connectionStatus == null) {
				connectionStatus = false;
			} else if (connectionStatus) {
				connectionStatus = false;
			}
		}
	}



	private static void hideHeaderText() {
		EditorActivity mApp = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
		mApp.getSupportFragmentManager().findFragmentByTag("headerFragment");
	}

	private static void showHeaderText() {
		EditorActivity mApp = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
		mApp.getSupportFragmentManager().findFragmentByTag("headerFragment");
	}
}
