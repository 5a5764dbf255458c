/*
 * Maps the root Types element of an OPC content-types part, with its Default and Override child
 * lists, all in the package content-types namespace, for kotlinx XML serialization.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Neither list has a default value, so code constructing an instance must pass both, even if one
 * is empty.
 */
@Serializable
@XmlSerialName("Types",prefix = "", namespace = "http://schemas.openxmlformats.org/package/2006/content-types")
data class MSTypes(
    @XmlSerialName("Default",prefix = "", namespace = "http://schemas.openxmlformats.org/package/2006/content-types")
    val msDefault: List<MSDefault>,
    @XmlSerialName("Override",prefix = "", namespace = "http://schemas.openxmlformats.org/package/2006/content-types")
    val msOverride: List<MSOverride>
)
