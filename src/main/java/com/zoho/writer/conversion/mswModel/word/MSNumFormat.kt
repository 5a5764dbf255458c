package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Represents the number format associated with a specific level within a numbering definition.
 *
 * @param msVal  The value representing the number format (e.g., "decimal", "upperRoman")
 */
@Serializable
@XmlSerialName("numFmt", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSNumFormat(
    @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msVal : String
)



/*
• Element: <w:numFmt>
• Type: CT_NumFmt
• Purpose: Specifies the number format.
• Fields:
• val: ST_NumberFormat (string)
○ e.g., "decimal", "lowerLetter", "upperRoman", "none", "bullet", etc.*/
