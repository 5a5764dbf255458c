/*
 * Five serializable alignment values; kotlinx serialization encodes each by its name.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWAlignType {

    left,

    right,

    top,

    bottom,

    center
}
