/*
 * Turns a text run's format into an inline CSS style string. Each format value is copied into a
 * field when the object is built. buildStylesString appends one declaration per non-null field in
 * a fixed order, so unset values leave no trace in the output.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders

import com.zoho.writer.editor.copypaste.ZWTextFormat

class TextStyle(format: ZWTextFormat) {

    var fontFamily = format.ff
    var fontWeight = format.fw
    var fontStyle = format.fs
    val foregroundColor = format.fgc
    var textDecoration = format.td
    var verticalAlign = format.va
    val backgroundColor = format.bgc
    var letterSpacing = format.cs
    /**
     * A bare size gets a point unit, for example 12 becomes "12pt"; without a size no font-size is
     * written.
     */
    var fontSize = if (format.size != null)  "${format.size}pt" else null

    /**
     * Builds style attributes from TextFormat
     * and concatenates it to form style string attribute
     */
    fun buildStylesString(): String {
        val stylesString = StringBuilder("")
        fontFamily?.let{
           stylesString.append("font-family: $it;")
        }

        fontStyle?.let {
            stylesString.append("font-style: $it;")
        }

        foregroundColor?.let{
            stylesString.append("color: $it;")
        }

        fontWeight?.let {
            stylesString.append("font-weight: $it;")
        }

        fontSize?.let{
            stylesString.append("font-size: $it;")
        }

        textDecoration?.let{
            stylesString.append("text-decoration: $it;")
        }

        verticalAlign?.let{
            stylesString.append("vertical-align: $it;")
        }

        // A transparent background is left out, since it adds nothing to the output.
        if(backgroundColor != null && backgroundColor != "transparent") {
            stylesString.append("background-color: $backgroundColor;")
        }

        letterSpacing?.let{
            stylesString.append("letter-spacing: $it;")
        }
        return stylesString.toString()
    }
}
