/*
 * Holds a connectivity state flow and a Unit shared flow for locale events.
 */
package com.zoho.writer.editor.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

data class UtilStreams(
    val networkStream: MutableStateFlow<Boolean>,
    val localeStream: MutableSharedFlow<Unit>
) {
     /**
      * Reads the current value directly, without suspending or collecting.
      */
     fun isNetworkConnected(): Boolean {
        return networkStream.value
    }
}
