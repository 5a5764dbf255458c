/*
 * Vertical counterpart with a top offset in place of left; all four serializable fields default to
 * null when missing.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWImagePositionV (
    val from: String? = null,
    val type: String? = null,
    val alignVal: String? = null,
    val top: Double? = null
)
