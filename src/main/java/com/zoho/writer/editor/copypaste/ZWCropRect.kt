/*
 * Holds four crop insets as percentage strings; any side missing from the JSON decodes as "0%".
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWCropRect(
    val cropTop: String = "0%",
    val cropLeft: String = "0%",
    val cropBottom: String = "0%",
    val cropRight: String = "0%",
)
