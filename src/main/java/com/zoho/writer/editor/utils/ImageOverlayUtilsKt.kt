package com.zoho.writer.editor.utils

import kotlin.Pair
import kotlin.math.cos
import kotlin.math.sin

/**
 * theta is in radians here, unlike the degree-based helpers. Example: width 100 resized to 200
 * gives a scale of 2 and dx = (2 - 1) * 100 / 2 = 50, half the size change, which is then rotated
 * by -theta.
 */
fun calculateNewCenter(
    cx: Float,
    cy: Float,
    theta: Float,
    originalHeight: Float,
    originalWidth: Float,
    resizedWidth: Float,
    resizedHeight: Float
): Pair<Float, Float> {
    val cosTheta = cos(-theta.toDouble()).toFloat()
    val sinTheta = sin(-theta.toDouble()).toFloat()


    val scaleFactor = calculateScaleFactor(originalWidth, originalHeight, resizedWidth, resizedHeight)

    val dx = (scaleFactor.first - 1) * originalWidth / 2
    val dy = (scaleFactor.second - 1) * originalHeight / 2

    // Apply the rotation matrix
    val newCx = cx + dx * cosTheta - dy * sinTheta
    val newCy = cy + dx * sinTheta + dy * cosTheta

    return Pair(newCx, newCy)
}

/**
 * Float division, so a zero original size gives Infinity or NaN instead of throwing.
 */
fun calculateScaleFactor(
    originalWidth: Float,
    originalHeight: Float,
    resizedWidth: Float,
    resizedHeight: Float
): Pair<Float, Float> {
    val scaleX = (resizedWidth / originalWidth)
    val scaleY = (resizedHeight / originalHeight)

    return Pair(scaleX, scaleY)
}
