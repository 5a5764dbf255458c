/*
 * Abstract named-range node that takes its id from its style, so the node and its style always
 * share one identifier.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWFieldType
import com.zoho.writer.utils.Utils

abstract class ZWNamedRange(override val style : ZWNameRangeStyle) : ZWRangeChar(style.id) {
    override var parent: ZWNode? = null
    override val type: String = "namedrange"
    override val fieldType: ZWFieldType = ZWFieldType.namedrange

    /**
     * Builds a fresh style; when no id is given, node and style share one random 12-character id.
     */
    constructor(name : String, zuid : String, id: String = Utils.getRandomString(12)) : this(style = ZWNameRangeStyle(name = name, zuid = zuid, id = id))
}
