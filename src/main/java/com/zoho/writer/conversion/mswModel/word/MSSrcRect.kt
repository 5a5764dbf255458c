/*
 * Models a DrawingML source rectangle as four optional integers, l, r, t and b, which
 * kotlinx.serialization reads and writes as XML through xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * All four names are bound to the DrawingML main namespace with the prefix a.
 */
@Serializable
data class MSSrcRect (
    @XmlSerialName("l", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
    val l: Int?,
    @XmlSerialName("r", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
    val r: Int?,
    @XmlSerialName("t", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
    val t: Int?,
    @XmlSerialName("b", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
    val b: Int?
)
