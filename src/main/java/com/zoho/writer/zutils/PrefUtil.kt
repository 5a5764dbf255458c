/*
 * Reads and writes the private "WRITER_PREFERENCES" file, which each call opens afresh from the
 * given context.
 */
package com.zoho.writer.zutils

import android.content.Context

/**
 * The app's preferences (the same file com.zoho.writer.utils.PrefUtil keeps).
 */
object PrefUtil {

    private fun prefs(context: Context) = context.getSharedPreferences("WRITER_PREFERENCES", 0)

    fun hasKey(context: Context, name: String): Boolean = prefs(context).contains(name)

    fun getPrefValueBoolean(context: Context, name: String): Boolean = prefs(context).getBoolean(name, false)

    /**
     * commit writes synchronously and returns whether the write succeeded, so a caller can check
     * it.
     */
    fun setPrefValueBoolean(context: Context, name: String, value: Boolean): Boolean =
        prefs(context).edit().putBoolean(name, value).commit()

    fun getPrefValueInt(context: Context, name: String): Int = prefs(context).getInt(name, 0)
}
