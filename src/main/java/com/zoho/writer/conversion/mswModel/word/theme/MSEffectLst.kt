/*
 * Models a DrawingML effect list for xmlutil XML serialization, holding one optional outer shadow.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each instance wraps at most one outer shadow, and null stands for a list without one.
 */
@Serializable
data class MSEffectLst(
    @XmlSerialName(value = "outerShdw", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msOuterShdw: MSOuterShdw?
) {
}
