/*
 * Holds a Word table cell's properties for conversion through kotlinx.serialization with xmlutil,
 * binding each field to a child element with the "w" prefix in the WordprocessingML main
 * namespace. Every field is nullable, so any of these child elements can be left out.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Width, vertical alignment and grid span have no default, so direct constructor calls must pass
 * them, even as null. Vertical merge, borders, margins and shading default to null.
 */
@Serializable
data class MSTableCellProperty(
    @XmlSerialName(value = "tcW", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTcW: MSNumVal?,
    @XmlSerialName(value = "vAlign", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msVAlign: MSValue?,
    @XmlSerialName(value = "gridSpan", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msGridSpan: MSValue?,
    @XmlSerialName(value = "vMerge", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msVMerge: MSVMerge? = null,
    @XmlSerialName(value = "tcBorders", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msBorders: MSBorders? = null,
    @XmlSerialName(value = "tcMar", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTcMar: MSTcMar? = null,
    @XmlSerialName(value = "shd", namespace =  "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msShd: MSShd? = null
)
