/*
 * Fill tweak modes, each carrying the uppercase string written into the tweak's mode field.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWShapePictFillTweakMode(val value: String) {
    Modify("MODIFY"),
    Offset("OFFSET"),
    Absolute("ABSOLUTE")
}
