/*
 * Serializable picture-fill type: a type string plus optional frame offset and tile settings.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictureFillType(var type: String, var frame: ZWShapeGradientOffset? = null,
                                  var tile: ZWShapePictureFillTypeTile? = null) {
    /**
     * Overwrites type with the argument's value string and leaves frame and tile unchanged.
     */
    fun setZWShapePictureFillType(zwShapePictureFillTypes: ZWShapePictureFillTypes){
        type = zwShapePictureFillTypes.value
    }
}
