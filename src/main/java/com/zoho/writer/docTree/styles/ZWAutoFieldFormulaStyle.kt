/*
 * Serializable auto-field style that pairs an id with formula text.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes isauto and ftype into the serialized output even when they keep their
 * default values.
 */
@Serializable
data class ZWAutoFieldFormulaStyle(
    override val id: String,
    val formula: String,
    @EncodeDefault
    override val isauto: Int = 0,
    @EncodeDefault
    override val ftype: ZWAutoFieldType = ZWAutoFieldType.autoformula,
): ZWAutoFieldStyles()
