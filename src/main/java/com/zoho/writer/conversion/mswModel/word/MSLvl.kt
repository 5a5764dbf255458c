package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * One level of an abstract numbering (w:lvl).
 */
@Serializable
@XmlSerialName("lvl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSLvl(
    @XmlElement(false) @XmlSerialName("ilvl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msILvl: String? = null,
    @XmlSerialName("start", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msStart: MSValue? = null,
    @XmlSerialName("numFmt", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msNumFmt: MSValue? = null,
    @XmlSerialName("lvlRestart", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLvlRestart: MSValue? = null,
    @XmlSerialName("pStyle", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msPStyle: MSValue? = null,
    @XmlSerialName("isLgl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msIsLgl: MSValue? = null,
    @XmlSerialName("suff", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msSuff: MSValue? = null,
    @XmlSerialName("lvlText", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLvlText: MSValue? = null,
    @XmlSerialName("lvlPicBulletId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLvlPicBulletId: MSValue? = null,
    @XmlSerialName("lvlJc", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msLvlJc: MSValue? = null,
    @XmlSerialName("pPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msPPR: MSParagraphProperty? = null,
    @XmlSerialName("rPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRunProperty: MSRunProperty? = null,
    @XmlSerialName("AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006", "mc") val msAlternateContent: MSLVlAlternativeContent? = null,
)
