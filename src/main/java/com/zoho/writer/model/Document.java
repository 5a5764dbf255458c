/*
 * Represents a document entry whose open() decides whether the document must be synced with the
 * server before the editor is shown. Opening binds to CloudSyncService, and the rest runs in the
 * connection callback. That callback either lets the service open the document it already holds,
 * or checks network, sign-in and pending-sync state and then syncs or pushes the local file, opens
 * the editor directly, or shows an offline dialog. The save and push listeners finish a sync and
 * end in openEditor, which queues the file for sync and loads it through ZohoWriterAPIImpl.
 */
package com.zoho.writer.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.listener.MoreOptions;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.app.AppController;
import com.zoho.writer.constants.Constants;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.editor.cloudsync.CloudSyncManager;
import com.zoho.writer.editor.cloudsync.PushStatusListener;
import com.zoho.writer.editor.cloudsync.SaveStatusListener;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editormodule.DocumentInfo;
import com.zoho.writer.editormodule.FileUtils;
import com.zoho.writer.editormodule.ZohoWriterAPIImpl;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.sync.CloudSyncService;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Document extends ZohoFile {

  private static final String TAG = Document.class.getSimpleName();
  /**
   * Holds the result of bindService; unbindService only unbinds while this is true, because
   * Android throws IllegalArgumentException when an unregistered connection is unbound.
   */
  private boolean isBind = false;

  public Document(final String resId
      , final String parentId
      , final String fileName
      , final long creationTime
      , final long modifiedTime
      , final long downloadedTime
      , final String collaboratorId
      , final String shortDes
      , final String userRole
      , final String documentType
      , final boolean isDocOffline) {
    super(resId, parentId, fileName, creationTime, modifiedTime, downloadedTime
        , collaboratorId, shortDes, userRole, documentType, isDocOffline);
  }

  @Override
  public String getParentPath(final Context ctx) {
    // Per-document folder under the app's internal files directory; for resId abc this is
    // filesDir/DOCUMENTS/abc, with the middle segment taken from Constants.DOCUMENTS.
    return ctx.getFilesDir() + File.separator + Constants.DOCUMENTS + File.separator + getResId();
  }

  @Override
  public String getLocalPath(final Context ctx) {
    // The document file sits inside its parent folder and is named after the resId with a .zw
    // extension, for example filesDir/DOCUMENTS/abc/abc.zw.
    return ctx.getFilesDir() + File.separator + Constants.DOCUMENTS + File.separator + getResId()
        + File.separator + getResId() + ".zw";
  }

  @Override
  public void open() {
    // Opening is asynchronous: nothing further happens until serviceConnection.onServiceConnected
    // runs after the bind completes.
    bindService();
  }

  private void bindService() {
    try {
      Intent intent = new Intent(ActivityHolder.getDashboardActivity(), CloudSyncService.class);
      // BIND_AUTO_CREATE starts the service if it is not already running.
      isBind = ActivityHolder.getDashboardActivity()
          .bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    } catch (NoActivityException e) {
      e.printStackTrace();
    }
  }

  private void unbindService() {
    if (isBind) {
      try {
        ActivityHolder.getDashboardActivity().unbindService(serviceConnection);
      } catch (NoActivityException | IllegalArgumentException e) {
        e.printStackTrace();
      }
    }
  }

  private ServiceConnection serviceConnection = new ServiceConnection() {

    private String tag = ServiceConnection.class.getName();

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
      Logger.d(tag, "Connected to bound service");
      // The cast to MyLocalBinder gives direct access to the running service object.
      CloudSyncService.MyLocalBinder binder = (CloudSyncService.MyLocalBinder) service;
      CloudSyncService myService = binder.getService();
      myService.setShouldStopSync(true);

      Logger.d(tag, "current document is " + myService.getCurrentDocument());
      // When the service already has this resId as its current document, the service is asked to
      // open it and no sync or editor call is made here.
      if (myService.getCurrentDocument().equals(getResId())) {
        myService.setOpenDocument();
        Logger.d(tag, "both are same");
        unbindService();
      } else {
        Logger.d(tag, "both are different");

        Activity activity = null;
        // Without a dashboard activity nothing can be shown, so the service is unbound and the
        // handler returns early.
        try {
          activity = ActivityHolder.getDashboardActivity();
        } catch (NoActivityException e) {
          e.printStackTrace();
          unbindService();
          return;
        }

        // Online requires both a network connection and a signed-in user; if either is missing,
        // the offline branch runs.
        boolean isOnline = NetworkUtils.isNetworkAvailable(activity)
            && AuthTokenUtils.getInstance().hasUserSignedIn(activity);

        if (isOnline) {

          // Only documents with a pending sync contact the server; otherwise the editor opens at
          // once.
          if (DatabaseWrapper.getInstance().isDocumentSyncPending(activity, getResId())) {

            // A pending sync with no local file has nothing to upload, so the pending flag is
            // cleared before the editor opens.
            if (new File(getLocalPath(activity)).isFile()) {
              // The listeners below read the resId, file and ZOHO_FILE keys back from their
              // defaultParams, so these key names must match theirs.
              HashMap<String, Object> docInfo = new HashMap<>();
              docInfo.put("resId", getResId());
              docInfo.put("fileName", getFileName());
              docInfo.put("folderId", getParentID());
              docInfo.put("ZOHO_FILE", Document.this);
              docInfo.put("file", new File(getLocalPath(activity)));
              // Documents not marked offline are synced through saveStatusListener. Offline
              // documents are pushed through pushStatusListener, which replaces the local entry
              // with the one built from the server response.
              if (!isDocumentOffline()) {
                new CloudSyncManager(activity, true).syncDocument(
                    AuthTokenUtils.getInstance().getResendURL(activity),
                    AuthTokenUtils.getInstance().getSaveURL(activity),
                    AuthTokenUtils.getInstance().getSyncURL(activity), docInfo,
                    saveStatusListener);
              } else {
                new CloudSyncManager(activity, true).pushDocument(
                    AuthTokenUtils.getInstance().getPushURL(activity),
                    docInfo, pushStatusListener);
              }
            } else {
              DatabaseWrapper.getInstance()
                  .completeSyncForFile(activity, getResId());
              openEditor(activity);
            }
          } else {
            openEditor(activity);
          }

        } else {
          // While offline, the editor opens when a local copy exists or the document is marked
          // offline; otherwise the user sees an unavailable-offline dialog.
          if (new File(getLocalPath(activity)).isFile()
              ||
              isDocumentOffline()) {
            openEditor(activity);
          } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(activity.getString(R.string.title_not_available_offline))
                .content(activity.getString(R.string.title_document_not_available_offline))
                .positiveText(activity.getString(R.string.title_ok))
                .autoDismiss(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                  // The OK button does nothing itself; autoDismiss(true) closes the dialog when it
                  // is pressed.
                  @Override
                  public void onClick(
                      MaterialDialog dialog,
                      DialogAction which) {

                  }
                });
            builder.show();
          }
        }

        // The unbind happens as soon as the sync or editor call has been started, not when the
        // listeners finish.
        unbindService();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      Logger.d("Service connection", "Disconnected from bound service");
    }
  };

  /**
   * Receives the outcome of syncDocument. The success, failure and conflict paths each write any
   * non-empty CONTENT from the response over the local file and then open the editor.
   */
  SaveStatusListener saveStatusListener = new SaveStatusListener() {

    @Override
    public void onSuccess(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onSuccess");
      String resId = (String) ((HashMap) defaultParams).get("resId");
      String content = result.optString("CONTENT");
      String path = ((File) ((HashMap) defaultParams).get("file")).getPath();

      try {
        DatabaseWrapper.getInstance().completeSyncForFile(ActivityHolder.getDashboardActivity(),
            resId);
        // optString returns an empty string when CONTENT is absent, so a missing or empty body
        // leaves the local file unchanged.
        if (!"".equals(content)) {
          FileUtils.writeFile(path, content);
        }
        openEditor(ActivityHolder.getDashboardActivity());
      } catch (NoActivityException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailure(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onFailure");
      String content = result.optString("CONTENT");
      String path = ((File) ((HashMap) defaultParams).get("file")).getPath();
      Document document = (Document) ((HashMap) defaultParams).get("ZOHO_FILE");

      // The offline duplicate is requested before the local file is overwritten, and it is named
      // with the suffix " copy"; for example, Report becomes Report copy.
      try {
        MoreOptions.duplicateDocumentOffline(ActivityHolder.getDashboardActivity(), document
            , document.getFileName() + " copy");

        if (!"".equals(content)) {
          FileUtils.writeFile(path, content);
        }
        ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(), ActivityHolder
            .getDashboardActivity().getString(R.string.toast_error_syncing_file));
        openEditor(ActivityHolder.getDashboardActivity());
      } catch (NoActivityException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onConflict(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onConflict");
      String content = result.optString("CONTENT");
      String path = ((File) ((HashMap) defaultParams).get("file")).getPath();
      // Unlike onSuccess, a conflict shows an error toast and does not clear the pending sync, but
      // it still writes any content and opens the editor.
      try {
        ToastUtils.makeToastLong(ActivityHolder.getDashboardActivity(),
            ActivityHolder.getDashboardActivity().getString(R.string.toast_error_occurred));
        if (!"".equals(content)) {
          FileUtils.writeFile(path, content);
        }
        openEditor(ActivityHolder.getDashboardActivity());
      } catch (NoActivityException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onError() {
      Logger.d(TAG, "onError");
    }
  };

  PushStatusListener pushStatusListener = new PushStatusListener() {
    @Override
    public void onSuccess(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onSuccess");
      String resId = (String) ((HashMap) defaultParams).get("resId");
      ZohoFile file = null;

      try {
        // The record under the old resId is deleted and its pending sync cleared. The server
        // response is then turned into a new ZohoFile, stored, and opened through its own open()
        // flow.
        DatabaseWrapper.getInstance().deleteFile(ActivityHolder.getDashboardActivity(), resId);
        DatabaseWrapper.getInstance().completeSyncForFile(ActivityHolder.getDashboardActivity(),
            resId);

        file = FileManager.convertResponseToDocumentForPush(ActivityHolder.getDashboardActivity()
            , result);

        ArrayList<ZohoFile> filesList = new ArrayList<>();
        filesList.add(file);
        DatabaseWrapper.getInstance().addFile(ActivityHolder.getDashboardActivity()
            , filesList);
        file.open();
      } catch (NoActivityException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailure(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onFailure");
      // A failed push sends the local file through FileManager.sendErrorFile and still opens the
      // editor on the local copy.
      String path = ((File) ((HashMap) defaultParams).get("file")).getPath();

      try {
        FileManager.sendErrorFile(ActivityHolder.getDashboardActivity(), path);
        openEditor(ActivityHolder.getDashboardActivity());
      } catch (NoActivityException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onError(final JSONObject result, final Object defaultParams) {
      Logger.d(TAG, "onError");
    }
  };

  /**
   * Refreshes the stored entry's sync state and then asks the editor module to load the local file
   * with the current credentials and URL settings. If getDetails finds no record, the database
   * steps are skipped but the document still loads.
   */
  public void openEditor(Activity activity) {

    ArrayList<ZohoFile> fileList = new ArrayList<>();
    ZohoFile file = DatabaseWrapper.getInstance().getDetails(activity, getResId());
    if (file != null) {
      fileList.add(file);
      // SHARED_READONLY entries are skipped, so opening them neither queues a sync nor changes
      // their stored modified time.
      if (!file.getDocumentType().equals("SHARED_READONLY")) {
        DatabaseWrapper.getInstance().addNewSyncFile(activity, fileList);
        // The modified time is stored as a decimal string of the current epoch milliseconds.
        DatabaseWrapper.getInstance().updateModifiedTime(activity, getResId(), "" + System
            .currentTimeMillis());
      }
    }

    // If the stored ZUID is the empty string, the literal 1234 is passed instead; the request is
    // sent on the app's shared request queue.
    ZohoWriterAPIImpl.getInstance().loadDocument(activity, new DocumentInfo(getResId(),
            getCollabId(), AuthTokenUtils.getAuthtokenFromPref(activity),
            getFileName(), "".equals(AuthTokenUtils.getZUIDFromPref(activity))
            ? "1234" : AuthTokenUtils.getZUIDFromPref(activity), getLocalPath(activity)
            , isDocumentOffline()
            , AuthTokenUtils.getInstance().getAPIKEY(activity)
            , getDocumentType()
            , AuthTokenUtils.getDcHasPrefix(activity)
            , AuthTokenUtils.getURLPrefix(activity)
            , AuthTokenUtils.getURLSuffix(activity)),
        AppController.getInstance().getRequestQueue());
  }

}
