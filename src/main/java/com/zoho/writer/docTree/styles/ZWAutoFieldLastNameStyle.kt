/*
 * Serializable auto-field style that holds only an id, with ftype defaulting to last_name.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Unlike the formula style it has no extra field; isauto and ftype are still written when
 * serializing.
 */
@Serializable
data class ZWAutoFieldLastNameStyle(
    override val id: String,
    @EncodeDefault
    override val isauto: Int = 0,
    @EncodeDefault
    override val ftype: ZWAutoFieldType = ZWAutoFieldType.last_name,
): ZWAutoFieldStyles()
