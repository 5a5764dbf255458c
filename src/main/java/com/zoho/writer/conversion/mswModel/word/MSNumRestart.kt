package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Specifies when the numbering should restart.
 * Maps to the <w:numRestart> element in OOXML.
 *
 * @param msVal  The restart behavior value.
 */
@Serializable
@XmlSerialName("numRestart", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSNumRestart(
    @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msVal : String
)
