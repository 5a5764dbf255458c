/*
 * Maps a WordprocessingML abstract numbering definition through kotlinx.serialization with
 * xmlutil, binding each property to a name in the main namespace under the w prefix. Every lvl
 * entry found is collected into msLvl in document order.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only styleLink and numStyleLink default to null, so input lacking them still decodes; the other
 * properties have no defaults.
 */
@Serializable
data class MSAbstractNum(
    @XmlSerialName("nsid", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msNsId: MSValue?,
    @XmlSerialName("multiLevelType", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msMultiLevelType: MSValue?,
    @XmlSerialName("lvl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msLvl: List<MSLvl>,
    @XmlSerialName("abstractNumId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msAbstractNumID: String?,
    @XmlSerialName("styleLink", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val styleLink: MSValue? = null,
    @XmlSerialName("numStyleLink", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val numStyleLink: MSValue? = null
)
