/*
 * Draws an image border by resolving a type string to a nine-patch drawable resource, stretching
 * it over the stored rectangle at the display's density, and painting it onto the canvas content.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.drawable.NinePatchDrawable
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.ResourceAPI
import kotlinx.serialization.Serializable

@Serializable
class ZWImageBorder(val left: Float, val top: Float, val right: Float, val bottom: Float, private val imgType: String) : ZWBorder {

    override fun draw(canvas: ZWCanvas, paint: ZWTextPaint) {
        // The drawable is looked up again on every draw call.
        val nine = getBrImage(imgType, canvas.resourceAPI)
        val dm = canvas.resourceAPI.context.resources.displayMetrics
        // Float edges are truncated toward zero, so 10.9 becomes 10.
        nine.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        // Scales the nine-patch to the device's screen density.
        nine.setTargetDensity(dm)
        nine.draw(canvas.content)
    }

    companion object {

        fun getBrImage(imgType: String, resourceAPI: ResourceAPI): NinePatchDrawable {
            // Any unrecognised type string falls back to the first border resource.
            val brResource: Int = when (imgType) {
                "border1" -> R.drawable.border1
                "border2" -> R.drawable.border2
                "border3" -> R.drawable.border3
                "border4" -> R.drawable.border4
                "border5" -> R.drawable.border5
                "border6" -> R.drawable.border6
                "border7" -> R.drawable.border7
                "border8" -> R.drawable.border8
                "border9" -> R.drawable.border9
                "border10" -> R.drawable.border10
                else -> R.drawable.border1
            }
            // The cast throws ClassCastException if the resource is not a nine-patch drawable.
            return resourceAPI.getDrawable(brResource) as NinePatchDrawable
        }
    }
}
