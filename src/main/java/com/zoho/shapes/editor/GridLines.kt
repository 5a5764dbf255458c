/*
 * Collects guide lines from rectangles: each one adds its two edges and its centre on both axes,
 * keyed by offset, with the span the line covers.
 */
package com.zoho.shapes.editor

import java.util.TreeMap

class GridLines{
    /**
     * Sorted by offset. A repeated offset widens the stored span to cover both, e.g. add(10, 0, 5)
     * then add(10, 3, 8) leaves 10 → (0, 8).
     */
    class Line: TreeMap<Float, Pair<Float, Float>>() {
        fun add(offSet: Float, minVertex: Float, maxVertex: Float) {
            if (!containsKey(offSet)) {
                put(offSet, Pair(minVertex, maxVertex))
            } else {
                val minT = getValue(offSet).first
                val maxT = getValue(offSet).second
                put(offSet, Pair(minOf(minT, minVertex), maxOf(maxT, maxVertex)))
            }
        }

    }

    val cornerHLines = Line()
    val centerHLines = Line()
    val cornerVLines = Line()
    val centerVLines = Line()

    /**
     * For left 0, top 0, width 100, height 40: horizontal corner lines at 0 and 40 and a centre
     * line at 20, each spanning 0..100.
     */
    fun add(left: Float, top: Float, width: Float, height: Float) {
        cornerHLines.add(top, left, left + width)
        centerHLines.add(top + height / 2f, left, left + width)
        cornerHLines.add(top + height, left, left + width)
        cornerVLines.add(left, top, top + height)
        centerVLines.add(left + width / 2f, top, top + height)
        cornerVLines.add(left + width, top, top + height)
    }
}
