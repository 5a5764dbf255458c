/*
 * Shows Android toast messages from plain strings, string resource ids or SDK exceptions, using
 * one cached application context. The context is set by invoke() with an Application, or taken
 * from CoreModule on first read and kept. Every path ends in the string show(), which posts the
 * toast to the main thread from a global coroutine. Failures while resolving or showing text are
 * logged rather than thrown to the caller.
 */
package com.zoho.work.drive.kit.core.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.zoho.teamdrive.sdk.exception.SDKException
import com.zoho.work.drive.kit.core.CoreModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
internal object Toasty {

    // Falls back to the CoreModule context when invoke() was never called
    private var applicationContext: Context? = null
        get() {
            // Writing the fallback into the backing field means CoreModule is read only once, on
            // the first access.
            return field ?: CoreModule.applicationContext.also {
                field = it
            }
        }

    operator fun invoke(application: Application) {
        applicationContext = application.applicationContext
    }

    @Suppress("DEPRECATION")
    fun show(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Empty text returns before any coroutine starts, so nothing is logged or shown.
        if (message.isEmpty()) return
        // Toasts must be created on the main thread, so callers on background threads can still
        // call show().
        GlobalScope.launch(Dispatchers.Main) {
            try {
                Logger.print("Toasty shows message >> $message <<", this@Toasty.javaClass.simpleName)
                Toast.makeText(applicationContext, message, duration).show()
            } catch (e: Exception) {
                Logger.print("Toasty show throws ${e.localizedMessage}", this@Toasty.javaClass.simpleName, Log.DEBUG)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun show(message: Int, duration: Int = Toast.LENGTH_SHORT) {
        try {
            // A null context becomes a NullPointerException, and a bad resource id makes getString
            // throw. The catch below logs both, so neither reaches the caller.
            applicationContext?.getString(message)
                ?.let { show(it, duration) } ?: throw NullPointerException("applicationContext is Null")
        } catch (e: Exception) {
            Logger.print("Toasty show throws ${e.localizedMessage}", this@Toasty.javaClass.simpleName, Log.DEBUG)
        }
    }

    @Suppress("DEPRECATION")
    fun debug(message: String, duration: Int = Toast.LENGTH_SHORT) {
    }

    @Suppress("DEPRECATION")
    fun debug(message: Int, duration: Int = Toast.LENGTH_SHORT) {
    }

    fun showExceptionMessage(e: Throwable) {
        Logger.print("showExceptionMessage() called with: e = $e", javaClass.simpleName, Log.DEBUG)
        (e as? SDKException)?.also {
            // A result of -1 means the error id has no mapped string resource, so the exception's
            // title is shown instead; throwables that are not SDKException are only logged.
            if(it.id.getSDKExceptionErrorText() != -1) {
                applicationContext?.getString(it.id.getSDKExceptionErrorText())?.let { it ->
                    Toasty.show(it)
                }
            } else {
                Toasty.show(it.title)
            }
        }
    }
}
