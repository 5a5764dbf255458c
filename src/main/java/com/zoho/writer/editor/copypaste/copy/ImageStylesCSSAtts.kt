/*
 * Collects standard CSS property names as string constants, so image and shape styles written into
 * copied HTML use one spelling; each value is the literal property name, for example OBJECT_FIT is
 * "object-fit".
 */
package com.zoho.writer.editor.copypaste.copy

/** The list of stylesCSS attributes used for copying the image/shape elements to html*/
object ImageStylesCSSAtts {
    const val WIDTH = "width"
    const val HEIGHT = "height"
    const val OPACITY = "opacity"
    const val ROTATE = "rotate"
    const val TRANSFORM = "transform"
    const val FLOAT = "float"
    const val MARGIN = "margin"
    const val OBJECT_FIT = "object-fit"
    const val BACKGROUND_IMAGE = "background-image"
    const val BACKGROUND_COLOR = "background-color"
    const val PADDING = "padding"
    const val PADDING_LEFT = "padding-left"
    const val PADDING_RIGHT = "padding-right"
    const val PADDING_TOP = "padding-top"
    const val PADDING_BOTTOM = "padding-bottom"
}
