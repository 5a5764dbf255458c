/*
 * Serializable style for a tab run, with an optional leader and width. EncodeDefault keeps the
 * fixed type and st values in the serialized output.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.TCAction
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
open class ZWTabStyle: ZWStyle {
    @EncodeDefault
    override val type: String = "text"
    override var tc: ZWArrayList<TCAction>? = null;
    @EncodeDefault
    open val st = "tab";
    var leader: Int? = null;
    var width: Double? = null;
}
