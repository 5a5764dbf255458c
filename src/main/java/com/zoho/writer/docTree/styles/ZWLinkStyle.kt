package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The start of a hyperlink: its id, target and kind (ZWLinkType value).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWLinkStyle(
    var id: String,
    @SerialName("url") var urlLink: String? = null,
    var lnktype: Int = ZWLinkType.url.value,
    @EncodeDefault override var type: String = "link",
    override var tc: ZWArrayList<TCAction>? = null
) : ZWStyle
