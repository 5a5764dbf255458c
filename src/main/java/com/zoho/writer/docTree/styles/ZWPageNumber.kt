package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Page numbering of a section: the first number and the format (a ZWPageNumberFormat value).
 */
@Serializable
data class ZWPageNumber(
    var pageno_starts_at: Int? = null,
    @SerialName("format") var value: String? = null
)
