/*
 * Holds a graphic frame extension's optional URI string under an XML name in the
 * wordprocessingDrawing namespace, defaulting to null when absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSGraphicFrameExtension(
    @XmlSerialName(
        "wp",
        "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        "uri",
    )
    val msGraphicFrameExtensionURI: String? = null
)
