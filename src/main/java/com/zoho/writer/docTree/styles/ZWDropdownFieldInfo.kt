package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The options of a dropdown field and the one chosen.
 */
@Serializable
data class ZWDropdownFieldInfo(
    override var value: String = "",
    var options: List<String> = listOf()
) : ZWFieldInfoWithValue
