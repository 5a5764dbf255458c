package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A line break in a paragraph; brktype "textWrapping" for a wrapping break.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWLineBreakStyle(
    var brktype: String? = null,
    @EncodeDefault override var type: String = "br",
    override var tc: ZWArrayList<TCAction>? = null
) : ZWStyle
