/*
 * Serializable table block whose child blocks are encoded through ZWCopyBlockSerializer; the theme
 * may be null.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Because format has a default, decoding input that lacks a format field yields a newly built
 * ZWTableFormat rather than failing.
 */
@Serializable
data class ZWTable(override val type: String,
                   val format: ZWTableFormat = ZWTableFormat(),
                   override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null,
                   var theme: ZWTableTheme? = null): ZWBlockCopy()
