/*
 * Wrap modes, serialized by constant name, so renaming one changes encoded data.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWWrapType {

    square,
    front,
    behind

}
