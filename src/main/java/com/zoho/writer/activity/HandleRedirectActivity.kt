/*
 * Hands itself to the IAM OAuth2 SDK's handleRedirection when created. A companion helper brings
 * an existing task of this app to the foreground, picks that task differently by API level, and
 * does nothing below API 21.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.writer.zeditor.WriterBaseActivity

class HandleRedirectActivity : WriterBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val oAuth2SDK = IAMOAuth2SDK.getInstance(this)
        oAuth2SDK.handleRedirection(this)
    }

    companion object {
        fun bringPreviousTask(activity: Activity, destinationClass: Class<*>) {
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val appTasks = am.appTasks
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (appTask in appTasks) {
                        // Only the first task whose top activity class name equals
                        // destinationClass.name is moved to front; if none matches, nothing moves.
                        if (destinationClass.name == appTask.taskInfo.topActivity?.className) {
                            appTask.moveToFront()
                            return
                        }
                    }
                } else if (appTasks.size > 1) {
                    try {
                        appTasks[1].moveToFront()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
