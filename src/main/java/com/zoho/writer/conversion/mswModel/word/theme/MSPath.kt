/*
 * Maps a DrawingML path entry: its path value kept as raw text, plus a fillToRect child.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Neither property is nullable, so both need a value.
 */
@Serializable
data class MSPath (
        @XmlSerialName("path", "http://schemas.openxmlformats.org/drawingml/2006/main","A")
        var msPath: String,
        @XmlSerialName("fillToRect", "http://schemas.openxmlformats.org/drawingml/2006/main","a")
        var msFillToRect: MSFillToRect
)
