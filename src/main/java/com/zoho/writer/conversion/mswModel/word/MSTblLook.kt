/*
 * Models the table look settings of a WordprocessingML table for xmlutil serialization, with each
 * property bound to a w-prefixed name in the main namespace. The w:val text is required, while the
 * six row, column and banding flags are optional and become null when absent from the source XML.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The flags stay as raw strings rather than booleans, so whatever text the source carries, such as
 * 1 or true, reaches callers unparsed and must be interpreted by them.
 */
@Serializable
data class MSTblLook(

    @XmlSerialName(value = "val", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val value: String,

    @XmlSerialName(value = "firstRow" , namespace= "http://schemas.openxmlformats.org/wordprocessingml/2006/main" , prefix = "w")
    val firstRow: String? = null,

    @XmlSerialName(value = "lastRow" , namespace= "http://schemas.openxmlformats.org/wordprocessingml/2006/main" , prefix = "w")
    val lastRow: String? = null,

    @XmlSerialName(value = "firstColumn" , namespace= "http://schemas.openxmlformats.org/wordprocessingml/2006/main" , prefix = "w")
    val firstColumn: String? = null,

    @XmlSerialName(value = "lastColumn" , namespace= "http://schemas.openxmlformats.org/wordprocessingml/2006/main" , prefix = "w")
    val lastColumn: String? = null,

    @XmlSerialName(value = "noHBand", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val noHBand: String? = null,

    @XmlSerialName(value = "noVBand" , namespace= "http://schemas.openxmlformats.org/wordprocessingml/2006/main" , prefix = "w")
    val noVBand: String? = null
)
