package com.zoho.writer.utils

import com.github.ajalt.colormath.model.RGB

object ColorUtil {
    const val rgbBlack = "rgb(0,0,0)"
    const val rgbWhite = "rgb(255,255,255)"
    /**
     * Any exception thrown while parsing, not only a format error, gives rgbBlack.
     */
    fun hexToRgb(hexColor: String): String {
        var rgbColor = rgbBlack
        try {
            val rgb = RGB(hexColor)
            rgbColor = rgb.toRgbString()
        } catch (e: Exception) {
            // An unparsable color falls back to black
        }
        return rgbColor;
    }
}

/**
 * The colour as the documents write it: "rgb(r,g,b)", 0-255 each, no spaces.
 */
fun RGB.toRgbString(): String = "rgb($redInt,$greenInt,$blueInt)"
