/*
 * Handles retry broadcasts by restarting a document download through DownloadTaskExecutor. It
 * reads the resID, format, optional password and notification ID from extras named by the
 * companion constants.
 */
package com.zoho.writer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zoho.writer.workmanager.DownloadTaskExecutor

class RetryBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_RETRY = "com.zoho.writer.dashboard.notification.retry"

        const val RES_ID: String = "resID"
        const val FORMAT: String = "format"
        const val PASSWORD: String = "password"
        const val NOTIFICATION_ID: String = "notificationID"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent != null) {
            if (context != null) {

                intent.action

                    // resID and format must be present, or the !! throws. Password may be null,
                    // and the notification ID defaults to 0. A null intent or context does
                    // nothing.
                    val resID = intent.getStringExtra(RES_ID)!!
                    val requestType = intent.getStringExtra(FORMAT)!!
                    val password = intent.getStringExtra(PASSWORD)
                    val notificationID = intent.getIntExtra(NOTIFICATION_ID, 0)

                DownloadTaskExecutor().downloadDocument(resID, requestType, password, null, notificationID)
            }

        }
    }

}
