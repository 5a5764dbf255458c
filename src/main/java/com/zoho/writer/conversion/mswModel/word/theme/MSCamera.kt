/*
 * Models a DrawingML camera for xmlutil XML serialization, holding a preset name and a nested
 * rotation object, both bound to the DrawingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Neither property has a default, so decoding needs both values present.
 */
@Serializable
data class MSCamera(@XmlSerialName(value = "prst", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A") var prst:String,
                    @XmlSerialName(value = "rot", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msRot: MSRot
) {
}
