/*
 * Holds conversion helpers that report supported capabilities and build a drawing surface for
 * image output.
 */
package com.zoho.writer.conversion

import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage

// Placeholder: returns a fixed 10-byte array
fun decrypt(byteArray: ByteArray, password: String): ByteArray {
    return ByteArray(10)
}

fun canHandle(capability: Capability): Boolean {
    // DECRYPT and EMF_WMF are supported, while EQUATION and CHART return false.
    return capability == Capability.DECRYPT ||
            capability == Capability.EMF_WMF
}

fun emfToPng(
    byteArray: ByteArray,
    type: String,
): ByteArray {
    return ByteArray(10) // placeholder result
}

fun getGraphics(
    width: Int,
    height: Int,
): Pair<Graphics2D, BufferedImage> {
    // The Graphics2D is returned together with its ARGB backing image, so callers draw through one
    // and read pixels from the other, and the caller owns the graphics context.
    val baseImage = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    val g: Graphics2D = baseImage.createGraphics()
    // These quality-first hints turn on antialiasing, bicubic scaling and fractional font metrics.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY)
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
    g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON)
    return Pair(g, baseImage)
}
