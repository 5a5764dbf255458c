package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only msId and msName get explicit w: names; both column fields serialize under their Kotlin
 * property names.
 */
@Serializable
@XmlSerialName("bookmarkStart", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSBookmarkStart(
    @XmlSerialName("id", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msId: String,
    @XmlSerialName("name", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msName: String,
    val msColFirst: String?,
    val msColLast: String?
) : ParaChild, MSBodyChildNode
