/*
 * Sealed border contract; each implementation draws itself onto a ZWCanvas.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.Serializable

@Serializable(with = ZWBorderSerializer::class)
sealed interface ZWBorder {
    fun draw(canvas: ZWCanvas, paint: ZWTextPaint)
}
