/*
 * Carries the settings for opening one document identified by resID; webViewUrl is the only
 * mutable value, so it can be set after construction.
 */
package com.zoho.writer.activity

import android.net.Uri
import com.zoho.writer.zeditor.api.DirectOptions

data class DocumentURLData(
        val resID: String,
        val zuID: String? = null,
        val headers: HashMap<String, String> = HashMap(),
        val useWebView: Boolean = false,
        val directOptions: DirectOptions? = null,
        val fetchDocDetails:Boolean=false,
        var webViewUrl: Uri? = null
): BaseURLData()
