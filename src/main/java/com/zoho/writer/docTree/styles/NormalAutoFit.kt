/*
 * Serializable, mutable pair of optional font and line-spacing scale floats, null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class NormalAutoFit @JvmOverloads constructor(
    var fontScale: Float? = null,
    var lineSpaceScale: Float? = null
)
