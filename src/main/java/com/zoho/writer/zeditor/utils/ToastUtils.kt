package com.zoho.writer.zeditor.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Toasts of a text or of a string resource; call them on a thread with a Looper. */
object ToastUtils {
    @JvmStatic
    fun makeToastShort(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun makeToastShort(context: Context?, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun makeToastLong(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun makeToastLong(context: Context?, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
