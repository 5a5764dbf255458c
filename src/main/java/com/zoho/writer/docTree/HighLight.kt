/*
 * Serializable highlight style that pairs borders with a bgc string; neither has a default, so
 * decoding requires both.
 */
package com.zoho.writer.docTree

import com.zoho.writer.docTree.styles.HighlightBorders
import kotlinx.serialization.Serializable

@Serializable
class HighLight(
    val borders: HighlightBorders,
    val bgc: String
) {
}
