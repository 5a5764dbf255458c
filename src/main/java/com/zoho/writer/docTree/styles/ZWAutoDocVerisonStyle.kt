/*
 * Serializable auto-field style whose field type defaults to autodocversion and auto flag to 0, so
 * only an id must be supplied.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes isauto and ftype into serialized output even at their default values; that
 * annotation requires this experimental opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWAutoDocVerisonStyle @JvmOverloads constructor(
    @EncodeDefault override val isauto: Int = 0,
    @EncodeDefault override val ftype: ZWAutoFieldType = ZWAutoFieldType.autodocversion,
    override val id: String
) :
    ZWAutoFieldStyles()
