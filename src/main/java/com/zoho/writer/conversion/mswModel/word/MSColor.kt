/*
 * Maps a WordprocessingML color element's val, themeColor, themeTint and themeShade attributes,
 * all in the w namespace, onto nullable properties for xmlutil serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each attribute is kept as its raw string, so hex values and theme names are neither parsed nor
 * checked here, and any of the four may be null.
 */
@Serializable
data class MSColor(
    @XmlSerialName(
        value = "val",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msVal: String?,
    @XmlSerialName(
        value = "themeColor",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msThemeColor: String?,
    @XmlSerialName(
        value = "themeTint",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msThemeTint: String?,
    @XmlSerialName(
        value = "themeShade",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msThemeShade: String?
)
