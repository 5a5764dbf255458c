/*
 * Declares the nullable type, width and shadow settings that border classes implement.
 */
package com.zoho.writer.conversion.mswModel.word

interface MSFallBackShapeBorderProps {
    var type: MSFallBackShapeBorderType?
    var width: Int?
    var shadow: MSTrueFalse?
}
