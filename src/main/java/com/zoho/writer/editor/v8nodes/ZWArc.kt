package com.zoho.writer.editor.v8nodes

import android.graphics.RectF

/**
 * One rounded corner's share of a border: the arc of the oval in rectF from startAngle. Two
 * borders meet at a corner, so each draws half of its quarter circle (45 degrees).
 */
data class ZWArc(val rectF: RectF, val startAngle: Float, val sweepAngle: Float = 45f)
