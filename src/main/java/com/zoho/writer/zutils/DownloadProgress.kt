package com.zoho.writer.zutils

import android.net.Uri
import java.util.UUID

/**
 * Progress of a document download; fileURI is where the file landed.
 */
open class DownloadProgress(workID: UUID) : WorkProgress(workID) {
    var fileURI: Uri? = null
}
