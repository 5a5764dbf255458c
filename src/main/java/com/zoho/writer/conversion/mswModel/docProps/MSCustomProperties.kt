package com.zoho.writer.conversion.mswModel.docProps

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The root and its children use the custom-properties namespace; missing
 * properties give null.
 */
@Serializable
@XmlSerialName(value = "Properties", prefix = "", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties")
data class MSCustomProperties(
    @XmlSerialName(value = "property", prefix = "", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties")
    val msCustomProperty: List<MSCustomProperty>? = null
)
