/*
 * Serializable font-family record holding a required name and an optional charset that defaults to
 * null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBoxParaFontFamily @JvmOverloads constructor(
    var name: String,
    var charset: Int? = null
)
