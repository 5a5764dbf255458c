/*
 * Holds rectangle edges with an optional colour string and corner radii, deriving a colour int and
 * an Android RectF when the object is built.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.RectF
import com.zoho.writer.editor.utils.ColourUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ZWRect constructor(
        var left: Float,
        var top: Float,
        var right: Float,
        var bottom: Float,
        val color: String = "", var radius: FloatArray = floatArrayOf()) {

    @Transient
    val colorValueInt: Int = ColourUtils.getColorFromString(color, null)

    /**
     * Built once from the constructor edges, so assigning left, top, right or bottom afterwards
     * does not change this RectF.
     */
    @Transient
    val rect: RectF = RectF(left, top, right, bottom)


}
