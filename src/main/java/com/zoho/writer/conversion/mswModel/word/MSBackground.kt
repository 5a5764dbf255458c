/*
 * Serializable model of a WordprocessingML background: a color plus three optional theme fields,
 * each named in the WordprocessingML namespace with prefix w.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only msColor has a default, so a missing color decodes as white "#FFFFFF"; the theme fields have
 * no default and must be passed to the constructor, even as null.
 */
@Serializable
data class MSBackground(
    @XmlSerialName("color", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") // Attribute with prefix "w"
    val msColor: String = "#FFFFFF",

    @XmlSerialName("themeColor", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") // Attribute with prefix "w"
    val msThemeColor: String?,

    @XmlSerialName("themeTint", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") // Attribute with prefix "w"
    val msThemeTint: String?,

    @XmlSerialName("themeShade", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") // Attribute with prefix "w"
    val msThemeShade: String?,
)
