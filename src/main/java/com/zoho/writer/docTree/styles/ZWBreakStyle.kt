/*
 * A break style; bid copies cls, and EncodeDefault keeps it always serialized.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWBreakStyle(val cls: String) : ZWHRStyle() {
    @EncodeDefault
    val bid: String = cls
}
