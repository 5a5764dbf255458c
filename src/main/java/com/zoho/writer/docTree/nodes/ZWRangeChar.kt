/*
 * Abstract run for typed range markers with offsets starting at 0; its style is built lazily,
 * after the subclass's fieldType exists.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWCommonFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldType

abstract class ZWRangeChar(id: String) : AbsZWRun() {

    override var start = 0
    override var end = 0

    abstract val fieldType: ZWFieldType

    override val style : ZWCommonFieldStyle by lazy {
        ZWFieldStyle(id, fieldType.name)
    }
}
