/*
 * Shows a short or long toast; a null context shows nothing and returns quietly.
 */
package com.zoho.writer.editor.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    @JvmStatic
    fun makeToastShort(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun makeToastLong(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
