package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A bookmark: its id, type "bookmark" and name.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWBookmarkStyle(
    var bid: String,
    @EncodeDefault override var type: String = "bookmark",
    var name: String,
    override var tc: ZWArrayList<TCAction>? = null
) : ZWStyle
