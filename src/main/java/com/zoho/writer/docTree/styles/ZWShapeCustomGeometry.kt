/*
 * Holds a shape's custom geometry for kotlinx serialization: its paths, text box floats
 * (serialized under the key "textbox") and a type string, all optional.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeCustomGeometry(
    var pathList: MutableList<ZWShapeCustomGeomPath>? = null,
    @SerialName("textbox")
    var textBox: MutableList<Float>? = null,
    var type : String? = null
) {


    /**
     * Keeps only the value string of the given geometry type, so that is what gets serialized.
     */
    fun setZWShapeCustomGeomType(zwShapeCustomGeomType: ZWShapeCustomGeomType){
        type = zwShapeCustomGeomType.value
    }
}
