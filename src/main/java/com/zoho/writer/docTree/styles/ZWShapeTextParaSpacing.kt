/*
 * Serializable paragraph spacing with optional line, before and after values, each null unless
 * set.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextParaSpacing @JvmOverloads constructor(
    var line: ZWShapeTextParaSpacingValue? = null,
    var before: ZWShapeTextParaSpacingValue? = null,
    var after: ZWShapeTextParaSpacingValue? = null
)
