package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "shadow" is this class's serial name, used as its discriminator when serialized polymorphically.
 */
@Serializable
@SerialName("shadow")
data class ZWShapeEffectShadow(

    /**
     * Shadow Type
     */
    var type : String,

    /**
     * Shadow Color
     */
    var color : ZWShapeSolidFillColor? = null,

    /**
     * Shadow Distance
     */
    var distance : ZWShapeEffectsDistance? = null,

    /**
     * Scale of the shadow
     */
    var scale : ZWShapeEffectsScale? = null,

    /**
     * Enum for determine the shape of the shadow.
     */
    var preset : String? = null,

    /**
     * It gives the value of the skew type
     */
    var skew : ZWShapeShadowSkew? = null,

    /**
     * Shadow blur which is used to blur the shadow edges
     */
    var blur : ZWShapeShadowBlur? = null,

    /**
     * Parent props value, serialized under the "useParentProps" key
     */
    @SerialName("useParentProps")
    var reflection : String? = null,

    /**
     * This is used to check if the shadow is hidden or not
     */
    var hidden : Boolean? = null
){
    /**
     * Stores the enum's string, so Inner becomes "INNER". Because type stays a plain String, the
     * constructor still accepts values outside the enum.
     */
    fun setZWShapeEffectShadowType(zwShapeEffectShadowType: ZWShapeEffectShadowType){
        this.type = zwShapeEffectShadowType.value
    }

    fun setZWShapeEffectsPresetType(zwShapeEffectsPresetType: ZWShapeEffectsPresetType){
        this.preset = zwShapeEffectsPresetType.value
    }

    /**
     * Stores the enum's string in reflection, which is serialized under the "useParentProps" key.
     */
    fun setZWShapeStrokeParentProps(zwShapeStrokeParentProps: ZWShapeStrokeParentProps){
        this.reflection = zwShapeStrokeParentProps.value
    }
}
