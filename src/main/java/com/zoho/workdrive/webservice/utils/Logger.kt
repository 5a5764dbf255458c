package com.zoho.workdrive.webservice.utils

import android.util.Log

/**
 * Log lines of the SDK under the caller's tag; level 1 is debug, 3 is error, anything else info.
 */
object Logger {

    fun print(message: String, tag: String, level: Int = 2) {
        when (level) {
            1 -> Log.d(tag, message)
            3 -> Log.e(tag, message)
            else -> Log.i(tag, message)
        }
    }
}
