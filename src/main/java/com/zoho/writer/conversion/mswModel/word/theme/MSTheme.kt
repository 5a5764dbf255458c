/*
 * Maps the root theme element of a DrawingML theme part to and from XML through
 * kotlinx.serialization with xmlutil, holding the theme's name, its theme elements, its object
 * defaults and an optional extra colour scheme list.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Theme elements and object defaults have no default values, so decoding requires both; the extra
 * colour scheme list defaults to null, so it may be missing.
 */
@Serializable
@XmlSerialName("theme", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
data class MSTheme(
    @XmlSerialName("name", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var name: String?,

    @XmlSerialName("themeElements", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msThemeElement: MSThemeElements,

    @XmlSerialName("objectDefaults", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msObjectDefaults: MSObjectDefaults,

    @XmlSerialName("extraClrSchemeLst", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msExtraClrSchemeLst: Empty? = null,
)
