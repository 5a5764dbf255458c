package com.zoho.writer.conversion.mswModel.word

/**
 * The fill and stroke attributes of a VML shape, beside the core ones of MSFallBackShapeCoreProps.
 */
interface MSFallBackShapeAllAttributes {
    var chromakey: String?
    var filled: MSTrueFalse?
    var fillcolor: String?
    var opacity: String?
    var stroked: MSTrueFalse?
    var strokeColor: String?
    var strokeWeight: String?
    var insetPen: MSTrueFalse?
}
