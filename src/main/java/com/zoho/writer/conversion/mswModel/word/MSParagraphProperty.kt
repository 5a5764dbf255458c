/*
 * Holds the paragraph properties read from or written to WordprocessingML XML, with each field
 * mapped through kotlinx.serialization and xmlutil to one child element in the main namespace
 * under the w prefix. Each field is nullable and defaults to null, so an element missing from the
 * input decodes to null. Nested settings such as spacing, indentation, borders, tabs, numbering
 * and section properties are held in their own serializable types.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every field but msWidowControl defaults to null. msWidowControl defaults to MSValue("1"), so a
 * paragraph without a widowControl element still gets that value after decoding, and one built in
 * code gets it unless null is passed in. msNumPr is the only var, so its numbering can be replaced
 * on an existing instance. Every other field can change only through copy or a new instance.
 */
@Serializable
data class MSParagraphProperty(
    @XmlSerialName("pStyle","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msPStyle: MSValue?=null,
    @XmlSerialName("keepNext","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msKeepNext:MSValue?=null,
    @XmlSerialName("keepLines","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msKeepLines:MSValue?=null,
    @XmlSerialName("bidi","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msBidi:MSValue?=null,
    @XmlSerialName("spacing","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msSpacing: MSSpacing?=null,
    @XmlSerialName("outlineLvl","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msOutlineLvl:MSValue?=null,
    @XmlSerialName("rPr","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msRunProperty:MSRunProperty?=null,
    @XmlSerialName("shd","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msShd: MSShd?=null,
    @XmlSerialName("pBdr","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msPBdr:MSBorders?=null,
    @XmlSerialName("jc","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msJc:MSValue?=null,
    @XmlSerialName("tabs","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTabs:MSTabs?=null,
    @XmlSerialName("sectPr","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msSectPR:MSSectPR?=null,
    @XmlSerialName("numPr","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msNumPr:MSNumPr?=null,
    @XmlSerialName("pageBreakBefore","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msPageBreakBefore:MSValue?=null,
    @XmlSerialName("widowControl","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msWidowControl:MSValue?=MSValue("1"),
    @XmlSerialName("ind","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msInd: MSInd?=null,
    @XmlSerialName("contextualSpacing","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msContextualSpacing:MSValue?=null,
    @XmlSerialName("framePr","http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msFrameProperty: MSFrameProperty? = null,

    @XmlSerialName("cnfStyle", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msCnfStyle: MSValue? = null,

    @XmlSerialName("textAlignment", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTextAlignment: MSValue? = null,

    @XmlSerialName("suppressAutoHyphens", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val suppressAutoHyphens: MSValue? = null,
)
