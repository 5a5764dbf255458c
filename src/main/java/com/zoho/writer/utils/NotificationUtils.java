/*
 * Posts and cancels status-bar notifications for this app. createNotification shows a notification
 * that opens the given activity when tapped and returns its id, which cancelNotification accepts
 * later; cancelAllNotification clears every notification the app has posted.
 */
package com.zoho.writer.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;

import com.zoho.writer.R;

public class NotificationUtils {

    @SuppressWarnings("rawtypes")
    public static int createNotification(Context context, String title, String message, boolean autoCancel, Class activity) {
        Intent i = new Intent(context, activity);
        // The id is the current time cut to 32 bits, so it can be negative, and two calls in the
        // same millisecond share an id, the second replacing the first; it doubles as the
        // PendingIntent request code.
        int mNotificationId = (int) System.currentTimeMillis();

        PendingIntent pIntent = PendingIntent.getActivity(context, mNotificationId, i,
                0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);
        mBuilder.setContentTitle(title).setContentText(message)
                .setSmallIcon(R.drawable.cloud_sync).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pIntent).setAutoCancel(autoCancel);

        NotificationManager mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        mNotifyMgr.notify(mNotificationId, notification);
        return mNotificationId;
    }

    /**
     * Always returns true; cancelling an id that is not showing has no effect.
     */
    public static boolean cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
        return true;
    }

    public static boolean cancelAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        return true;
    }
}
