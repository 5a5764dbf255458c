/*
 * Holds the attributes of an image element, read from and written to XML through
 * kotlinx.serialization with the xmlutil format. Each property maps to one attribute under the "r"
 * prefix and the same relationships namespace URI, so the prefix and namespace come from the
 * annotations rather than the property names.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * An attribute absent from the input takes the property's default: crop edges and black level "0",
 * gain and gamma "1", grayscale and bilevel False, src null. Numbers stay as raw strings and are
 * not parsed here, and every property is nullable.
 */
@Serializable
data class MSImageAttributes(
    @XmlSerialName(value = "src", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val src: String? = null,
    @XmlSerialName(value = "cropleft", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val cropLeft:String? = "0",
    @XmlSerialName(value = "croptop", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val cropTop:String? = "0",
    @XmlSerialName(value = "cropbottom", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val cropBottom:String? = "0",
    @XmlSerialName(value = "cropright", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val cropRight:String? = "0",
    @XmlSerialName(value = "gain", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val gain:String? = "1",
    @XmlSerialName(value = "blacklevel", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val blackLevel:String? = "0",
    @XmlSerialName(value = "gamma", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val gamma:String? = "1",
    @XmlSerialName(value = "grayscale", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val grayscale: MSTrueFalse? = MSTrueFalse.False,
    @XmlSerialName(value = "bilevel", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    val bilevel: MSTrueFalse? = MSTrueFalse.False
)
