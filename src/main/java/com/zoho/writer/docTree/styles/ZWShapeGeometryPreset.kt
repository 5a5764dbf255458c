/*
 * Holds a preset shape geometry, serialized under the tag "preset": a type string plus optional
 * modifiers, smart modifiers and corner radius, which default to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("preset")
data class ZWShapeGeometryPreset(
    var type : String,
    var modifiers : MutableList<Float>? = null,
    var smartModifiers : MutableList<ZWShapeGeometrySmartModifiers>? = null,
    var cornerRadius : Float?=null
){
    /**
     * Stores the enum's value string in type, which stays a plain String.
     */
    fun setShapeGeometryPresetType(zwShapeGeometryPresetType : ZWShapeGeometryPresetType){
        this.type = zwShapeGeometryPresetType.value
    }
}
