/*
 * Serializable slide target, tagged "slide", with a required type string and optional fixed and
 * dynamic strings; the setters copy enum value strings into these fields.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("slide")
data class ZWShapeNVDSlide(
    var type: String,
    var fixed: String? = null,
    var dynamic: String? = null
){
    fun setZWShapeNVDSlideType(zwShapeNVDSlideType: ZWShapeNVDSlideType){
        type = zwShapeNVDSlideType.value
    }
    /**
     * Writes only dynamic; type is not switched to "DYNAMIC" by this call.
     */
    fun setZWShapeNVDDynamicSlideType(zwShapeNVDDynamicSlideType: ZWShapeNVDDynamicSlideType){
        dynamic = zwShapeNVDDynamicSlideType.value
    }
}
