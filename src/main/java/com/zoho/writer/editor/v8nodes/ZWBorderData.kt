/*
 * Immutable pair of rectangles and arcs describing a border's geometry.
 */
package com.zoho.writer.editor.v8nodes

import android.graphics.RectF

data class ZWBorderData(val points: List<RectF>, val zwArcs: List<ZWArc>)
