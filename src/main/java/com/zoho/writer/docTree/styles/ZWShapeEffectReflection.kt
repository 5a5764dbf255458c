/*
 * Models a shape's reflection effect as a serializable record named "reflection", with every
 * property optional and null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reflection")
data class ZWShapeEffectReflection(
    var alpha: ZWShapeReflectionRange? = null,

    @SerialName("pos")
    var position: ZWShapeReflectionRange? = null,

    var distance: ZWShapeEffectsDistance? = null,

    var scale: ZWShapeEffectsScale? = null,

    var preset: String? = null,

    @SerialName("useParentProps")
    var parentProps: String? = null,

    var hidden: Boolean? = null,
) {
    /**
     * Copies only the preset type's value string into preset, so the property never holds the type
     * itself.
     */
    fun setZWShapeEffectsPresetType(zwShapeEffectsPresetType: ZWShapeEffectsPresetType) {
        preset = zwShapeEffectsPresetType.value
    }

    /**
     * Stores the given type's value string in parentProps, which is serialized under the key
     * useParentProps.
     */
    fun setZWShapeStrokeParentProps(zwShapeStrokeParentProps: ZWShapeStrokeParentProps) {
        parentProps = zwShapeStrokeParentProps.value
    }
}
