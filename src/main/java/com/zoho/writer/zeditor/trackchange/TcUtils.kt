/*
 * Maps a tracked-change action code to a localized label; an unrecognized action gets the same
 * label as "ins", and each call reads it from the context's resources.
 */
package com.zoho.writer.zeditor.trackchange

import android.content.Context

import com.zoho.writer.zeditor.R

object TcUtils {
    fun getActionText(context: Context, action: String) : String {
        when(action){
            "ins" -> return context.resources.getString(R.string.ui_added)
            "del" -> return context.resources.getString(R.string.ui_deleted)
            "replace" -> return context.resources.getString(R.string.ui_replaced)
            "ffValueUpdate" -> return context.resources.getString(R.string.ui_field_updated)
            else -> return context.resources.getString(R.string.ui_added)
        }
    }
}
