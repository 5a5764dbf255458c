/*
 * Wraps a content canvas and a background canvas so that translate, rotate, clip, save and restore
 * act on both in step, keeping their coordinates aligned. It also carries the dark-mode flag and
 * the APIs that drawing code uses.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.Canvas
import com.zoho.shapes.ShapeApi
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.delegates.ImageHandlingAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.delegates.ResourceAPI

data class ZWCanvas(
    val content: Canvas,
    var background: Canvas,
    val enableDarkMode: Boolean = false,
    val resourceAPI: ResourceAPI,
    val imageHandlingAPI: ImageHandlingAPI,
    val shapeApiImpl: ShapeApi,
    val fontManager: FontManager,
    val pageViewAPI: PageViewAPI
) {

    fun translate(dx: Float, dy: Float) {
        content.translate(dx, dy)
        // When both fields hold the same Canvas, the operation runs only once rather than twice.
        if (content != background) {
            background.translate(dx, dy)
        }
    }

    fun rotate(degrees: Float, px: Float, py: Float) {
        content.rotate(degrees, px, py)
        if (content != background) {
            background.rotate(degrees, px, py)
        }
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float) {
        content.clipRect(left, top, right, bottom)
        if (content != background) {
            background.clipRect(left, top, right, bottom)
        }
    }

    /**
     * Calls to save and restore must be paired, because each Canvas throws when restored past its
     * saves.
     */
    fun save() {
        content.save()
        if (content != background) {
            background.save()
        }
    }

    fun restore() {
        content.restore()
        if (content != background) {
            background.restore()
        }
    }
}
