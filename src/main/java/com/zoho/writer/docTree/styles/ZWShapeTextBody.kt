/*
 * Groups optional text-body props, list styles and paragraphs, serialized as props, listStyles and
 * paras.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBody @JvmOverloads constructor(
    @SerialName("props")
    var shapeTextBodyProps: ZWShapeTextBodyProps? = null,
    @SerialName("listStyles")
    var shapeTextParaStyle: List<ZWShapeTextParaStyles>? = null,
    @SerialName("paras")
    var shapeTextParas: List<ZWShapeContentParagraph>? = null
)
