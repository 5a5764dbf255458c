/*
 * Builds an author auto-field node whose text run and node style share one fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAuthorNameAutoFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

/**
 * Kotlin defaults may read earlier parameters, so a caller-supplied fid also reaches the default
 * run's style.
 */
class ZWAutoFieldAuthor @JvmOverloads constructor(override val fid: String = Utils.getRandomString(8),override var fieldValue:ZWText = ZWText(0, 0).apply {
        val authorNameAutoFieldTextStyle = ZWFieldTextStyle("autoauthor", fid)
        style = authorNameAutoFieldTextStyle
    }) : ZWAutoField() {

    override val style = ZWAuthorNameAutoFieldStyle(fid)

}
