/*
 * A text box run sized by a ZWTextBoxStyle that also acts as a root for its own content.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWTextBoxStyle

class ZWTextBox(override val style: ZWTextBoxStyle) : ZWRoot(), ZWRun {
    override val type: String = "dummyType"
    override var start: Int = 0
    override var end: Int = 0
    override var parent: ZWNode? = null
        set(value) {
            section = value?.section
            field = value
        }


    /**
     * Height and width share one unit, px by default.
     */
    @JvmOverloads
    constructor(height: Double, width: Double, unit: String = "px") : this(
        ZWTextBoxStyle(
            ht = height, ht_un = unit,
            wid = width, wid_un = unit
        )
    )


}
