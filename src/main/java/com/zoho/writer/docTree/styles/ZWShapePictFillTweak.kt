/*
 * Serializable picture-fill tweak holding a mode string and an optional numeric value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictFillTweak (
    var mode: String,
    var value: Float? = null
) {
    fun setZWShapePictFillTweakMode(zwShapePictFillTweakMode: ZWShapePictFillTweakMode){
        // Stores the enum's string, such as "OFFSET", not the constant's name.
        mode = zwShapePictFillTweakMode.value
    }
}
