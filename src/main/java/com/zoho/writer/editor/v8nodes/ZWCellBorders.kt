/*
 * Turns a JSON border description into a serializable set of four cell borders, converting each
 * side through ZWTableBorder.getTableBorder with the same density.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable
import org.json.JSONException
import org.json.JSONObject

@Serializable
data class ZWCellBorders(val borderLeft: ZWTableBorder, val borderRight: ZWTableBorder, val borderTop: ZWTableBorder, val borderBottom: ZWTableBorder) {
    companion object {
        @Throws(JSONException::class)
        fun getZWBorder(borders: JSONObject, density: Float): ZWCellBorders {
            val borderLeft = ZWTableBorder.getTableBorder(borders.getJSONObject("border-left") , density)
            val borderTop = ZWTableBorder.getTableBorder(borders.getJSONObject("border-top") , density)
            val borderRight = ZWTableBorder.getTableBorder(borders.getJSONObject("border-right") , density)
            val borderBottom= ZWTableBorder.getTableBorder(borders.getJSONObject("border-bottom") , density)
            // Arguments follow the constructor's order (left, right, top, bottom), not the order
            // the sides were read.
            return ZWCellBorders(borderLeft,borderRight, borderTop, borderBottom)
        }
    }
}
