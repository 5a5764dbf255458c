/*
 * Lists sixteen shape blend modes, each carrying its uppercase string code in value.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeBlendValues(val value: String) {
    Normal("NORMAL"),
    Multiply("MULTIPLY"),
    Screen("SCREEN"),
    Overlay("OVERLAY"),
    Darken("DARKEN"),
    Lighten("LIGHTEN"),
    /**
     * Multiword names map to underscore-separated codes, for example ColorDodge to COLOR_DODGE.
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
    Luminosity("LUMINOSITY");
}
