/*
 * Declares mutable, nullable shape properties, mostly strings, shared by fallback shapes.
 */
package com.zoho.writer.conversion.mswModel.word

interface MSFallBackShapeCoreProps {
    /**
     * Implementers may leave any property null.
     */
    var id: String?
    var style: String?
    var wrapCoordinates: String?
    var coordinateSize: String?
    var coordinateOrigin: String?
    var hRef: String?
    var target: String?
    var title: String?
    var alternateText: String?
    var styleClass: String?
    var print: MSTrueFalse?
}
