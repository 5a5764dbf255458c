/*
 * Maps the table property block of a WordprocessingML document to and from Kotlin through
 * kotlinx.serialization with the xmlutil XML format. Each constructor property is bound to one
 * child element in the main WordprocessingML namespace under the "w" prefix, and an absent element
 * corresponds to a null property.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Style, width and look come first and have no default, so every constructor call must pass them,
 * even as null; the remaining seven properties default to null and can be left out.
 */
@Serializable
data class MSTableProperty(
    @XmlSerialName("tblStyle", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableStyle: MSValue?,
    @XmlSerialName("tblW", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableW: MSNumVal?,
    @XmlSerialName("tblLook", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableLook: MSTblLook?,
    @XmlSerialName("tblInd", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableInd: MSNumVal? = null,
    @XmlSerialName("jc", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msJc: MSValue? = null,
    @XmlSerialName("tblLayout", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableLayout: MSTableLayout? = null,
    @XmlSerialName("tblCellMar", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableCellMar: MSTableCellMar? = null,
    @XmlSerialName("tblBorders", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableBorders: MSBorders? = null,
    @XmlSerialName(
        "shd",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msShd: MSShd? = null,
    @XmlSerialName(
        "bidiVisual",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msTableBidirectionalVisual: MSValue? = null
)
