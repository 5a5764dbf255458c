/*
 * Turns colour strings (hex, rgb(), rgba(), and zw-prefixed theme keys read from a defaults JSON)
 * into Android colour ints, returning transparent for "transparent" or "none". Successful parses
 * go into a shared map keyed by the exact input, which later non-zw calls read first.
 */
package com.zoho.writer.editor.utils

import android.graphics.Color
import org.json.JSONObject
import kotlin.math.roundToInt

object ColourUtils {
    private val colorHash = HashMap<String,Int>()
    /**
     * Splits at any '*' or '/', so only the text before the first such character names the theme
     * colour.
     */
    val regex = "[*]|[/]".toRegex()

    fun getColorFromString(actualColor: String, defaultsJSON: JSONObject?): Int = getColorFromString(actualColor, Color.BLACK, defaultsJSON)

    fun getColorFromString(actualColor: String, defaultColor: Int, defaultsJSON: JSONObject?): Int {
        if(actualColor == "transparent" || actualColor == "none") return Color.TRANSPARENT
        // zw keys bypass the cache, so they always resolve against the JSON passed in.
        if(!actualColor.startsWith("zw") && colorHash.containsKey(actualColor)) {
            return colorHash[actualColor]!!
        }
        // null marks a colour that could not be parsed
        var color: Int? = null
        if ("" == actualColor) return defaultColor
        var colorString = actualColor
        if(colorString.startsWith("#")) color = Color.parseColor(colorString)
        else if(colorString.startsWith("rgba")) {
            // E.g. "rgba(255, 0, 0, 0.5)" leaves "255, 0, 0, 0.5"; alpha 0.5 × 255 = 127.5 rounds
            // to 128.
            colorString = colorString.substring(5,colorString.length-1).trim { it <= ' ' }
            var list = colorString.split(",")
            var red = list[0].trim { it <= ' ' }.toInt()
            var green = list[1].trim { it <= ' ' }.toInt()
            var blue = list[2].trim { it <= ' ' }.toInt()
            var alpha = (list[3].trim { it <= ' ' }.toFloat()*255).roundToInt()
            color = Color.argb(alpha,red,green,blue)
        }
        else if(colorString.startsWith("rgb")) {
            // This branch is tested after rgba, since "rgba..." also starts with "rgb".
            colorString = colorString.substring(4,colorString.length-1).trim { it <= ' ' }
            var list = colorString.split(",")
            var red = list[0].trim { it <= ' ' }.toInt()
            var green = list[1].trim { it <= ' ' }.toInt()
            var blue = list[2].trim { it <= ' ' }.toInt()
            color = Color.rgb(red,green,blue)
        }
        else if(colorString.startsWith("zw") && defaultsJSON != null) {
            // E.g. "zwprimary/2" gives the key "primary", which is looked up under theme.color and
            // read as rgb(r, g, b).
            var key = regex.split(colorString.substring(2,colorString.length))
            var colorValue = defaultsJSON.optJSONObject("theme").optJSONObject("color").optString(key[0])
            colorValue = colorValue.substring(4,colorValue.length-1).trim { it <= ' ' }
            var list = colorValue.split(",")
            var red = list[0].trim { it <= ' ' }.toInt()
            var green = list[1].trim { it <= ' ' }.toInt()
            var blue = list[2].trim { it <= ' ' }.toInt()
            color = Color.rgb(red,green,blue)
        }
        // Unrecognised input, or a zw key with no JSON, leaves null, so nothing is cached and the
        // default is returned.
        if(color != null) {
            colorHash[actualColor] = color
        }
        return color ?: defaultColor
    }
}
