/*
 * Serializable style that marks the end of a table of contents and carries an optional list of
 * TCAction entries.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes the "tocend" type appear in the output even when left at its default.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWTocEndStyle(
    @EncodeDefault override val type: String = "tocend",
    override val tc: ZWArrayList<TCAction>? = null,
) : ZWTocStyle
