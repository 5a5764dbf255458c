/*
 * Serializable field style with a mutable id and type; tc cannot be passed to the constructor.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.Serializable

@Serializable
open class ZWFieldStyle(
    override var id: String,
    override var type: String,
) : ZWCommonFieldStyle {
    // Only set through deserialization
    override val tc: ZWArrayList<TCAction>? = null
}
