/*
 * Serializable auto-field style for a field of unclassified kind; it holds an id and an isauto
 * flag, and ftype defaults to unknownType.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWUnknownTypeFieldStyle(
    override val id: String,
    override val isauto: Int = 0,
    // Always written, even when it still holds the default
    @EncodeDefault
    override val ftype: ZWAutoFieldType = ZWAutoFieldType.unknownType

) : ZWAutoFieldStyles()
