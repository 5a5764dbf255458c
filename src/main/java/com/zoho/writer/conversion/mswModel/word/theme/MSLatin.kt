/*
 * Models one DrawingML typeface value as a serializable string in the DrawingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLatin(@XmlSerialName("typeface",namespace = "http://schemas.openxmlformats.org/drawingml/2006/main","A")var msTypeface : String)
