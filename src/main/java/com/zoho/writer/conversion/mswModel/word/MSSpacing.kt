/*
 * Holds the attributes of a WordprocessingML paragraph spacing element in the w namespace, read
 * and written through kotlinx.serialization with xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Line, lineRule and after have no defaults and must be passed even when null, while the other
 * three default to null; numeric attributes parse as Double, and rule and autospacing values stay
 * raw strings.
 */
@Serializable
data class MSSpacing(
    @XmlSerialName("line", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msLine: Double?,
    @XmlSerialName("lineRule", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msLineRule: String?,
    @XmlSerialName("after", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msAfter: Double?,
    @XmlSerialName("before", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msBefore: Double? = null,
    @XmlSerialName("beforeAutospacing", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msBeforeAutoSpacing: String? = null,
    @XmlSerialName("afterAutospacing", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msAfterAutoSpacing: String? = null
)
