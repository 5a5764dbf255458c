/*
 * Describes a stroke marker as three plain strings. The typed setters copy an enum's value into a
 * field, and getDefault builds an Open marker with Medium width and height.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeStrokeMarker (
    var type: String,
    var width: String,
    var height: String
){
    
    fun setZWShapeStrokeMarkerType(zwShapeStrokeMarkerType: ZWShapeStrokeMarkerType) {
        type = zwShapeStrokeMarkerType.value
    }
    
    fun setZWShapeStrokeWidthType(zwShapeStrokeWidthType: ZWShapeStrokeWidthType){
        width = zwShapeStrokeWidthType.value
    }
    
    /**
     * Height also takes the width enum, so both dimensions draw on the same set of size values.
     */
    fun setZWShapeStrokeHeightType(zwShapeStrokeWidthType: ZWShapeStrokeWidthType){
        height = zwShapeStrokeWidthType.value
    }
    
    companion object {

        fun getDefault(): ZWShapeStrokeMarker {
            return ZWShapeStrokeMarker(
                type = ZWShapeStrokeMarkerType.Open.value,
                width = ZWShapeStrokeWidthType.Medium.value,
                height = ZWShapeStrokeWidthType.Medium.value
            )
        }
    }
}
