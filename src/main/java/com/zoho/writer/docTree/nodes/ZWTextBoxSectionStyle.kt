/*
 * Serializable section style for text boxes, with a random six-character sid unless one is passed
 * in.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWSectionStyle
import com.zoho.writer.utils.Utils

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
class ZWTextBoxSectionStyle(
    override val sid: String = Utils.getRandomString(6)
): ZWSectionStyle() {
    /**
     * Makes st get written out even when it equals its default.
     */
    @EncodeDefault
    override val st = "textbox"
}
