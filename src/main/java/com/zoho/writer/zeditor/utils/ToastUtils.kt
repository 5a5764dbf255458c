package com.zoho.writer.zeditor.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/** Toasts of a text or of a string resource, from any thread (DocumentOpener toasts from a coroutine). */
object ToastUtils {
    @JvmStatic
    fun makeToastShort(context: Context?, message: String?) = show { Toast.makeText(context, message, Toast.LENGTH_SHORT) }

    @JvmStatic
    fun makeToastShort(context: Context?, @StringRes message: Int) = show { Toast.makeText(context, message, Toast.LENGTH_SHORT) }

    @JvmStatic
    fun makeToastLong(context: Context?, message: String?) = show { Toast.makeText(context, message, Toast.LENGTH_LONG) }

    @JvmStatic
    fun makeToastLong(context: Context?, @StringRes message: Int) = show { Toast.makeText(context, message, Toast.LENGTH_LONG) }

    /** A toast needs a thread with a Looper: off the main thread it is shown from the main one. */
    private fun show(toast: () -> Toast) {
        if (Looper.myLooper() == Looper.getMainLooper()) toast().show() else Handler(Looper.getMainLooper()).post { toast().show() }
    }
}
