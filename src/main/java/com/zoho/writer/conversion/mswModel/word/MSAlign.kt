/*
 * Holds one alignment string, read from the element's text content through @XmlValue(true).
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class MSAlign(
    @XmlValue(true)
    val value: String
)
