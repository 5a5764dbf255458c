/*
 * Builds a document-name auto-field node: its default run, with no text set, is tagged
 * "autodocname" and shares fid with a ZWAutoDocNameStyle.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoDocNameStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldFileName @JvmOverloads constructor(override val fid:String = Utils.getRandomString(10),override var fieldValue:ZWText = ZWText(0, 0).apply {
    val style =
        ZWFieldTextStyle(
            "autodocname",
            fid
        )
    /**
     * this.style is needed because the local val style shadows the run's property.
     */
    this.style = style
}        ) : ZWAutoField() {


    override val style = ZWAutoDocNameStyle(fid)

}
