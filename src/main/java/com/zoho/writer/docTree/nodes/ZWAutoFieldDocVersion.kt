/*
 * Builds a document-version auto-field node: a "#" placeholder run tagged "autodocversion" and a
 * ZWAutoDocVerisonStyle, both keyed by one fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoDocVerisonStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldDocVersion @JvmOverloads constructor(override val fid: String = Utils.getRandomString(10),override var fieldValue:ZWText = ZWText(0, 0).apply {
        text = "#"
        val zwDocVersionStyle =
            ZWFieldTextStyle(
                "autodocversion",
                fid
            )
        style = zwDocVersionStyle
    }) : ZWAutoField() {

    // Passing fid keeps the node style on the same id as the run's field text style.
    override val style: ZWAutoDocVerisonStyle = ZWAutoDocVerisonStyle(id = fid)

}
