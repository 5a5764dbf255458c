/*
 * Models a shape's outline stroke as a serializable record, with every property nullable and
 * defaulting to null so keys absent from the input stay unset. The typed setters and the default
 * factory both store plain strings taken from each argument's value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class's serial name is "stroke", and several properties are written under different keys,
 * for example joinType as "jointype" and parentProps as "useParentProps".
 */
@Serializable
@SerialName("stroke")
data class ZWShapeStroke(
    var type: String? = null,
    var width: Float? = null,
    @SerialName("jointype")
    var joinType: String? = null,
    var fill: ZWShapeFill? = null,
    @SerialName("captype")
    var capType: String? = null,
    @SerialName("headend")
    var headEnd: ZWShapeStrokeMarker? = null,
    @SerialName("tailend")
    var tailEnd: ZWShapeStrokeMarker? = null,
    var blend: String? = null,
    var position: String? = null,
    var dashPattern: List<Float>? = null,
    @SerialName("useParentProps")
    var parentProps: String? = null,
) {

    /**
     * Only the argument's value string is kept, so reading type back yields that string rather
     * than the typed argument.
     */
    fun setZWShapeStrokeType(zwShapeStrokeType: ZWShapeStrokeType) {
        this.type = zwShapeStrokeType.value
    }

    fun setZWShapeStrokeJoinType(zwShapeStrokeJoinType: ZWShapeStrokeJoinType) {
        this.joinType = zwShapeStrokeJoinType.value
    }

    fun setZWShapeStrokeCapType(zwShapeStrokeCapType: ZWShapeStrokeCapType) {
        this.capType = zwShapeStrokeCapType.value
    }

    fun setZWShapeStrokeBlend(zwShapeStrokeBlend: ZWShapeStrokeBlend) {
        this.blend = zwShapeStrokeBlend.value
    }

    fun setZWShapeStrokePosition(zwShapeStrokePosition: ZWShapeStrokePosition) {
        this.position = zwShapeStrokePosition.value
    }

    fun setZWShapeStrokeParentProps(zwShapeStrokeParentProps: ZWShapeStrokeParentProps) {
        this.parentProps = zwShapeStrokeParentProps.value
    }

    companion object {
        /**
         * Builds a solid, 1-unit-wide stroke with round joins, flat caps and the default fill;
         * head and tail markers, blend, position, dash pattern and parentProps remain null.
         */
        fun getDefault() = ZWShapeStroke(
            type = ZWShapeStrokeType.Solid.value,
            width = 1f,
            joinType = ZWShapeStrokeJoinType.Round.value,
            fill = ZWShapeFill.getDefault(),
            capType = ZWShapeStrokeCapType.Flat.value
        )
    }
}
