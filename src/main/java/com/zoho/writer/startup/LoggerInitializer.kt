/*
 * Starts the logger and installs a global RxJava error handler at startup. It has no dependencies,
 * so it can run first, and initializers that list it as a dependency start with logging ready. The
 * handler only judges errors that RxJava could not deliver to a subscriber. An
 * UndeliverableException whose cause is one of a fixed set of editor, network or timeout
 * exceptions is logged and dropped, and anything else is rethrown.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.startup.Initializer
import com.zoho.writer.zeditor.rx.exceptions.CheckedOutException
import com.zoho.writer.zeditor.rx.exceptions.ClienVerDiffExceedsException
import com.zoho.writer.zeditor.rx.exceptions.ContentLockedException
import com.zoho.writer.zeditor.rx.exceptions.FailedException
import com.zoho.writer.zeditor.rx.exceptions.InvalidSyntaxException
import com.zoho.writer.zeditor.rx.exceptions.MarkedAsFinalException
import com.zoho.writer.zeditor.rx.exceptions.NewVersionUploadStateException
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.rx.exceptions.NotLoggedInException
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zeditor.rx.exceptions.PermissionChangedException
import com.zoho.writer.zeditor.rx.exceptions.ReadOnlyUserException
import com.zoho.writer.zeditor.rx.exceptions.RedisVersionMismatchException
import com.zoho.writer.zeditor.rx.exceptions.ReloadException
import com.zoho.writer.zeditor.rx.exceptions.ResendException
import com.zoho.writer.zeditor.rx.exceptions.RevertedException
import com.zoho.writer.zeditor.rx.exceptions.SameVersionRevisionException
import com.zoho.writer.zeditor.rx.exceptions.SessionExpired
import com.zoho.writer.zeditor.rx.exceptions.TokenFailureException
import com.zoho.writer.zeditor.rx.exceptions.TrashedException
import com.zoho.writer.zeditor.rx.exceptions.UnAuthorizedException
import com.zoho.writer.zeditor.rx.exceptions.UnAvailableException
import com.zoho.writer.zeditor.rx.exceptions.UnSharedException
import com.zoho.writer.zutils.general.Logger
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeoutException

class LoggerInitializer : Initializer<Logger> {
    /**
     * Logger is used as an object, so the value returned is that single instance itself.
     */
    override fun create(context: Context): Logger {
        Logger.initLogger(context)
        initRxGlobalErrorHandler()
        return Logger
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

     /**
      * RxJavaPlugins keeps one global handler, so calling this replaces any handler set before.
      */
     private fun initRxGlobalErrorHandler() {
        // Ignores undeliverable errors whose cause is one of the known, non-fatal exceptions.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                // Only the direct cause is checked, so an allowed exception nested deeper inside
                // the cause does not match.
                val cause = e.cause

                // Matching uses is, so subclasses of these types are ignored too. For example, an
                // UndeliverableException caused by TimeoutException is logged and swallowed, while
                // one caused by IllegalStateException falls through to the throw below.
                if (cause is CheckedOutException
                    || cause is ClienVerDiffExceedsException
                    || cause is ContentLockedException
                    || cause is FailedException
                    || cause is InvalidSyntaxException
                    || cause is MarkedAsFinalException
                    || cause is NewVersionUploadStateException
                    || cause is NotConnected
                    || cause is NotImplementedException
                    || cause is NotLoggedInException
                    || cause is ParseException
                    || cause is PermissionChangedException
                    || cause is ReadOnlyUserException
                    || cause is RedisVersionMismatchException
                    || cause is ReloadException
                    || cause is ResendException
                    || cause is RevertedException
                    || cause is SameVersionRevisionException
                    || cause is SessionExpired
                    || cause is TokenFailureException
                    || cause is TrashedException
                    || cause is UnAuthorizedException
                    || cause is UnAvailableException
                    || cause is com.zoho.writer.zeditor.rx.exceptions.UnknownError
                    || cause is UnSharedException
                    || cause is TimeoutException
                    || cause is UnknownError) {
                    Logger.d(TAG, "Got UndeliverableException. Not a fatal one so ignoring..")
                    return@setErrorHandler // ignore
                }
            }
            // Rethrowing from the handler makes RxJava pass the error to the thread's
            // uncaught-exception handler. This covers errors that are not UndeliverableException,
            // and an UndeliverableException with a null cause.
            throw e // Crash on anything else
        }
    }

    companion object {
        val TAG: String = LoggerInitializer::class.java.getSimpleName()
    }
}
