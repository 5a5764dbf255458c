/*
 * Serializable shape paragraph with optional text portions, paragraph style and id, each null when
 * absent from input.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeContentParagraph(
    var portions : List<ZWShapeTextBodyPortion>? = null,
    var style: ZWShapeTextBodyParaStyle? = null,
    var id: String? = null
)
