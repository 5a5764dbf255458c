package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A group of Word shapes (wpg:wgp).
 */
@Serializable
@XmlSerialName("wgp", "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup", "wpg")
data class MSWgp(
    @XmlSerialName("wsp", "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", "wps") val msWps: List<MSWps>? = null,
)
