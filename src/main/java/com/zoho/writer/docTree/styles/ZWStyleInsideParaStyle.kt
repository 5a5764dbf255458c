/*
 * Serializable PStyle subtype holding an optional text format, null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWStyleInsideParaStyle(
    var textFormat: ZWDefaultTextStyle? = null
) : PStyle()
