/*
 * Holds one w:compatSetting entry: a named compatibility option, the URI that scopes it, and its
 * value.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSCompatSetting (
    @XmlSerialName("val", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msVal: String,

    @XmlSerialName("name", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msName: String,

    @XmlSerialName("uri", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msUri: String,
)
