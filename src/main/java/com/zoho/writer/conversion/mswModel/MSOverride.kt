/*
 * Models one Override entry of an OPC content-types part, giving a single named part a content
 * type in place of its extension default.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The part name and content type use the same namespace and empty prefix as the Default entry.
 */
@Serializable
data class MSOverride(@XmlSerialName(value="ContentType",namespace="http://schemas.openxmlformats.org/package/2006/content-types",prefix="") val msContentType: String,
                      @XmlSerialName(value="PartName",namespace="http://schemas.openxmlformats.org/package/2006/content-types",prefix="") val msPartName: String)
