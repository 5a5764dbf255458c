/*
 * Runs file downloads as a started foreground service: a "start_download_service" intent copies
 * its extras into fields, shows a progress notification, and hands a snapshot of those values to a
 * new thread that builds a FileDownloadModel and subscribes to its download on the io scheduler.
 * The model reports progress back through onProgressUpdate, which throttles notification updates,
 * and each result ends in a completion or error notification plus a local broadcast whose action
 * is DOWNLOAD_SERVICE_NAME. A cancel tap travels through StopDownloadReceiver to the receiver
 * registered in onCreate, which stops the service and disposes the stored subscription. A
 * "stop_download_service" intent leaves the foreground state and stops the service.
 */
package com.zoho.work.drive.kit.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.work.drive.kit.download.FileDownloadModel;
import com.zoho.work.drive.kit.module.file.FilesActivity;
import com.zoho.work.drive.kit.receivers.StopDownloadReceiver;
import com.zoho.work.drive.kit.utils.NotificationUtil;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.kit.utils.UploadUtil;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Implements FileDownloadModel.Callbacks because it passes itself to each FileDownloadModel, which
 * then calls onProgressUpdate during the transfer.
 */
public class DownloadService extends IntentService implements FileDownloadModel.Callbacks {

    /**
     * These fields hold the values of the latest start command. Each download thread is handed
     * its own start's values, so a later start does not change what an earlier download reports.
     */
    private String downloadUrl, fileName, targetDirectory, oAuthToken = null, fileType,fileExtension;
    /**
     * Deserialized from the "files_object" extra. It is used to infer Office extensions and is
     * echoed back in the result broadcasts and the completion intent.
     */
    private Files mFileObject;
    /**
     * Serves both as the IntentService worker name and as the action of every local result
     * broadcast this service sends.
     */
    public static final String DOWNLOAD_SERVICE_NAME = "com.zoho.work.drive.kit.services.DownloadServices";
    /**
     * Holds the last percentage shown in the notification. A value of 0 makes notifyTransfer
     * accept the next update unconditionally, which is why each start resets it.
     */
    private int previousPercentage = 0;
    /**
     * uniqueId is derived from fileName and serves as notification id, service-queue key and
     * cancel extra. itemType keeps its previous value when a start has no "type" extra.
     */
    private int uniqueId, itemType;
    private NotificationUtil mNotificationUtil = NotificationUtil.INSTANCE;
    /**
     * Only the most recent download's subscription is kept, because each subscribe overwrites it.
     * The CANCEL_API receiver disposes whatever it holds.
     */
    private Disposable mDisposable = null;
    private boolean isForEmailAttachment = false;
    private boolean isDownloadServer;
    /**
     * Unlike isForEmailAttachment, this field is not cleared when a start lacks the extra, so it
     * can carry over the previous start's bundle.
     */
    private Bundle mExternalShareBundle = null;

    /**
     * The system instantiates services through this public no-argument constructor.
     */
    public DownloadService() {
        super(DOWNLOAD_SERVICE_NAME);

    }

    public DownloadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any start command is handled, so cancel broadcasts re-sent by
        // StopDownloadReceiver reach this instance. onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter("CANCEL_API"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field is assigned at construction, so this check passes whenever the
        // instance exists.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Overrides IntentService's version without calling super, so intents never reach
     * onHandleIntent. START_STICKY lets the system restart the service with a null intent, which
     * is why the null check follows.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent != null){

            // Each field is overwritten only when its extra is present, otherwise the previous
            // start's value remains.
            if (intent.hasExtra("file_download_url")) {
                downloadUrl = intent.getStringExtra("file_download_url");
            }
            if (intent.hasExtra("OAuth_token")) {
                oAuthToken = intent.getStringExtra("OAuth_token");
            }
            if (intent.hasExtra("download_path")) {
                targetDirectory = intent.getStringExtra("download_path");
            }
            if (intent.hasExtra("docs_file_name")) {
                fileName = intent.getStringExtra("docs_file_name");
            }
            if (intent.hasExtra("files_object")) {
                mFileObject = (Files) intent.getSerializableExtra("files_object");
            }

            String mDownloadAction = intent.getAction();

            if (intent.hasExtra("email_attachment"))
                isForEmailAttachment = intent.getBooleanExtra("email_attachment", false);
            else
                isForEmailAttachment = false;


            if (intent.hasExtra("docs_file_extension"))
                fileExtension = intent.getStringExtra("docs_file_extension");

            if (intent.hasExtra("docs_file_type"))
                fileType = intent.getStringExtra("docs_file_type");

            if (intent.hasExtra("type"))
                itemType = intent.getIntExtra("type", -1);

            if(intent.hasExtra("external_share_bundle")) {
                mExternalShareBundle = intent.getBundleExtra("external_share_bundle");
            }

            if(mExternalShareBundle != null) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService onStartCommand mExternalShareBundle------");
            }
            else {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService onStartCommand mExternalShareBundle NULL------");
            }

            // Must run after mFileObject and fileExtension are read, because it only acts on an
            // empty, non-null extension.
            getExtensionForZohoSuiteFiles();

            isDownloadServer = intent.getBooleanExtra("download_server_api",false);

            // Computed after fileName is read, so a start without "docs_file_name" reuses the
            // previous name and id.
            uniqueId = UploadUtil.getHashCode(fileName);

            // A null action is mapped to an empty string so the equalsIgnoreCase calls below
            // cannot throw and the request falls to the logging branch.
            if (mDownloadAction == null)
                mDownloadAction = "";

            if (mDownloadAction.equalsIgnoreCase("start_download_service")) {
                try {
                    // A failure to queue is printed and ignored so the notification and download
                    // still proceed.
                    NotificationUtil.INSTANCE.addServiceQueue(uniqueId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String message = getString(R.string.wd_notification_downloading);
                // The notification's cancel action is this intent, delivered back to the service
                // with "stop_download_service" via a pending intent keyed by uniqueId.
                Intent deleteIntent = new Intent(getApplicationContext(), DownloadService.class);
                deleteIntent.setAction("stop_download_service");
                deleteIntent.putExtra("STOP", true);
                deleteIntent.putExtra("what", uniqueId);
                PendingIntent cancelPendingIntent = NotificationUtil.INSTANCE.getServicePendingIntent(this, uniqueId, deleteIntent);

                NotificationUtil.INSTANCE.changeNotification(uniqueId, fileName, message, null, UploadUtil.getDownloadIcon(), cancelPendingIntent, UploadUtil.getDownloadIcon(), true, false, getApplicationContext());
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The "General" channel id must match the one given to the builder below.
                        // The channel exists only on Android O and later, with low importance.
                        NotificationChannel notificationChannel = new NotificationChannel("General", "General", NotificationManager.IMPORTANCE_LOW);
                        notificationChannel.enableLights(true);
                        if (notificationManager != null)
                            notificationManager.createNotificationChannel(notificationChannel);
                    }
                }

                int notificationIcon;
                // The small icon depends on the API level: the notification_icon drawable on
                // Lollipop and later, the launcher mipmap below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationIcon = R.drawable.notification_icon;
                } else {
                    notificationIcon = R.mipmap.ic_launcher;
                }

                // An ongoing group-summary notification satisfies startForeground. Per-download
                // notifications use their own uniqueId.
                Notification mTransferServiceNotification = new NotificationCompat.Builder(this, "General")
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setSmallIcon(notificationIcon)
                        .setGroupSummary(true)
                        .setGroup("team_drive_notification_group")
                        .setOngoing(true)
                        .build();
                try {
                    // The fixed id 999222 is shared by every start, so repeated starts replace the
                    // same foreground notification. A failure is printed and the download still
                    // starts.
                    startForeground(999222, mTransferServiceNotification);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reset so the first progress report of this download always updates the
                // notification.
                previousPercentage = 0;
                // onStartCommand runs on the main thread, so the network call is moved off it,
                // with this start's values: a later start overwrites the fields while it runs.
                final String token = oAuthToken, url = downloadUrl, name = fileName, directory = targetDirectory, type = fileType, extension = fileExtension;
                final Files file = mFileObject;
                final int id = uniqueId, kind = itemType;
                final boolean server = isDownloadServer;
                final Bundle shareBundle = mExternalShareBundle;
                // One thread per start. It only builds the model and subscribes, and the transfer
                // itself runs on the io scheduler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //Background work here
                        callFileDownloadModel(token, url, name, directory, type, extension, server, shareBundle, file, id, kind);
                    }
                }).start();

            } else if (mDownloadAction.equalsIgnoreCase("stop_download_service")) {
                // Removes the foreground notification, then stopSelf ends the service, which
                // triggers onDestroy and unregisters the cancel receiver.
                stopForeground(true);
                stopSelf();
            }
            else {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService onStartCommand mDownloadAction NULL------");
            }
        }

        return START_STICKY;
    }

    /**
     * Fills in an extension only when the start supplied an empty, non-null one and a file object
     * is present. The icon class is matched case-insensitively, for example "Sheet" gives "xlsx",
     * while unknown classes leave the extension empty.
     */
    private void getExtensionForZohoSuiteFiles() {
        if(mFileObject!= null && this.fileExtension != null && this.fileExtension.isEmpty())
        {
            if (mFileObject.getIconClass().equalsIgnoreCase("writer")) {
                this.fileExtension = "docx";
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check DownloadService getExtensionForZohoSuiteFiles WRITER:" + fileName + ":" + this.fileExtension);
            } else if (mFileObject.getIconClass().equalsIgnoreCase("sheet")) {
                this.fileExtension = "xlsx";
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check DownloadService getExtensionForZohoSuiteFiles SHEET:" + fileName + ":" + this.fileExtension);
            } else if (mFileObject.getIconClass().equalsIgnoreCase("show")) {
                this.fileExtension = "pptx";
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check DownloadService getExtensionForZohoSuiteFiles SHOW:" + fileName + ":" + this.fileExtension);
            } else {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check DownloadService getExtensionForZohoSuiteFiles:" + fileName + ":" + this.fileExtension);
            }
        }
        else{
            PrintLogUtils.getInstance().printLog(1, this.getClass().getName(), "-----Check DownloadService getExtensionForZohoSuiteFiles Else:" + fileName + ":" + this.fileExtension);
        }

    }

    /**
     * Does no work here, because onStartCommand never passes intents to the IntentService worker.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService onHandleIntent------");
    }

    /**
     * The parameters shadow the fields of the same names, so the observer below reports with this
     * start's values. isForEmailAttachment and mDisposable are still fields.
     */
    public void callFileDownloadModel(String mOAuthToken, String downloadUrl, String fileName, String targetDirectory, String fileType, String fileExtension, boolean isDownloadServer, Bundle mExternalShareBundle, Files mFileObject, int uniqueId, int itemType) {
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel downloadUrl:"+downloadUrl);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel fileName:"+fileName);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel targetDirectory:"+targetDirectory);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel fileType:"+fileType);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel fileExtension:"+fileExtension);
        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel isDownloadServer:"+isDownloadServer);

        // FileDownloadModel receives null for its fourth argument, a fixed "GET" method, and this
        // service as the progress callback.
        FileDownloadModel mUploadModel = new FileDownloadModel(downloadUrl
                , fileName,
                targetDirectory,
                null,
                fileType,
                fileExtension,
                "GET",
                this,
                isDownloadServer,mExternalShareBundle);

        // Both subscription and delivery use the io scheduler, so every observer callback runs off
        // the main thread.
        mUploadModel.downloadURLConnection(mOAuthToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel onSubscribe:"+d.isDisposed());

                        // Stored so the CANCEL_API receiver can abort this download. A later
                        // download replaces it.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(Object o) {

                        // The model yields either a File on success or a String error message. Any
                        // other value, including null, skips both branches and only reaches
                        // stopForeground(true).
                        if (o != null && o instanceof File) {
                            File mFile = (File) o;
                            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel onSuccess:"+mFile.getName());

                            String message = getString(R.string.wd_file_download_complete);
                            Intent downloadCompleteIntent = new Intent();
                            downloadCompleteIntent.setClass(DownloadService.this.getBaseContext(), FilesActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("files_object", mFileObject);
                            mBundle.putBoolean("docs_offline_bundle", true);
                            mBundle.putBoolean("is_notification_click", true);
                            mBundle.putString("file_path", mFile.getAbsolutePath());
                            downloadCompleteIntent.putExtras(mBundle);

                            downloadCompleteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            downloadCompleteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Request code 0 with FLAG_UPDATE_CURRENT means all completion
                            // notifications share one PendingIntent, whose extras are replaced by
                            // the latest completed file.
                            PendingIntent downloadCompletePendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, downloadCompleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Shows 100 of 100 and a non-ongoing state, so the user can dismiss
                            // the notification.
                            mNotificationUtil.changeNotification(uniqueId, fileName, message, downloadCompletePendingIntent, UploadUtil.getDownloadIcon(), false, true, 100, 100, false, getApplicationContext());
                            mNotificationUtil.removeServiceQueue(uniqueId);
                            if (isForEmailAttachment) {
                                sendBroadcastToActivity(mFile, fileExtension, fileType, itemType);
                            } else {
                                sendBroadcastToActivity(mFile, fileExtension, fileType, itemType);
                            }
                        }
                        else if(o != null && o instanceof String)
                        {
                            //If file is not in bytes.. return the error message.
                            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel onSuccess FILE Null-------");
                            // The error notification uses getDeleteIntent, so tapping it sends the
                            // stop action to this service.
                            mNotificationUtil.changeNotification(uniqueId, fileName, getString(R.string.wd_download_error), getDeleteIntent(), UploadUtil.getUploadIcon(), null, UploadUtil.getUploadIcon(), false, true, getApplicationContext());
                            mNotificationUtil.removeServiceQueue(uniqueId);
                            stopForeground(false);
                            sendErrorBroadcastToActivity(mFileObject,(String)o);
                        }
                        // Runs after every outcome, including the error branch that already called
                        // stopForeground(false), so the foreground notification is always removed
                        // here.
                        stopForeground(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e != null )
                        {
                            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService callFileDownloadModel onError:"+e.toString());

                        }
                        mNotificationUtil.changeNotification(uniqueId, fileName, getString(R.string.wd_download_error), getDeleteIntent(), UploadUtil.getUploadIcon(), null, UploadUtil.getUploadIcon(), false, true, getApplicationContext());
                        mNotificationUtil.removeServiceQueue(uniqueId);
                        stopForeground(false);
                        // A null throwable gives a null message, and sendErrorBroadcastToActivity
                        // then omits the "download_failed_message" extra.
                        sendErrorBroadcastToActivity(mFileObject,e != null ? e.toString(): null);
                        stopSelf();
                    }
                });
    }

    /**
     * Listens for the CANCEL_API broadcast re-sent by StopDownloadReceiver. It stops the service
     * and disposes only the most recently stored subscription, whatever UNIQUE_ID the broadcast
     * carries.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("CANCEL_API")) {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService BroadcastReceiver onReceive------");
                stopSelf();
                if (intent.getExtras() != null && intent.getExtras().containsKey("UNIQUE_ID")) {
                    intent.getExtras().getInt("UNIQUE_ID");
                }
                if(mDisposable != null)
                {
                    mDisposable.dispose();
                }
            } else {
                PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-------Check DownloadService BroadcastReceiver onReceive NULL------");
            }
        }
    };

    @Override
    public void onProgressUpdate(float totalLength, float size) {
        if (size != -1) {
            int percentage = (int) ((100 * totalLength) / size);
            notifyTransfer(percentage);
        } else {
            PrintLogUtils.getInstance().printLog(1,this.getClass().getName(), "-----Check DownloadService onProgressUpdate ELSE------");
        }
    }

    /**
     * Updates only while previousPercentage is 0 or when the new value exceeds it by more than 5.
     * With a previous value of 10, a 15 is skipped and a 16 is shown. It reads the uniqueId and
     * fileName fields, which hold the latest start's values.
     */
    private void notifyTransfer(int percentage) {
        if (previousPercentage == 0 || previousPercentage + 5 < percentage) {
            previousPercentage = percentage;
            //broadcast
            Intent cancelBtnBroadcast = new Intent(getApplicationContext(), StopDownloadReceiver.class);
            cancelBtnBroadcast.putExtra("what", uniqueId);
            cancelBtnBroadcast.putExtra("STOP", true);
            cancelBtnBroadcast.setAction("CANCEL_API");
            cancelBtnBroadcast.putExtra("UNIQUE_ID", uniqueId);
            // Request code 101 with FLAG_UPDATE_CURRENT makes every download share one broadcast
            // PendingIntent, whose UNIQUE_ID is replaced by the latest call's value.
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 101, cancelBtnBroadcast, PendingIntent.FLAG_UPDATE_CURRENT);
            // Ongoing progress notification with a maximum of 100. Its cancel action reaches
            // StopDownloadReceiver.
            mNotificationUtil.changeNotification(uniqueId, fileName, getString(R.string.wd_notification_downloading), null, UploadUtil.getDownloadIcon(), cancelPendingIntent, UploadUtil.getDownloadIcon(), true, false, 100, percentage, false, getApplicationContext());

        }
    }


    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see it. Failure is
     * marked by isDownloadSuccess=false.
     */
    private void sendErrorBroadcastToActivity(Files file,String errorMessage) {
        Intent downloadDocumentIntent = new Intent(DownloadService.DOWNLOAD_SERVICE_NAME);
        downloadDocumentIntent.putExtra("isDownloadSuccess", false);
        downloadDocumentIntent.putExtra("files_object", file);
        if(errorMessage != null)
        {
            downloadDocumentIntent.putExtra("download_failed_message",errorMessage);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(downloadDocumentIntent);
    }

    /**
     * The success broadcast carries no isDownloadSuccess extra. Extension and type are added only
     * when non-null, while the item type is always included.
     */
    public void sendBroadcastToActivity(File downloadedFile, String fileExtension, String fileType, int itemType) {
        Intent downloadDocumentIntent = new Intent(DownloadService.DOWNLOAD_SERVICE_NAME);
        String downloadedFileAbsolutePath = downloadedFile.getAbsolutePath();
        downloadDocumentIntent.putExtra("downloaded_file_paths", downloadedFileAbsolutePath);
        downloadDocumentIntent.putExtra("downloaded_file_object", downloadedFile);
        if (fileExtension != null)
            downloadDocumentIntent.putExtra("docs_file_extension", fileExtension);
        if (fileType != null)
            downloadDocumentIntent.putExtra("docs_file_type", fileType);
        downloadDocumentIntent.putExtra("type", itemType);

        LocalBroadcastManager.getInstance(this).sendBroadcast(downloadDocumentIntent);
    }

    /**
     * Each call cancels the previously issued PendingIntent with the same intent and request code
     * 999222 before creating a new one.
     */
    private PendingIntent getDeleteIntent() {

        Intent deleteIntent = new Intent(this, DownloadService.class);
        deleteIntent.setAction("stop_download_service");

        return PendingIntent.getService(this, 999222, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
