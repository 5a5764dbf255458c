/*
 * Serializable column entry whose width is a string, "0px" when missing.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWCellCol (
        val wid: String = "0px"
)
