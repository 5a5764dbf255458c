package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The text of a link (cls "link"); lnktype is a ZWLinkType value.
 */
@Serializable
open class ZWLinkTextStyle(var cls: String, var lnktype: Int) : ZWTextStyle()
