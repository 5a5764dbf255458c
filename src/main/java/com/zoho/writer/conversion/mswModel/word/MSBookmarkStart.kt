package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msId, msName and both column fields get explicit w: names.
 */
@Serializable
@XmlSerialName("bookmarkStart", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSBookmarkStart(
    @XmlSerialName("id", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msId: String,
    @XmlSerialName("name", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msName: String,
    @XmlSerialName("colFirst", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msColFirst: String?,
    @XmlSerialName("colLast", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msColLast: String?
) : ParaChild, MSBodyChildNode
