/*
 * Holds a table border's color and stroke width, built from JSON whose width is a pixel string
 * scaled by screen density.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.utils.ColorUtils
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class ZWTableBorder(
    val color: Int,
    val stroke: Float
) {

    companion object {
        /**
         * Throws if "color" or "width" is missing or the width isn't numeric once "px" is removed;
         * for example, width "2px" at density 3 gives stroke 6.
         */
        fun getTableBorder(tableBorder: JSONObject, density: Float): ZWTableBorder {
            return ZWTableBorder(
                ColorUtils.getColorFromString(tableBorder.getString("color")),
                tableBorder.getString("width").removeSuffix("px").toFloat() * density
            )
        }
    }

}
