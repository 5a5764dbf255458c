/*
 * A serializable text style that adds a nullable URL, tooltip and TCAction list to the default
 * text style, and always encodes its type as "text".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
open class ZWTextStyle : ZWDefaultTextStyle(), ZWStyle {
    // Always written out, even when it still holds the default value
    @EncodeDefault
    override val type: String = "text"

    override var tc: ZWArrayList<TCAction>? = null

    var url: String? = null

    var tooltip: String? = null

    /**
     * Passing null clears the link.
     */
    fun setUrlLink(urlLink: String?) {
        this.url = urlLink
    }

}
