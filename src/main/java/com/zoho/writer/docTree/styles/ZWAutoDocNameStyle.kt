/*
 * Serializable style record for an auto field whose ftype defaults to autodocname; otherwise
 * shaped like ZWAuthorNameAutoFieldStyle.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Without EncodeDefault, kotlinx.serialization would by default omit isauto and ftype whenever
 * they equal their defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWAutoDocNameStyle(override val id: String, @EncodeDefault override val isauto: Int = 0, @EncodeDefault override val ftype: ZWAutoFieldType = ZWAutoFieldType.autodocname) : ZWAutoFieldStyles()
