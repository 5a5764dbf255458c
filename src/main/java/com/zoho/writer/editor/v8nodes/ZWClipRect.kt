/*
 * A mutable float clip rectangle whose offset shifts all edges in place, keeping width and height
 * unchanged.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

@Serializable
data class ZWClipRect(var left:Float, var top:Float, var right:Float, var bottom:Float) {

    fun offset(dx: Float,dy: Float){
        left += dx
        top += dy
        right += dx
        bottom += dy
    }
}
