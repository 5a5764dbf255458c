package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * The content of a content control inside a paragraph: the paragraph children it wraps.
 */
@Serializable
data class MSSdtParaContent(
    @XmlPolyChildren([".MSRun", ".MSHyperLink", ".MSIns", ".MSDel", ".MSSdtPara", ".MSBookmarkStart", ".MSBookmarkEnd", ".MSSmartTag", ".MSFldSimple", ".MSCommentRangeStart", ".MSCommentRangeEnd"])
    val paraChildren: List<ParaChild>? = null,
)
