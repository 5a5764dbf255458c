/*
 * Builds and posts one Android notification under a fixed ID. Two presets differ in channel
 * importance, sound, lights, badge and an optional action button. Each preset prepares its channel
 * on Android O and later, then passes every setting to the general buildNotification, which stores
 * the finished builder and returns this handler so show() can be chained. A build method must run
 * before show(), because show() on a fresh handler fails on the null builder. The companion
 * cancels posted notifications by ID without needing a handler.
 */
package com.zoho.writer.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.zoho.writer.R

class NotificationHandler(private val context: Context, private val notificationID: Int) {
    /**
     * Null until a build method runs. Each build call replaces it, so show() posts only the latest
     * configuration.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Used by show() to post and by buildNotification to register channels. The setter lets
     * callers swap it after construction.
     */
    private var notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun buildSilentNotification(title: String?, content: String?, sIcon: Int, lIcon: Bitmap?,
                                intent: PendingIntent?, showIndeterminateProgress: Boolean,
                                persistent: Boolean, buttonMsg: String?,
                                buttonIntent: PendingIntent?)
            : NotificationHandler {
        // Every silent notification shares this fixed ID, so they all land in one low-importance
        // channel.
        val channelID = "com.zoho.writer.noti.channel.silent"
        var channel: NotificationChannel? = null
        // Channels exist only on Android O and later. On older versions channel stays null, which
        // buildNotification tolerates because it dereferences channel only under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.resources.getString(R.string.ui_notification_low_priority)
            channel = NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.setShowBadge(false)
        }

        // Sound is always off for this preset, and the optional action button is forwarded.
        return buildNotification(title, content, sIcon, lIcon, intent, showIndeterminateProgress,
                false, channelID, channel, persistent, buttonMsg, buttonIntent)
    }

    fun buildBatchNotification(title: String?,
                               content: String?,
                               sIcon: Int,
                               lIcon: Bitmap?,
                               pendingIntent: PendingIntent?,
                               showIndeterminateProgress: Boolean,
                               persistent: Boolean): NotificationHandler {
        val channelID = "com.zoho.writer.noti.channel.badge"
        var channel: NotificationChannel? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.resources.getString(R.string.ui_notification_default)
            channel = NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.setShowBadge(true)
        }

        // This preset turns sound on and never adds an action button.
        return buildNotification(title, content, sIcon, lIcon, pendingIntent,
                showIndeterminateProgress, true, channelID, channel, persistent,
                null, null)
    }

    fun buildNotification(title: String?, content: String?, sIcon: Int, lIcon: Bitmap?,
                          pendingIntent: PendingIntent?, showIndeterminateProgress: Boolean,
                          enableSound: Boolean, channelID: String?,
                          channel: NotificationChannel?,
                          persistent: Boolean, buttonMsg: String?,
                          buttonIntent: PendingIntent?)
            : NotificationHandler {

        // Throws if channelID is null. Both presets pass a constant.
        val builder = NotificationCompat.Builder(context, channelID!!)
        builder.setSmallIcon(sIcon)
                .setColor(Color.parseColor("#4190F2"))
                .setAutoCancel(true)

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        if (title != null) {
            builder.setContentTitle(title)
        }
        if (enableSound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        if (content != null) {
            builder.setContentText(content)
        }
        // A persistent notification is ongoing and cannot be swiped away by the user.
        builder.setOngoing(persistent)
        if (lIcon != null) {
            builder.setLargeIcon(lIcon)
        }
        if (showIndeterminateProgress) {
            // A max and progress of zero with indeterminate set to true shows a moving bar with no
            // value.
            builder.setProgress(0, 0, true)
        }
        if (buttonMsg != null) {
            // Icon 0 gives the action no icon. buttonIntent is passed as is and may be null.
            builder.addAction(NotificationCompat.Action.Builder(0, buttonMsg, buttonIntent).build())

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later channel must be non-null or this throws. Re-creating an existing
            // channel ID does not reset the importance the user already has.
            notificationManager.createNotificationChannel(channel!!)
        }

        // Kept for show(). Returning this allows build...().show() in one expression.
        this.builder = builder
        return this
    }

    fun buildNotification(title: String?, content: String?, sIcon: Int, intent: PendingIntent?, persistent: Boolean): NotificationHandler {
        // Shorthand for the high-importance preset, without a large icon or progress.
        return buildBatchNotification(title, content, sIcon, null, intent, false, persistent)
    }

    fun show() {
        // Throws if no build method ran yet. Posting again with the same ID replaces the earlier
        // notification.
        notificationManager.notify(notificationID, builder!!.build())
    }

    fun getNotificationManager(): NotificationManager {
        return notificationManager
    }

    fun setNotificationManager(notificationManager: NotificationManager) {
        this.notificationManager = notificationManager
    }

    fun getBuilder(): NotificationCompat.Builder? {
        return builder
    }

    fun getNotificationID(): Int {
        return notificationID
    }

    companion object {


        fun cancelNotification(context: Context, notifyId: Int) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notifyId)
        }

        fun cancelAllNotification(context: Context) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
        }

        fun cancelNotifications(context: Context,
                                ids: ArrayList<Int>) {
            // Cancels each ID in list order. An empty list does nothing.
            for (i in 0 until ids.size) {
                cancelNotification(context, ids[i])
            }
        }
    }

}
