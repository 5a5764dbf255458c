package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWDateInfo
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldDate @JvmOverloads constructor(override val fid: String = Utils.getRandomString(10),override var fieldValue:ZWText = ZWText(0, 0).apply {
        /**
         * The field text starts as "#" rather than empty.
         */
        setText("#")
        val zwDocVersionStyle =
            ZWFieldTextStyle(
                "autodate",
                fid
            )
        setStyle(zwDocVersionStyle)
    }) : ZWAutoField() {

    // The date style starts from ZWDateInfo.default and shares fid with the field text style.
    private val style: ZWAutoFieldDateStyle = ZWAutoFieldDateStyle(fid, dateInfo = ZWDateInfo.default)

    override fun getStyle(): ZWAutoFieldDateStyle = style

}
