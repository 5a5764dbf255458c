/*
 * Serializable style entry that marks the end of a table; EncodeDefault makes the "tableend" type
 * tag get written even when left at its default.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWTableEndStyle(
    @EncodeDefault
    override val type: String = "tableend",
    override val tc: ZWArrayList<TCAction>? = null,
) : ZWStyle
