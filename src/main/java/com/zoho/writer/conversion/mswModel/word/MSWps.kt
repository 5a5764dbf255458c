package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A Word shape (wps:wsp) of a drawing.
 */
@Serializable
@XmlSerialName("wsp", "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", "wps")
data class MSWps(
    @XmlSerialName("cNvSpPr", "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", "wps") val cNvSpPr: MSShapeNonVisualProps? = null,
    @XmlSerialName("txbx", "http://schemas.microsoft.com/office/word/2010/wordprocessingShape", "wps") val msTextBox: MSTextBox? = null,
)
