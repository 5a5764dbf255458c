/*
 * Describes a DrawingML transform for XML serialization, holding an optional rotation plus offset
 * and extent children named in the main DrawingML namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only rotate has a default, so Kotlin callers must pass msOff and msExt explicitly, even when
 * null.
 */
@Serializable
data class MSXfrm(
    @XmlSerialName(value = "rot", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    val rotate: Int? = null,
    @XmlSerialName(value = "off", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    val msOff: MSOff?,
    @XmlSerialName(value = "ext", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    val msExt: MSExt?
)
