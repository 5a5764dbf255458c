/*
 * Holds an underline's value, serialized as the w:val attribute in the WordprocessingML namespace,
 * plus an optional color.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSUnderline(@XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val value: String?,
                       val color: String?)
