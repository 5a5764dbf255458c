/*
 * Turns a colour, given as hex or as a theme name with optional shade and tint, into a single
 * string.
 */
package com.zoho.writer.utils

import com.github.ajalt.colormath.model.RGB
import com.zoho.writer.conversion.hexToDecimal

data class Color(
    val hexColor: String?=null,
    val themeName: String?=null,
    val themeShade: String?=null,
    val themeTint: String?=null
) {
    fun toZWColor(): String {
        // Starts from black, so a null or "auto" hex with no theme name yields "rgb(0,0,0)".
        var zwColor = RGB("#000000").toRgbString()
        if (hexColor != null && hexColor != "auto"){
            zwColor = if (hexColor.length > 7){
                // Longer hex is cut to "#RRGGBB", so "#FF000080" gives "rgb(255,0,0)".
                RGB(hexColor.substring(0, 7)).toRgbString()
            } else {
                RGB(hexColor).toRgbString()
            }
        }

        if (themeName != null) {
            // A theme name replaces any hex result: "text1" gives "zwdark1", "accent1" gives
            // "zwaccent1".
            zwColor = when (themeName) {
                "text1" -> "zwdark1"
                "text2" -> "zwdark2"
                "hyperlink" -> "zwhlink"
                "background1" -> "zwlight1"
                "background2" -> "zwlight2"
                else -> "zw$themeName"
            }
        }

        if (themeShade != null) {
            // Shade is appended after "*" and tint after "/", each converted by hexToDecimal.
            zwColor += "*" + themeShade.hexToDecimal()
        }

        if (themeTint != null) {
            zwColor += "/" + themeTint.hexToDecimal()
        }
        return zwColor
    }
}
