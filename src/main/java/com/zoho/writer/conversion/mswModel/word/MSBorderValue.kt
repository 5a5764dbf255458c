/*
 * Holds the attributes of a WordprocessingML border-style element as raw, nullable strings, mapped
 * through kotlinx.serialization with xmlutil, so values such as size or color stay unparsed for
 * later steps.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The first four properties carry only a serial name, while the three theme properties are bound
 * to the WordprocessingML main namespace with the w prefix.
 */
@Serializable
data class MSBorderValue(
    @SerialName("color")
    val msColor: String?,
    @SerialName("val")
    val msVal: String?,
    @SerialName("sz")
    val msSz: String?,
    @SerialName("space")
    val msSpace: String?,
    @XmlSerialName(
        "themeColor",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w",
    )
    val msThemeColor: String?,
    @XmlSerialName(
        "themeTint",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w",
    )
    val msThemeTint: String?,
    @XmlSerialName(
        "themeShade",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w",
    )
    val msThemeShade: String?
) {
}
