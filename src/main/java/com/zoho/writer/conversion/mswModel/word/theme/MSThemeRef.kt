/*
 * Maps a DrawingML theme reference element: an idx value plus an optional scheme colour child,
 * serialized through xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * idx is required, but msSchemeClr is nullable, so a reference without a schemeClr child still
 * deserializes.
 */
@Serializable
data class MSThemeRef(
    @XmlSerialName(value = "idx", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A") var idx: String,
    @XmlSerialName(value = "schemeClr", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msSchemeClr: MSSchemeClr?,
)
