/*
 * Converts a border description into inline CSS text. One method writes the border declaration for
 * each side, and the other reads each side's spacing as a padding value. Callers append the border
 * text to their style string and use the padding array for their padding shorthand.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders

import com.zoho.writer.editor.copypaste.ZWBorders

class BorderStyle(val borders: ZWBorders) {

    /**
     * The array follows CSS shorthand order: top, right, bottom, left, so index 3 is left. A
     * missing side, or a side with no space, stays "0px".
     */
    fun getPaddings(): Array<String> {
        var padding = arrayOf("0px", "0px", "0px", "0px")

        if (borders.borderLeft != null)
            padding[3] = borders.borderLeft?.space ?: "0px"

        if (borders.borderRight != null)
            padding[1] = borders.borderRight?.space ?: "0px"

        if (borders.borderTop != null)
            padding[0] = borders.borderTop?.space ?: "0px"

        if (borders.borderBottom != null)
            padding[2] = borders.borderBottom?.space ?: "0px"

        return padding
    }

    fun buildStylesCss(defaultBorder: ZWBorders? = null): String {
        val borderBuilder = StringBuilder()
        // Any side these borders leave null is taken from the optional default borders. A side
        // missing from both produces no declaration.
        var left = borders.borderLeft ?: defaultBorder?.borderLeft
        var right = borders.borderRight ?: defaultBorder?.borderRight
        var top = borders.borderTop ?: defaultBorder?.borderTop
        var bottom = borders.borderBottom ?: defaultBorder?.borderBottom

        if(left != null) {
            val value = "${left?.width} ${left?.type} ${left?.color}"
            // Example: width "1px", type "solid" and color "#ccc" give "border-left: 1px solid
            // #ccc;". The side is dropped only when all three parts print as empty text.
            if(value.trim()!="")
                borderBuilder.append("border-left: $value;")
        }
        if(right != null) {
            val value = "${right?.width} ${right?.type} ${right?.color}"
                if(value.trim()!="")
            borderBuilder.append("border-right: $value;")
        }
        if(top != null) {
            val value = "${top?.width} ${top?.type} ${top?.color}"
                if(value.trim()!="")
            borderBuilder.append("border-top: $value;")
        }
        if(bottom != null) {
            val value = "${bottom?.width} ${bottom?.type} ${bottom?.color}"

            if(value.trim()!="")
            borderBuilder.append("border-bottom: $value;")
        }
        return borderBuilder.toString()
    }
}
