/*
 * Holds a serializable number setting with an optional float value; its setter stores the
 * argument's value string as type, leaving value untouched.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("number")
data class ZWShapeGeomSmartModNumber(
    var type:String? = null,
    var value:Float? = null,
) {
    fun setZWShapeGeomSmartModNumberType(zwShapeGeomSmartModNumberType: ZWShapeGeomSmartModNumberType){
        this.type = zwShapeGeomSmartModNumberType.value
    }
}
