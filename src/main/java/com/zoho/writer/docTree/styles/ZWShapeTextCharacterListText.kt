/*
 * Holds one mutable string, ch, as a kotlinx-serializable data class.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextCharacterListText(
    var ch: String
)
