/*
 * Models one table style property entry of a WordprocessingML document, pairing a type string with
 * optional run, paragraph, cell and table property groups, all bound to the main namespace under
 * prefix w.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Because type is a plain string without an element annotation, xmlutil serializes it as an
 * attribute, while the nested property groups become child elements such as w:rPr and w:tcPr.
 */
@Serializable
data class MsTableStyleProperty(
    @XmlSerialName("type", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val type: String?,
    @XmlSerialName("rPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msRunProperty: MSRunProperty? = null,
    @XmlSerialName("pPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msParagraphProperty: MSParagraphProperty?,
    @XmlSerialName("tcPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val tableCellProperty: MSTableCellProperty? = null,
    @XmlSerialName("tblPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableProperty: MSTableProperty? = null
)
