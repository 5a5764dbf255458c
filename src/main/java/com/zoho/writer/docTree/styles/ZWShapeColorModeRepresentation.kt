/*
 * Maps shape color models, including a default one, to uppercase string codes.
 */
package com.zoho.writer.docTree.styles

enum class ZWShapeColorModeRepresentation(val value: String) {
    DefaultColorModel("DEFAULT_COLOR_MODEL"),
    Rgb("RGB"),
    Hsb("HSB");
}
