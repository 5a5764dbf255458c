/*
 * Builds a user-email auto-field node: its default run, with no text set, is tagged "user_email"
 * and shares fid with its ZWAutoFieldEmailStyle.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldEmailStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldEmail @JvmOverloads constructor(override val fid: String = Utils.getRandomString(10),override var fieldValue:ZWText = ZWText(0, 0).apply {
        val style = ZWFieldTextStyle(
            "user_email",
            fid
        )
        /**
         * this.style is needed because the local val style shadows the run's property.
         */
        this.style = style
    }) : ZWAutoField() {

    override val style = ZWAutoFieldEmailStyle(fid)

}
