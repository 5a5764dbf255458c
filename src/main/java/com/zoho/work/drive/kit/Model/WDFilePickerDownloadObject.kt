package com.zoho.work.drive.kit.Model

import java.io.File
import java.io.Serializable

/** One file attached as a copy (downloaded), handed to the host app (ZWDListener.onWDFilePickerDownloadList). */
data class WDFilePickerDownloadObject(
    val fileName: String?,
    val attachmentType: Int,
    val attachmentTypeString: String?,
    val resourceId: String?,
    val filesObjectAsJSON: String?,
    val downloadedFile: File?,
    val downloadedFilePath: String?,
    val errorObjectAsJSON: String?,
    val isDownloadSuccess: Boolean,
    val errorMessage: String?
) : Serializable
