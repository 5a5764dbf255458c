/*
 * Serializable model with two required strings, w and h, each named in the DrawingML main
 * namespace under prefix A.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSBevelT(
        @XmlSerialName("w" , "http://schemas.openxmlformats.org/drawingml/2006/main" , "A")
        var w : String,
        @XmlSerialName("h" , "http://schemas.openxmlformats.org/drawingml/2006/main" , "A")
        var h : String,
)
