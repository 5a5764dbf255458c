/*
 * Models a w:lvlOverride entry for one numbering level: the w:ilvl index kept as raw text, an
 * optional w:startOverride value and an optional full w:lvl definition.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLvlOverride(
    @XmlSerialName(value = "ilvl", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val ilvl: String,
    @XmlSerialName(value = "startOverride", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val startOverride: MSValue?,
    @XmlSerialName(value = "lvl", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val lvl: MSLvl? = null,
)
