/*
 * Builds the inline CSS for an image from its format. Opacity, shape fit, borders and corner
 * radius, rotation, floating, padding, margin and background colour are appended as declarations
 * in that fixed order. Padding is assembled in two passes: first from the border spacing, then
 * from explicit per-side values. It is written once as a shorthand.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders

import com.zoho.writer.editor.copypaste.ZWImageFormat

class ImageStyle(val format: ZWImageFormat, val bgimg: String) {

    val opacity = format.op
    val borders = format.borders
    private var paddings = arrayOf("0px", "0px", "0px", "0px")
    val rotation = format.rotation
    /**
     * Margin shorthand in top, right, bottom, left order. It is fixed when the object is created.
     */
    val margins = "${format.mt} ${format.mr} ${format.mb} ${format.ml}"

    fun buildStylesString(): String {

        val imageStyleBuilder = StringBuilder()

        if(opacity != null)
            // Opacity is held as a percentage, so 50 becomes "opacity: 0.5;".
            imageStyleBuilder.append("opacity: ${opacity / 100.0};")

        if(format.shapeData != null){
            imageStyleBuilder.append("object-fit: cover;")
        }

        if (borders != null) {
            val borderStyle = BorderStyle(borders)
            imageStyleBuilder.append(borderStyle.buildStylesCss())
            paddings = borderStyle.getPaddings()

            if (borders.borderRadius != null) {
                // Radius values are written in pixels, in the CSS order top-left, top-right,
                // bottom-right, bottom-left.
                imageStyleBuilder.append("border-radius: ${borders.borderRadius?.topLeft}px ${borders.borderRadius?.topRight}px ${borders.borderRadius?.bottomRight}px ${borders.borderRadius?.bottomLeft}px;")
            }

        }
        // Explicit per-side paddings override the border spacing one side at a time. The index
        // order is top, right, bottom, left.
        if (format.pt != null)
            paddings[0] = format.pt!!
        if (format.pr != null)
            paddings[1] = format.pr!!
        if (format.pb != null)
            paddings[2] = format.pb!!
        if (format.pl != null)
            paddings[3] = format.pl!!

        if (rotation != null) {
            imageStyleBuilder.append("transform: rotate(${rotation}deg); ")
        }

        // A float declaration is written only for floating images with square wrapping and a
        // non-empty horizontal alignment value.
        if (format.renderType == "float") {
            if (format.wrapType == "square") {
                if (format.positionH != null) {
                    if (format.positionH?.alignVal != null && format.positionH?.alignVal != "") {
                        imageStyleBuilder.append("float: ${format.positionH?.alignVal};")
                    }
                }
            }
        }
        imageStyleBuilder.append("padding: ${paddings[0]} ${paddings[1]} ${paddings[2]} ${paddings[3]};")
        imageStyleBuilder.append("margin: $margins;")
        val bgc = format.bgc
        if (bgc != null)
            imageStyleBuilder.append("background-color: ${bgc};")

        return imageStyleBuilder.toString()
    }
}
