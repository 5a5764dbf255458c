/*
 * Models a WordprocessingML drop-down list as its listEntry values, for XML serialization with
 * xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The list defaults to null, so an element with no entries still decodes.
 */
@Serializable
data class MSDDList(
    @XmlSerialName("listEntry", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val listEntries: List<MSValue>? = null
)
