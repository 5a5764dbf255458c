/*
 * Builds a date auto-field node: a "#" placeholder run tagged "autodate", plus a node style
 * holding ZWDateInfo.default, both keyed by one fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWDateInfo
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

/**
 * fid defaults to Utils.getRandomString(10); a fieldValue passed in keeps its own style and text.
 */
class ZWAutoFieldDate @JvmOverloads constructor(override val fid: String = Utils.getRandomString(10),override var fieldValue:ZWText = ZWText(0, 0).apply {
        text = "#"
        val zwDocVersionStyle =
            ZWFieldTextStyle(
                "autodate",
                fid
            )
        style = zwDocVersionStyle
    }) : ZWAutoField() {

    override val style: ZWAutoFieldDateStyle = ZWAutoFieldDateStyle(fid, date_info = ZWDateInfo.default)

}
