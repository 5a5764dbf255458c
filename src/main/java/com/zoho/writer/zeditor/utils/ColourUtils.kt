/*
 * Converts colour strings into Android colour ints. It accepts hex, rgb(), rgba(), "transparent"
 * and "none", plus theme references prefixed with zw that are looked up in the document's
 * defaults. Parsed results go into a shared map keyed by the input string. Theme references skip
 * the cache lookup, since their value depends on the document passed in. Anything unrecognised
 * yields the caller's default colour.
 */
package com.zoho.writer.zeditor.utils

import android.graphics.Color
import com.zoho.writer.zeditor.model.Doc
import kotlin.math.roundToInt

object ColourUtils {

    /**
     * Process-wide cache from input string to resolved colour, held in a plain HashMap with no
     * locking.
     */
    private val colorHash = HashMap<String, Int>()
    val regex = "[*]|[/]".toRegex()

    fun getColorFromString(doc: Doc?, actualColor: String, defaultColor: Int): Int {
        // null marks "not resolved yet" and is replaced by defaultColor at the end.
        var color: Int? = null
        if (actualColor == "transparent" || actualColor=="none") {
            color = Color.TRANSPARENT
        }
        else if (actualColor != "transparent" && actualColor != "none") {
            // Theme references are resolved again on every call; other strings are read from the
            // cache once stored.
            if (actualColor.startsWith("zw")||!colorHash.containsKey(actualColor)){
                if ("" != actualColor) {
                    if (actualColor.startsWith("#")) {
                        color = Color.parseColor(actualColor)
                    }  else if (actualColor.startsWith("rgba")){
                        // substring(5, length-1) strips "rgba(" and ")". For example, "rgba(10,
                        // 20, 30, 0.5)" gives r=10, g=20, b=30 and alpha 0.5*255=127.5, rounded to
                        // 128. This branch must come before the rgb check, because "rgba" also
                        // starts with "rgb".
                        val rgbdata = actualColor.substring(5, actualColor.length-1).trim().split(",")
                        val r = rgbdata[0].trim().toInt()
                        val g = rgbdata[1].trim().toInt()
                        val b = rgbdata[2].trim().toInt()
                        val opacity = (rgbdata[3].trim().toFloat()*255).roundToInt()
                        color = Color.argb(opacity,r,g,b)
                    }  else if(actualColor.startsWith("rgb"))  {
                        val rgbdata = actualColor.substring(4, actualColor.length-1).trim().split(",")
                        val r = rgbdata[0].trim().toInt()
                        val g = rgbdata[1].trim().toInt()
                        val b = rgbdata[2].trim().toInt()
                        color = Color.rgb(r,g,b)
                    } else if (actualColor.startsWith("zw")&&doc!=null) {
                        // The part before '*' or '/' names a colour in the document's theme
                        val newColor = actualColor.substring(2,actualColor.length)
                        val splitted = regex.split(newColor)
                        // For example, "zwabc/2" becomes "abc/2" and splits to the key "abc". The
                        // theme value must be in rgb(r, g, b) form, and a missing theme or colour
                        // object throws.
                        val value= doc.defaults.optJSONObject("theme")!!.optJSONObject("color")!!.optString(splitted[0])
                        val rgbdata = value.substring(4, value.length-1).trim().split(",")
                        val r = rgbdata[0].trim().toInt()
                        val g = rgbdata[1].trim().toInt()
                        val b = rgbdata[2].trim().toInt()
                        color = Color.rgb(r,g,b)
                    }
                }
                // Empty or unrecognised strings, and theme references with no doc, leave color
                // null; they are not cached, and the default is returned.
                if (color != null) {
                    colorHash.put(actualColor, color)
                }
            }
            else{
                color = colorHash[actualColor]!!
            }
        }
        return color ?: defaultColor
    }
    /**
     * With no doc, zw references and unrecognised strings resolve to black.
     */
    fun getColorFromString(actualColor: String): Int {
        return getColorFromString(null, actualColor, Color.BLACK)
    }
}
