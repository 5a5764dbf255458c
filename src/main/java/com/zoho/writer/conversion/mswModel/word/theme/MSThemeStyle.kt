/*
 * Groups the four DrawingML style references (line, fill, effect, font), each decoded into the
 * same MSThemeRef shape with its idx and optional scheme colour.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * All four references are non-null and have no defaults, so decoding fails when any of them is
 * absent; the declaration order sets the serialized child order.
 */
@Serializable
data class MSThemeStyle(
    @XmlSerialName(value = "lnRef", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msLnRef: MSThemeRef,
    @XmlSerialName(value = "fillRef", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msFillRef: MSThemeRef,
    @XmlSerialName(value = "effectRef", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msEffectRef: MSThemeRef,
    @XmlSerialName(value = "fontRef", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a") var msFontRef: MSThemeRef
)
