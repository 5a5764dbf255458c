package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * A code block paragraph: its colour theme and language.
 */
@Serializable
data class ZWCodeStyle(var theme: String? = null, var lg: String? = null)
