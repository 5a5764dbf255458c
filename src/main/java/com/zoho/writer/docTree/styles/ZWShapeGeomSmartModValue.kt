/*
 * Holds a serializable smart-modifier value made of a type string plus nullable options, number
 * and date-time parts, each null by default, with the date-time part serialized under the name
 * datetime.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("smartModifiers")
data class ZWShapeGeomSmartModValue(
    var type: String? = null,
    var options: ZWShapeGeomSmartModOptions? = null,
    var number: ZWShapeGeomSmartModNumber? = null,
    @SerialName("datetime")
    var dateTime: ZWShapeGeomSmartModDateTime? = null
){
    fun setZWShapeGeomSmartModValueType(zwShapeGeomSmartModValueType: ZWShapeGeomSmartModValueType){
        // Stores the enum's string rather than the enum itself, so DateTime sets type to DATETIME.
        type = zwShapeGeomSmartModValueType.value
    }
}
