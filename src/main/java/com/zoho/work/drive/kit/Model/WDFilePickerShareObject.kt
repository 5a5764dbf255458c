package com.zoho.work.drive.kit.Model

import java.io.Serializable

/** One file attached as a link, handed to the host app (ZWDListener.onWDFilePickerFileShareList). */
data class WDFilePickerShareObject(
    val fileName: String?,
    val shareLinkType: Int,
    val shareLinkTypeString: String?,
    val resourceId: String?,
    val filesObjectAsJSON: String?,
    val permissionObjectAsJSON: String?,
    val filePermaLink: String?,
    val isAPISuccess: Boolean,
    val errorMessage: String?
) : Serializable
