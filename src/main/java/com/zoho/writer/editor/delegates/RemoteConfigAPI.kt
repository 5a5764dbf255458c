/*
 * Declares a lookup of a named remote parameter whose String value is handed to onComplete.
 */
package com.zoho.writer.editor.delegates

interface RemoteConfigAPI {
    fun fetchValue(
        paramName: String,
        onComplete: (String) -> Unit,
        coldFetch: Boolean = false,
        fallbackWithOfflineValue: Boolean = true,
    )
}
