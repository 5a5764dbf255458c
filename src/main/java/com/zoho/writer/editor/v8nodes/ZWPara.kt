/*
 * Holds a paragraph's text lines, keyed by string id, together with its image and other blocks,
 * and paints them onto a canvas in layers. draw makes three passes: non-image blocks and
 * behind-text images first, then every line, then the remaining images on top, so those images
 * cover the text. updateLineBorderStyle restyles one line found by its key.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.model.ImageType
import kotlinx.serialization.Serializable

@Serializable
open class ZWPara(override var width: Float, override var height: Float, override var top: Float, override var left: Float, var nodeId: String) : ZWNode() {
    private val lines = HashMap<String, ZWLine>()
    val images = ArrayList<@Serializable(with = EditorViewManager.Companion.ZWBlockSerializer::class) ZWBlock>()

    override var zwClipRect: ZWClipRect? = null

    /**
     * Scans every entry and restyles only the one whose key equals lineId, so an unknown id
     * changes nothing. Borders are always replaced, while the existing bgRect is kept when the
     * style carries none.
     */
    fun updateLineBorderStyle(lineId: String, style: ZWLine.Companion.Style) {
        lines.forEach {
            if (lineId == it.key) {
                it.value.borders = style.borders
                val bgRect = style.bgRect
                if (null != bgRect) {
                    it.value.bgRect = bgRect
                }
            }
        }
    }

    fun addLines(lines: java.util.ArrayList<ZWLine>) {

    }

    fun addImage(image: ZWBlock) {
        images.add(image)
    }

    fun addLine(line: ZWLine) {
    }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
        // Images placed behind the text are drawn first, other blocks draw themselves
        images.forEach {
            if (it is ZWImage) {
                if (it.imageType == ImageType.Behind) {
                    it.drawImage(canvas,tp)
                }
            } else {
                it.draw(canvas, tp)
            }
        }

        lines.forEach { line ->
            (line.value as ZWLine).draw(canvas, tp)
        }
        // Remaining images are drawn over the text
        images.forEach {
            if (it is ZWImage && it.imageType != ImageType.Behind) {
                it.drawImage(canvas,tp)
            }
        }
    }
}
