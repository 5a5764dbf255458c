/*
 * The shared state lives in preferenceAPI as an installation id from the server and a push token,
 * and registration needs both of them. getInstallationid fetches the id only when none is stored
 * and then registers. updateFireBaseToken stores a new token and then registers, so whichever
 * value arrives second triggers the registration. handleSignout unregisters with both values and
 * then removes them. Every network callback is empty, so failed requests are neither reported nor
 * retried here.
 */
package com.zoho.writer.utils

import android.content.Context
import android.os.Build
import com.zoho.writer.BuildConfig
import com.zoho.writer.app.AppController
import com.zoho.writer.model.PushNotification
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONObject

/**
 * Push notifications: the device's installation id and push token are registered with the
 * Writer server, unregistered at sign-out, and the posted notifications are cleared per document.
 */
object NotificationHelper {

    /**
     * Sent with both register and unregister: the app's version name, and the manufacturer, model
     * and Android release joined by single spaces.
     */
    private val softInfo: String get() = BuildConfig.VERSION_NAME
    private val deviceInfo: String get() = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE

    /**
     * Asks the server for an installation id once; the token is registered when one is known.
     */
    @JvmStatic
    fun getInstallationid(context: Context) {
        val preferenceAPI = AppController.instance.preferenceAPI
        if (preferenceAPI.notificationInsId != null) {
            registerFireBaseToken(context)
            return
        }
        AppController.instance.privateNetworkAPI.getInstallationId(object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // optString returns an empty string when insId is absent, so such a response
                // stores nothing and registers nothing.
                val insId = JSONObject(response.toString()).optString("insId")
                if (insId.isNotEmpty()) {
                    preferenceAPI.notificationInsId = insId
                    registerFireBaseToken(context)
                }
            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {}
        })
    }

    @JvmStatic
    fun registerFireBaseToken(context: Context) {
        val preferenceAPI = AppController.instance.preferenceAPI
        // If either value is missing the call ends silently. The later arrival of the missing
        // value calls this method again.
        val insId = preferenceAPI.notificationInsId ?: return
        val token = preferenceAPI.notificationToken ?: return
        AppController.instance.privateNetworkAPI.registerUserToken(insId, token, softInfo, deviceInfo, object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {}
            override fun onError(errorObject: ErrorObject, extras: Any?) {}
        })
    }

    @JvmStatic
    fun updateFireBaseToken(context: Context, token: String) {
        AppController.instance.preferenceAPI.notificationToken = token
        registerFireBaseToken(context)
    }

    @JvmStatic
    fun updateFireBaseToken(context: Context) {
        registerFireBaseToken(context)
    }

    /**
     * Unregisters the token from the server and forgets it, and clears the posted notifications.
     */
    @JvmStatic
    fun handleSignout(context: Context) {
        val preferenceAPI = AppController.instance.preferenceAPI
        val insId = preferenceAPI.notificationInsId
        val token = preferenceAPI.notificationToken
        // The server is asked to unregister only when both values are known. The local values and
        // the notifications are cleared whether or not that request succeeds, because its result
        // is not awaited.
        if (insId != null && token != null) {
            AppController.instance.privateNetworkAPI.unregisterUserToken(insId, token, softInfo, deviceInfo, null, object : AsyncTaskListener {
                override fun onSuccess(response: Any, extras: Any?) {}
                override fun onError(errorObject: ErrorObject, extras: Any?) {}
            })
        }
        preferenceAPI.removeNotificationToken()
        preferenceAPI.removeNotificationInsId()
        NotificationHandler.cancelAllNotification(context)
    }

    /**
     * The one other person among notiIds (keyed by zuid): the sender zuid is skipped.
     */
    @JvmStatic
    fun getUserName(zuid: String, notiIds: HashMap<*, *>): String {
        // With zuid "1" and entries "1" and "2", the originator of entry "2" is returned. Entries
        // that are not PushNotification are skipped, a null originator gives "", and when several
        // entries match, the first in the HashMap's iteration order wins.
        for ((key, value) in notiIds) {
            if (key != zuid && value is PushNotification) return value.originator ?: ""
        }
        return ""
    }

    @JvmStatic
    fun cancelNotificationsForRid(context: Context, rid: String) {
        AppController.instance.documentsRepository.getAllNotificationForRid(rid).forEach {
            NotificationHandler.cancelNotification(context, it)
        }
    }
}
