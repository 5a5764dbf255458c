package com.zoho.writer.editor.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.zoho.writer.editor.model.UtilStreams

/**
 * Tells the editor when the device's language changes: each change is a Unit on the util
 * streams' localeStream.
 */
class LocaleManager(context: Context, private val utilStreams: UtilStreams) {

    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
                utilStreams.localeStream.tryEmit(Unit)
            }
        }
    }

    init {
        context.applicationContext.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }
}
