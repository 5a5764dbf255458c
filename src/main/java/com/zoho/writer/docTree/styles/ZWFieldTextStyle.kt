package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The text shown for a field: its class (the field kind) and the id of its field.
 */
@Serializable
open class ZWFieldTextStyle(var cls: String, var fieldinfo: String, var lnktype: Int? = null) : ZWTextStyle()
