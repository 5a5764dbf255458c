/*
 * Holds a serializable date-time setting whose fields are plain nullable strings plus a nested
 * time object. Each setter copies its argument's value string into the matching field, so the
 * serialized form carries those strings rather than enum names.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name datetime, where the constants field appears as constant and the time
 * field as fixed.
 */
@Serializable
@SerialName("datetime")
data class ZWShapeGeomSmartModDateTime(
    var type: String? = null,
    @SerialName("constant")
    var constants: String? = null,
    @SerialName("fixed")
    var time: ZWShapeGeomSmartModNumberTime? = null,
    var timeVariant: String? = null
) {
    fun setZWShapeGeomSmartModDateTimeType(zwShapeGeomSmartModDateTimeType: ZWShapeGeomSmartModDateTimeType){
        this.type = zwShapeGeomSmartModDateTimeType.value
    }
    fun setZWShapeGeomSmartModNumberConstant(zwShapeGeomSmartModNumberConstant: ZWShapeGeomSmartModNumberConstant){
        this.constants = zwShapeGeomSmartModNumberConstant.value
    }
    fun setZWShapeGeomSmartModNumberTimeVariant(zwShapeGeomSmartModNumberTimeVariant: ZWShapeGeomSmartModNumberTimeVariant){
        this.timeVariant = zwShapeGeomSmartModNumberTimeVariant.value
    }
}
