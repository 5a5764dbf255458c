/*
 * Models a VML textbox element from a fallback shape as a data class holding its txbxContent child
 * plus id, style and inset values; each field is nullable with a null default, so missing parts
 * deserialize as null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("textbox", "urn:schemas-microsoft-com:vml", "v")
data class MSFallBackShapeTextBox(@XmlSerialName("txbxContent", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") var shapeContent: MSShapeContent? = null,
                                  @XmlSerialName("id", "urn:schemas-microsoft-com:vml", "v") var id: String? = null,
                                  @XmlSerialName("style", "urn:schemas-microsoft-com:vml", "v") var contentStyle: String? = null,
                                  @XmlSerialName("inset", "urn:schemas-microsoft-com:vml", "v") var inset: String? = null)
    : MSFallBackShapeElements
