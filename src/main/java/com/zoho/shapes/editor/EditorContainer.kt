/*
 * A FrameLayout that hosts the editor's shape views and finds them by id. Each BaseShapeView added
 * through this addView overload gets a ShapeTouchListener reporting to the shared
 * ShapeEventListener, and a ShapeView also gets a placeholder before insertion. Lookup walks the
 * children depth-first, stepping into each GroupShapeView's inner container. Focus removal reaches
 * only direct shape children.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import java.util.ArrayList

class EditorContainer(
    context: Context,
    private val shapeEventListener: ShapeEventListener,
    private val iTalkToZoomView: ITalkToZoomView
) : FrameLayout(context) {

    init {
        // Turning off child and padding clipping lets shapes draw beyond their own bounds and this
        // container's padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Only calls that reach this two-argument overload get the touch listener and placeholder.
     */
    override fun addView(child: View, index: Int) {
        if (child is BaseShapeView) {
            child.setOnTouchListener(ShapeTouchListener(child, shapeEventListener))
            if (child is ShapeView) {
                child.addPlaceHolder()
            }
        }
        super.addView(child, index)
    }

    fun getShapeByID(shapeID: String): BaseShapeView? {
        val list = ArrayList<View>()
        for (pos in 0..childCount) {
            list.add(getChildAt(pos))
        }
        return getShapesByID(list, shapeID)
    }

    /**
     * Returns the first match in child order, or null. A group's descendants are searched before
     * the group's own id is compared, so a matching inner shape is returned ahead of the group.
     */
    private fun getShapesByID(shapes: ArrayList<View>, shapeID: String): BaseShapeView? {
        for (pos in shapes.indices) {
            val view = shapes[pos]
            if (view is BaseShapeView) {
                if (view is GroupShapeView) {
                    val list = ArrayList<View>()
                    // A group keeps its shapes inside its first child ViewGroup, not as direct
                    // children.
                    val groupShapeView = (view as ViewGroup).getChildAt(0) as ViewGroup
                    for (pos in 0..groupShapeView.childCount) {
                        list.add(groupShapeView.getChildAt(pos))
                    }
                    val shape = getShapesByID(list, shapeID)
                    if (shape != null) {
                        return shape
                    }
                }
                if (view.shapeId == shapeID) {
                    return view
                }
            }
        }
        return null
    }

    fun removeFocus() {
        (0..childCount - 1)
            .filter { getChildAt(it) is BaseShapeView }
            .map { getChildAt(it) as BaseShapeView }
            .forEach { it.removeFocus() }
    }

}
