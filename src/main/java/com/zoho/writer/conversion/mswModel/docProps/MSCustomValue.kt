/*
 * Holds a property value element's text content, null by default.
 */
package com.zoho.writer.conversion.mswModel.docProps

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class MSCustomValue(
    @XmlValue
    val value : String? = null
)
