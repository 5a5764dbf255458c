/*
 * Maps one custom document property XML element: fmtid and pid are required attributes, name and
 * linkTarget are optional, and the nested value is held as an MSCustomValue.
 */
package com.zoho.writer.conversion.mswModel.docProps

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Empty namespace and prefix arguments keep this element and its attributes unqualified.
 */
@Serializable
@XmlSerialName("property", "", "")
data class MSCustomProperty(
    @XmlSerialName("fmtid", "", "")
    val formatId: String,
    @XmlSerialName("pid", "", "")
    val processId: String,
    @XmlSerialName("name", "", "")
    val name: String? = null,
    @XmlSerialName("linkTarget", "", "")
    val linkTarget : String? = null,
    @XmlValue
    @XmlSerialName("lpwstr", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes","vt")
    val custom : MSCustomValue? = null
)
