package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.editor.perceiver.BBoxEventListener

class BboxContainer(
    context: Context,
    private val snapVolume: Float,
    private val bBoxEventListener: BBoxEventListener
) : FrameLayout(context) {

    private val hPaint: Paint = Paint()
    private val vPaint: Paint = Paint()
    /**
     * Each entry is (fixed coordinate, (start, end)). For horizontal lines, first is y and the
     * range runs along x. Vertical lines swap the axes.
     */
    private val hLines: ArrayList<Pair<Float, Pair<Float, Float>>> = ArrayList()
    private val vLines: ArrayList<Pair<Float, Pair<Float, Float>>> = ArrayList()

    init {
        // FrameLayout skips onDraw by default. Without this, the snap guides would never appear.
        setWillNotDraw(false)
        hPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            alpha = 0xff
            color = Color.parseColor("#001489")
        }
        vPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            alpha = 0xff
            color = Color.parseColor("#001489")
        }
    }

    /**
     * Only these two types get the "BBox_" tag and the listener, and getBboxByID relies on that
     * tag. Other children are added untagged.
     */
    override fun addView(child: View, index: Int) {
        if (child is BBoxShapeView) {
            child.tag = "BBox_" + child.shapeID
            child.setbBoxEventListener(bBoxEventListener)
        } else if (child is BBoxConnectorView) {
            child.tag = "BBox_" + child.shapeID
            child.setBBoxEventListener(bBoxEventListener)
        }
        super.addView(child, index)
    }

    /**
     * Gets the BBox by its shape ID
     *
     * @param shapeID ID of the shape whose BBox is looked up
     * @return BBoxView ref or null
     */
    fun getBboxByID(shapeID: String): BBoxView? {
        // If two boxes share a shape ID, the one at the lower child index is returned.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag.equals("BBox_" + shapeID)) return child as BBoxView
        }
        return null
    }

    /**
     * Sets the lines snapped (y axis) by the shape when it is being dragged and also invalidates the {@code onDraw}
     *
     * @param snappedVGrids GridLines that needs to be drawn
     */
    fun setVGrid(snappedVGrids: List<Pair<Float, Pair<Float, Float>>>) {
        // Replaces the whole set rather than appending, so guides from an earlier snap don't
        // linger.
        vLines.clear()
        vLines.addAll(snappedVGrids)
        invalidate()
    }

    /**
     * Sets the lines snapped (x axis) by the shape when it is being dragged and also invalidates the {@code onDraw}
     *
     * @param snappedHGrids GridLines that needs to be drawn
     */
    fun setHGrid(snappedHGrids: List<Pair<Float, Pair<Float, Float>>>) {
        hLines.clear()
        hLines.addAll(snappedHGrids)
        invalidate()
    }

     fun hideVGrid() {
        vLines.clear()
        invalidate()
    }

     fun hideHGrid() {
        hLines.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        for (hl in hLines) {
            // Each guide is drawn snapVolume past both ends. For example, a range of 100..200 with
            // snapVolume 8 is drawn from 92 to 208.
            canvas?.drawLine(hl.second.first - snapVolume, hl.first, hl.second.second + snapVolume, hl.first, hPaint)
        }
        for (vl in vLines) {
            canvas?.drawLine(vl.first, vl.second.first - snapVolume, vl.first, vl.second.second + snapVolume, vPaint)
        }
        // Children are drawn after onDraw, so bounding boxes paint over the guides.
        super.onDraw(canvas)
    }

}
