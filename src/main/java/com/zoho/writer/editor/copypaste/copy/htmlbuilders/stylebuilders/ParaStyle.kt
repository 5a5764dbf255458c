/*
 * Produces the inline CSS for a paragraph from its computed format. Direction, line height and
 * margin are always written. Alignment, background, indent, borders and radius are written only
 * when present. Padding comes only from border spacing and is "0px" on every side by default.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders

import com.zoho.writer.editor.copypaste.ZWParaComputedFormat

class ParaStyle(val format: ZWParaComputedFormat) {

    /**
     * Indexed by the numeric alignment code: 0 left, 1 center, 2 right, 3 justify. The code must
     * be in 0..3 or the lookup throws.
     */
    private var alignMap = arrayOf(
        "left",
        "center",
        "right",
        "justify"
    )

    val textAlign = format.al
    var direction = format.dir
    var lineHeight = format.ls
    /**
     * Margin shorthand in top, right, bottom, left order, taken from sb, mr, sa and ml.
     */
    var margins = "${format.sb} ${format.mr} ${format.sa} ${format.ml}"
    private var paddings = arrayOf("0px", "0px", "0px", "0px")
    val backgroundColor = format.bgc
    var textIndent = format.ti
    val borders = format.borders

    fun buildStyleString() : String {
        val paraStyleBuilder = StringBuilder()

        paraStyleBuilder.append("direction: $direction;")
        paraStyleBuilder.append("line-height: $lineHeight;")
        paraStyleBuilder.append("margin: $margins;")

        // Right-to-left paragraphs get no text-align declaration at all.
        if (textAlign != null && direction != "rtl")
            paraStyleBuilder.append("text-align: ${alignMap[textAlign]};")
        if (backgroundColor != null)
            paraStyleBuilder.append("background-color: $backgroundColor;")
        if (textIndent != null)
            paraStyleBuilder.append("text-indent: $textIndent;")
        if (borders != null) {
            val borderStyle = BorderStyle(borders)
            paraStyleBuilder.append(borderStyle.buildStylesCss())
            paddings = borderStyle.getPaddings()

            if (borders.borderRadius != null) {
                paraStyleBuilder.append("border-radius: ${borders.borderRadius?.topLeft}px ${borders.borderRadius?.topRight}px ${borders.borderRadius?.bottomRight}px ${borders.borderRadius?.bottomLeft}px;")
            }
        }

        // Without borders the padding stays "0px 0px 0px 0px".
        paraStyleBuilder.append("padding: ${paddings[0]} ${paddings[1]} ${paddings[2]} ${paddings[3]};")

        return paraStyleBuilder.toString()
    }
}
