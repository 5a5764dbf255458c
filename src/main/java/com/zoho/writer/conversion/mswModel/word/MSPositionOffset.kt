/*
 * Reads an element's text content as a single Int through XmlValue.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class MSPositionOffset(
    @XmlValue
    val value: Int
)
