/*
 * Abstract base for drawable nodes with a position and size that subclasses supply along with
 * draw. right, bottom and rectF are recomputed from left, top, width and height on every read, so
 * they follow later changes. Serialization goes through the custom serializer named on the class.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.RectF
import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable(with = EditorViewManager.Companion.ZWNodeNewSerializer::class)
abstract class ZWNode {
    open var zwClipRect: ZWClipRect? = null
    abstract fun draw(canvas : ZWCanvas, tp: ZWTextPaint)
    abstract var left: Float
    abstract var top: Float
    abstract var width: Float
    abstract var height: Float
    open var  viewId:String = ""
    /**
     * Example: left 10 with width 30 gives right 40.
     */
    val right: Float
        get() { return left + width }

    val bottom: Float
        get() { return top + height }

    /**
     * Each read builds a new RectF.
     */
    val rectF: RectF
        get() { return RectF(left, top, right, bottom) }

    private val watchers: ArrayList<ZWNodeWatcher> = ArrayList()

    /**
     * Each call appends, so repeated calls keep every watcher, including duplicates.
     */
    fun setWatcher(watcher: ZWNodeWatcher) {
        watchers.add(watcher)
    }
}
