/*
 * Holds an outer shadow read from or written to DrawingML theme XML through kotlinx.serialization
 * and xmlutil, keeping each measurement and flag as unparsed text, plus one nested sRGB colour.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only dir is nullable, so it alone can hold null; the colour is a full MSSrgbClr object rather
 * than text.
 */
@Serializable
data class MSOuterShdw (
        @XmlSerialName("blurRad", "http://schemas.openxmlformats.org/drawingml/2006/main","A")
        var blurRad: String,
        @XmlSerialName("dist", "http://schemas.openxmlformats.org/drawingml/2006/main","A")
        var dist: String,
        @XmlSerialName("dir", "http://schemas.openxmlformats.org/drawingml/2006/main","A")
        var dir: String?,
        @XmlSerialName("rotWithShape", "http://schemas.openxmlformats.org/drawingml/2006/main","A")
        var rotWithShape: String,
        @XmlSerialName("srgbClr", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
        var msSrgbClr: MSSrgbClr
)
