/*
 * Holds the position, size and section type of a header or footer section node, lets another
 * instance overwrite that geometry, and tracks text box ids that are kept out of serialization.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.state.ZWSectionType
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ZWHeaderFooter(override var left: Float, override var top: Float, override var width: Float,
                     override var height: Float, override var sectionType: ZWSectionType, val groupId: String = "") : ZWSectionNew() {

    /**
     * Excluded from serialization, so it starts empty after decoding; a copy-on-write set allows
     * reads while other threads add ids.
     */
    @Transient
    val textBoxIds = CopyOnWriteArraySet<String>()


    /**
     * Copies only the four geometry values; sectionType, groupId and textBoxIds are left
     * unchanged.
     */
    fun update(zwHeaderFooter: ZWHeaderFooter) {
        this.left = zwHeaderFooter.left
        this.top = zwHeaderFooter.top
        this.width = zwHeaderFooter.width
        this.height = zwHeaderFooter.height
    }

    /**
     * Draws nothing.
     */
    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {
    }
}
