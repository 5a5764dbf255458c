package com.zoho.writer.editor.impl

import android.content.Context
import com.zoho.writer.editor.model.UtilStreams

/**
 * The app's locale as the script engines see it: the engine managers are handed one, made from the
 * application context and the util streams.
 */
class LocaleManager(val context: Context, val utilStreams: UtilStreams)
