/*
 * Maps the WordprocessingML w:document root element for serialization through xmlutil, holding the
 * required body and an optional page background.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("document", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSDocument(
    @XmlSerialName("body", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msBody: MSBody,
    @XmlSerialName("background", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msBackground: MSBackground? = null
)
