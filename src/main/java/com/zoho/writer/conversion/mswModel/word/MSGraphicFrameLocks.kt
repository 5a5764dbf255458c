package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Locks of a graphic frame (a:graphicFrameLocks).
 */
@Serializable
data class MSGraphicFrameLocks(
    @XmlElement(false) @XmlSerialName("noChangeAspect", "", "") val noChangeAspect: String? = null,
)
