/*
 * Reads an XML choice element into optional vertical and horizontal image positions and a drawing,
 * each null when absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The positions use the wp drawing namespace, while the drawing uses the w main namespace.
 */
@Serializable
data class MSChoice(

    @XmlSerialName(
        "positionV", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        "wp"
    )
    val msPositionV: MSImagePosition? = null,

    @XmlSerialName(
        "positionH", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        "wp"
    )
    val msPositionH: MSImagePosition? = null,

    @XmlSerialName(
        "drawing", "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msDrawing: MSDrawing? = null,
)
