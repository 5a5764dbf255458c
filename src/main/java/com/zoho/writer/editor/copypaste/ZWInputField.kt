/*
 * Serializable copied-block node with a type, an optional raw format string, a format object and
 * optional child blocks.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Children serialize through ZWCopyBlockSerializer, and format defaults to a new ZWInputFormat.
 */
@Serializable
data class ZWInputField(override val type: String, var rawFormat: String? = null, val format: ZWInputFormat? = ZWInputFormat(), override var children: java.util.ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null): ZWBlockCopy()
