/*
 * Posts and cancels status-bar notifications through one shared enum instance and keeps small
 * in-memory bookkeeping for offline documents and running services. Each changeNotification
 * overload fills in defaults and forwards, ending in the full version that builds the
 * notification, caches the NotificationManager and creates the channel before calling notify.
 * cancelNotification and cancelAllNotification use that cached manager, so they cancel nothing
 * until a full changeNotification call has run once. The offline counter, offline queue and
 * service queue live as fields on INSTANCE and persist for the life of the process.
 */
package com.zoho.work.drive.kit.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zoho.work.drive.kit.exception.ServiceInProgressException;
import com.zoho.work.drive.testlibrary.R;

import java.util.ArrayList;

public enum NotificationUtil {
     INSTANCE;
    public static final String ADDED_CHANNEL_ID="General";
    /**
     * Set by each full changeNotification call; while it is null, notify only stores the
     * notification and the cancel methods skip the platform call.
     */
    NotificationManager notificationManager = null;
    /**
     * Last notification passed to notify, kept after it is posted.
     */
    public Notification mNotification;

    /**
     * Never goes below zero because removeOfflineDocumentCounter checks before subtracting.
     */
    private int offlineDocumentCount = 0;
    /**
     * Null means empty: the list is created on the first add and set back to null when its last
     * entry is removed or on clearOfflineDetails.
     */
    private ArrayList<String> offlineQueue = null;

    /**
     * Notification ids of services in progress; addServiceQueue rejects an id already present.
     */
    private ArrayList<Integer> serviceQueue;

    public void changeNotification(int notificationId, String title, String content, PendingIntent pendingIntent, int revealColor, Context context) {
        // Passes null as the task intent and -1 as its title.
        changeNotification(notificationId, title, content, pendingIntent, revealColor, null, -1, context);
    }

    public void changeNotification(int notificationId, String title, String content, PendingIntent pendingIntent, int revealColor, boolean ongoing, boolean autoCancel, Context context) {
        changeNotification(notificationId, title, content, pendingIntent, revealColor, null, -1, ongoing, autoCancel, context);
    }

    public void changeNotification(int notificationId, String title, String content, PendingIntent pendingIntent, int revealColor, PendingIntent taskIntent, int taskIntentTitle, Context context) {
        changeNotification(notificationId, title, content, pendingIntent, revealColor, taskIntent, revealColor, false, true, context);
    }

    public void changeNotification(int notificationId, String title, String content, PendingIntent pendingIntent, int revealColor, PendingIntent taskIntent, int taskIntentTitle, boolean ongoing, boolean autoCancel, Context context) {
        // Max 0, progress 0 and indeterminate false make NotificationCompat show no progress bar.
        changeNotification(notificationId, title, content, pendingIntent, revealColor, taskIntent, taskIntentTitle, ongoing, autoCancel, 0, 0, false, context);
    }

    public void changeNotification(int notificationId, String title, String content, PendingIntent pendingIntent, int revealColor, boolean ongoing, boolean autoCancel, int maxProgress, int progress, boolean indeterminate, Context context) {
        changeNotification(notificationId, title, content, pendingIntent, revealColor, null, -1, ongoing, autoCancel, maxProgress, progress, indeterminate, context);
    }




    @SuppressLint("NewApi")
    public void changeNotification(int notificationId, String title,
                                   String content, PendingIntent pendingIntent,
                                   int revealColor, PendingIntent taskIntent,
                                   int taskIntentTitle, boolean ongoing, boolean autoCancel,
                                   int maxProgress, int progress, boolean indeterminate, Context context) {

        // The channel id is set before the channel exists; on Android O and later it is created
        // further down, before notify posts anything.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,ADDED_CHANNEL_ID);
        mBuilder.setProgress(maxProgress, progress, indeterminate);

        // -1 selects the default small icon
        if (revealColor == -1)
            revealColor = (Build.VERSION.SDK_INT < 21) ? R.mipmap.ic_launcher : R.drawable.notification_icon;

        mBuilder.setOngoing(ongoing);
        mBuilder.setTicker(content);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setContentIntent(pendingIntent);
        // revealColor holds a drawable resource id here, not a color; below API 21 the -1 default
        // resolves to the launcher mipmap.
        mBuilder.setSmallIcon(revealColor);
        mBuilder.setAutoCancel(autoCancel);
        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        // Taken from the application context and cached in the field for notify and the cancel
        // methods.
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel androidChannel = new NotificationChannel(ADDED_CHANNEL_ID,
                    ADDED_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            // Runs on every call; the platform keeps one channel per id, so repeated calls do not
            // add channels.
            notificationManager.createNotificationChannel(androidChannel);
        }

        notify(mBuilder.build(), notificationId, autoCancel);
    }

    public PendingIntent getBroadcastPendingIntent(Context context, Intent garuda) {
        // setFlags replaces any flags already on the intent rather than adding to them.
        garuda.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes all matching intents built here share
            // one PendingIntent, whose extras are overwritten by the latest call.
            return PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                            garuda,
                            PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getServicePendingIntent(Context context,int revealPosition, Intent garuda) {
            // revealPosition is the request code, so different positions give distinct
            // PendingIntents; FLAG_CANCEL_CURRENT cancels an earlier matching one before creating
            // the new one.
            return PendingIntent.getService(context, revealPosition,
                            garuda,PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public PendingIntent getPendingIntent(Context context, Intent garuda) {
        // A null intent yields a null PendingIntent, which changeNotification passes on as no
        // content intent.
        if (garuda == null)
            return null;

        garuda.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return PendingIntent.getActivity(context
                .getApplicationContext(), 0, garuda,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("NewApi")
    public void notify(Notification notification, int notificationId, boolean autoCancel) {
        mNotification = notification;
        // Without a cached manager the notification is stored in mNotification but not posted.
        if (notificationManager != null) {
            if (autoCancel) {
                // Adds the auto-cancel bit and keeps every other flag bit the builder set.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            notificationManager.notify(notificationId, mNotification);
        }
    }

    public void cancelNotification(int id) {
        try {
            // The id leaves the service queue even when no manager is cached, so a later
            // addServiceQueue with the same id succeeds.
            removeServiceQueue(id);
            if (notificationManager != null) {
                    notificationManager.cancel(id);
            }
        } catch (Exception e) {
            // Any exception is logged at level 3 with the id and then swallowed, so callers never
            // see it.
            PrintLogUtils.getInstance().printLog(3,getClass().getName(),"-----Check NotificationUtil cancelNotification Exception:"+id+":"+e.toString());
        }
    }

    public void cancelAllNotification() {
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    /**
     * Resets count and queue together; getOfflineQueue returns null afterwards.
     */
    public void clearOfflineDetails() {
        INSTANCE.offlineDocumentCount = 0;
        INSTANCE.offlineQueue = null;
    }

    /**
     * Adds one per call with no upper limit.
     */
    public void addOfflineDocumentCounter(String notificationContent) {
        INSTANCE.offlineDocumentCount = INSTANCE.offlineDocumentCount + 1;
    }

    public void removeOfflineDocumentCounter(String notificationContent, Context context) {
        if (INSTANCE.offlineDocumentCount > 0) {
            INSTANCE.offlineDocumentCount = INSTANCE.offlineDocumentCount - 1;
        }
    }

    public int getOfflineDocumentCounter() {
        return INSTANCE.offlineDocumentCount;
    }

    /**
     * No duplicate check, so the same string can be queued more than once.
     */
    public void addOfflineQueue(String ownerZuId_oldResourceId_localPath) {
        if (INSTANCE.offlineQueue == null)
            INSTANCE.offlineQueue = new ArrayList<String>();

        INSTANCE.offlineQueue.add(ownerZuId_oldResourceId_localPath);
    }

    public ArrayList<String> getOfflineQueue() {
        // Returns the list itself, not a copy, or null when nothing is queued.
        return INSTANCE.offlineQueue;
    }

    public boolean isOfflineQueued(String data) {
        if (INSTANCE.offlineQueue != null
                && INSTANCE.offlineQueue.contains(data))
            return true;
        else
            return false;
    }

    public void removeOfflineQueue(String data) {
        if (offlineQueue == null)
            return;

        // remove(Object) drops only the first equal entry, so a string added twice stays queued
        // once.
        offlineQueue.remove(data);

        if (offlineQueue.isEmpty())
            offlineQueue = null;
    }

    /**
     * Throws instead of adding when the id is present, so each id appears in the queue at most
     * once.
     */
    public void addServiceQueue(Integer notificationId) throws ServiceInProgressException{
        if(serviceQueue==null)
            serviceQueue=new ArrayList<Integer>();
        if(serviceQueue.contains(notificationId)){
            throw new ServiceInProgressException("Service id is already found");
        }else{
            serviceQueue.add(notificationId);
        }
    }

    public void removeServiceQueue(Integer notificationId){
        if(serviceQueue==null)
            return ;
        // The Integer parameter makes this remove(Object), which removes by value; an int argument
        // would remove by index.
        serviceQueue.remove(notificationId);
    }
}
