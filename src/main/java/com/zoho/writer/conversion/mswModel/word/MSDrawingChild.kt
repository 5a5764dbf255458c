/*
 * Common contract for the drawing children that MSDrawing decodes polymorphically: document
 * properties, graphic, extent, effect extent and spacing distances.
 */
package com.zoho.writer.conversion.mswModel.word

interface MSDrawingChild {
    val msDocProp: MSDocProp
    val msNonVisualGraphicProperty: MSDrawingMLNonVisualGraphicProperty?
    var msGraphic: MSGraphic
    /**
     * Graphic, extent and the four distances are var, so implementers must allow reassignment.
     */
    var msExtent: MSExtent
    val msEffectExtent: MSEffectExtent?
    var msDistR: Long?
    var msDistL: Long?
    var msDistB: Long?
    var msDistT: Long?
    val msAlternateContent: List<MSAlternateContent>?
}
