/*
 * Maps a DrawingML blipFill for xmlutil serialization: one required blip with optional srcRect and
 * stretch children.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * All three properties are bound to the DrawingML main namespace with prefix a; only msBlip is
 * non-nullable.
 */
@Serializable
data class MSBlipFill(
    @XmlSerialName("blip", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    val msBlip: MSBlip,
    @XmlSerialName("srcRect", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    val msSrcRect: MSSrcRect?,
    @XmlSerialName("stretch", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    val msStretch: MSStretch?
) {
}
