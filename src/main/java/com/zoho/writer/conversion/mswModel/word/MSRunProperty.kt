/*
 * Models the formatting properties of a text run in a WordprocessingML document as a serializable
 * data class, so kotlinx.serialization with xmlutil can map the run's property children to and
 * from XML. Each constructor parameter stands for one optional child element, such as bold,
 * italics, fonts, size, underline, shading, highlight or vanish, and its nested content is handled
 * by its own type, such as MSValue, MSColor or MSUnderline. Every parameter defaults to null, so
 * an element missing from the input leaves its property unset instead of failing decoding.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * All parameters except msDel and msIns name their element explicitly in the main namespace with
 * prefix w. Those two carry no name here, so xmlutil's naming rules for the property or its type
 * decide which element they match. msRFonts is a list, so repeated rFonts children are each kept
 * rather than collapsed into one value.
 */
@Serializable
data class MSRunProperty(
    @XmlSerialName(
        "b",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msBold: MSValue? = null,
    @XmlSerialName(
        "rFonts",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msRFonts: List<MSRFonts>? = null,
    @XmlSerialName(
        "i",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msItalics: MSValue? = null,
    @XmlSerialName(
        "strike",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msStrike: MSValue? = null,
    @XmlSerialName(
        "color",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msColor: MSColor? = null,
    @XmlSerialName(
        "spacing",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msSpacing: MSValue? = null,
    @XmlSerialName(
        "sz",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msSize: MSValue? = null,
    @XmlSerialName(
        "u",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msUnderline: MSUnderline? = null,
    @XmlSerialName(
        "shd",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msShd: MSShd? = null,
    @XmlSerialName(
        "vertAlign",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msVertAlign: MSValue? = null,
    @XmlSerialName(
        "rStyle",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msRStyle: MSValue? = null,
    @XmlSerialName(
        "caps",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msCaps: MSValue? = null,
    @XmlSerialName(
        "smallCaps",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msSmallCaps: MSValue? = null,
    @XmlSerialName(
        "szCs",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msSzCs: MSValue? = null,
    @XmlSerialName(
        "lang",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msLang: MSValue? = null,
    @XmlSerialName(
        "rtl",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msRtl: MSValue? = null,
    val msDel : MSDel? = null,
    val msIns : MSIns ?= null,
    @XmlSerialName(
        "highlight",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msHighlight : MSValue? = null,
    @XmlSerialName(
        "vanish",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val vanish: MSValue? = null,

    )
