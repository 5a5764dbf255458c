/*
 * Models one Default entry of an OPC content-types part, pairing a file extension with the content
 * type used for files ending in it.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both values carry the content-types namespace with an empty prefix, so they are written
 * unprefixed.
 */
@Serializable
data class MSDefault(@XmlSerialName(value="ContentType",namespace="http://schemas.openxmlformats.org/package/2006/content-types",prefix="") val msContentType: String,
                @XmlSerialName(value="Extension",namespace="http://schemas.openxmlformats.org/package/2006/content-types",prefix="") val msExtension: String)
