/*
 * Serializable style for endnote sections. Its section id defaults to a random six-character
 * string.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWSectionStyle
import com.zoho.writer.utils.Utils

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
class ZWEndNoteSectionStyle(
    override val sid: String = Utils.getRandomString(6)
) : ZWSectionStyle() {
    /**
     * EncodeDefault keeps st in serialized output even though it equals its default.
     */
    @EncodeDefault
    override val st: String = "endnote"
}
