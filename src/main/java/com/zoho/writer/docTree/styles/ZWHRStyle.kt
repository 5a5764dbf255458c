/*
 * Base for horizontal-rule styles, which encodes the type tag "hr" even when it is left at its
 * default.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
abstract class ZWHRStyle : ZWStyle {
    @EncodeDefault
    override var type = "hr"
    override val tc: ZWArrayList<TCAction>? = null
}
