/*
 * Lists blend modes for shape fills, each paired with the upper snake case string held in its
 * value property.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeFillBendType(val value: String) {
    Normal("NORMAL"),
    Multiply("MULTIPLY"),
    Screen("SCREEN"),
    Overlay("OVERLAY"),
    Darken("DARKEN"),
    Lighten("LIGHTEN"),
    /**
     * Multi-word names map to underscore-separated strings, for example ColorDodge to COLOR_DODGE.
     */
    ColorDodge("COLOR_DODGE"),
    ColorBurn("COLOR_BURN"),
    SoftLight("SOFT_LIGHT"),
    HardLight("HARD_LIGHT"),
    Difference("DIFFERENCE"),
    Exclusion("EXCLUSION"),
    Hue("HUE"),
    Saturation("SATURATION"),
    Color("COLOR"),
    Luminosity("LUMINOSITY")
}
