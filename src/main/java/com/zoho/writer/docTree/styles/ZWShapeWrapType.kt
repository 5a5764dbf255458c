/*
 * Lists how a shape wraps against surrounding text, each with a lowercase string value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("wrapType")
@Serializable
enum class  ZWShapeWrapType(val value : String) {
    Square("square"),
    Behind("behind"),
    InFront("front"),
    Tight("tight"),
    Through("through"),
    TopAndBottom("top and bottom")
}
