package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A box of four optional sides; empty boxes (a:avLst, a:fillRect) decode with all sides null.
 */
@Serializable
data class MSPBdr(
    @XmlSerialName("top", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msTop: MSBorderValue? = null,
    @XmlSerialName("left", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLeft: MSBorderValue? = null,
    @XmlSerialName("bottom", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msBottom: MSBorderValue? = null,
    @XmlSerialName("right", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRight: MSBorderValue? = null,
)
