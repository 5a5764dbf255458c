/*
 * Work progress that also carries the downloaded file's URI, which is null until set.
 */
package com.zoho.writer.zeditor.handlers

import android.net.Uri

import java.util.UUID

open class DownloadProgress (workID: UUID) : WorkProgress(workID) {
    var fileURI : Uri? = null
}
