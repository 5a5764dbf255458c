package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The end of a hyperlink (a link style without lnktype).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWLinkEndStyle(
    var id: String,
    @EncodeDefault override var type: String = "link",
    override var tc: ZWArrayList<TCAction>? = null
) : ZWStyle
