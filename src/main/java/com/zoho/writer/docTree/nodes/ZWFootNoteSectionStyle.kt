package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWSectionStyle
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Each instance gets a fresh six-character sid unless one is passed in.
 */
@Serializable
class ZWFootNoteSectionStyle(override val sid: String = Utils.getRandomString(6)) : ZWSectionStyle() {
    // Always written, even when it holds the default value
    @EncodeDefault
    override val st: String = "footnote"
}
