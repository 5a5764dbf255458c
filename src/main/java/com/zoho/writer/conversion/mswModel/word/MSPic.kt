/*
 * Models the picture part of a drawing decoded from pic:pic, keeping only its blip fill and
 * exposing it through a read-only property.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A picture of a drawing (pic:pic).
 */
@Serializable
data class MSPic(
    @XmlSerialName("blipFill", "http://schemas.openxmlformats.org/drawingml/2006/picture", "pic") val msBlipFillValue: MSBlipFill? = null,
) {
    /**
     * Getter with no backing field, so kotlinx.serialization skips it; it always returns whatever
     * msBlipFillValue decoded to, including null when blipFill is absent.
     */
    val msBlipFill: MSBlipFill? get() = msBlipFillValue
}
