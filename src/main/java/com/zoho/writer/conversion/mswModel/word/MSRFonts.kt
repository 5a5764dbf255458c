/*
 * Maps a set of font attributes in the WordprocessingML main namespace, written with the "w"
 * prefix, to nine nullable strings through kotlinx serialization and xmlutil. Four properties
 * carry font names, four carry the theme counterparts of those names, and one carries the hint
 * attribute.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * None of the properties has a default value, so constructing this class in code requires all nine
 * arguments, passed explicitly even when null. Each serial name is matched exactly as spelled,
 * including the lowercase "cstheme".
 */
@Serializable
data class MSRFonts(
        @XmlSerialName("ascii", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msASCII:String?,
        @XmlSerialName("eastAsia", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msEastAsia:String?,
        @XmlSerialName("hAnsi", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msHANSI:String?,
        @XmlSerialName("cs", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msCS:String?,
        @XmlSerialName("hint", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msHint:String?,
        @XmlSerialName("asciiTheme", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msASCIITheme:String?,
        @XmlSerialName("eastAsiaTheme", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msEastAsiaTheme:String?,
        @XmlSerialName("hAnsiTheme", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msHANSITheme:String?,
        @XmlSerialName("cstheme", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
        val msCSTheme:String?
    )
