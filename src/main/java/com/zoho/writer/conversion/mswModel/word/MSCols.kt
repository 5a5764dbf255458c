/*
 * Models the WordprocessingML column-settings element for xmlutil serialization: equalWidth, space
 * and num are read and written as w-namespace attributes, while each col entry maps to an item in
 * a list of MSCol.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every value stays a raw string and is never parsed to a number or boolean here; when num or sep
 * is missing from the input, deserialization fills in "1" and "0", and a missing col list becomes
 * null rather than an empty list.
 */
@Serializable
data class MSCols(
    @XmlElement(false)
    @XmlSerialName(
        value = "equalWidth",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msEqualWidth: String?,
    @XmlElement(false)
    @XmlSerialName(
        value = "space",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msSpace: String?,
    @XmlElement(false)
    @XmlSerialName(
        value = "num",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msNum: String = "1",
    @XmlSerialName(
        value = "col",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msCol: List<MSCol>? = null,
    @XmlSerialName(
        value = "sep",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msSep: String = "0",
)
