/*
 * Holds one theme font entry, pairing a typeface name with the script it applies to, for XML
 * serialization through xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSThemeFont (
    @XmlSerialName("typeface", "http://schemas.openxmlformats.org/drawingml/2006/main", "A")
    var msTypeface: String,
    @XmlSerialName("script", "http://schemas.openxmlformats.org/drawingml/2006/main", "A")
    var msScript: String,
)
