/*
 * Describes a drawing's top-and-bottom text wrapping for XML serialization, with an effect extent
 * and top and bottom distances that each default to null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSWrapTopAndBottom(
    @XmlSerialName(value ="effectExtent", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msEffectExtent: MSEffectExtent? = null,
    val msDistT: MSDistanceTop? = null,
    val msDistB: MSDistanceBottom? = null
)
