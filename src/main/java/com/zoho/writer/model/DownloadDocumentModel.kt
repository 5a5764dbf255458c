/*
 * Mutable parameters for one document download, including an optional password, auth headers and a
 * progress callback.
 */
package com.zoho.writer.model

import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.WorkerListener
import java.util.Random

data class DownloadDocumentModel(
        var zUid: String,
        var isExternalUser: Boolean = false,
        var resID: String,
        var format: String,
        var password: String?,
        var callback: WorkerListener<DownloadProgress>?,
        var subDomain: String,
        var baseDomain: String,
        var userName: String?,
        var authHeaders: Map<String, String> = mapOf(),
        var notificationID: Int = Random().nextInt(10000)
)
