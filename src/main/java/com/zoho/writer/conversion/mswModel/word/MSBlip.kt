/*
 * Maps a DrawingML blip for xmlutil serialization, keeping the image reference and an optional
 * alpha modifier.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msEmbed uses the relationships namespace (prefix r); msAlphaModFix uses DrawingML main (prefix
 * a).
 */
@Serializable
data class MSBlip(
    @XmlSerialName("alphaModFix", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    val msAlphaModFix: MSAlphaModFix?,

    @XmlSerialName("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "r")
    val msEmbed: String,

) {

}
