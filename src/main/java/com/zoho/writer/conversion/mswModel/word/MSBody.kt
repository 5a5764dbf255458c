/*
 * Models a WordprocessingML body for xmlutil serialization: an ordered list of mixed child nodes,
 * then the w:sectPr section properties element.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Child class names starting with a dot are resolved against this class's package, so each listed
 * type must live here and implement MSBodyChildNode.
 */
@Serializable
data class MSBody(
    @XmlPolyChildren(arrayOf(".MSParagraph",".MSTable",".MSSdt",".MSBookmarkStart",".MSBookmarkEnd"))
    val msBodyChildNodes: List<MSBodyChildNode>,
    @XmlSerialName(value = "sectPr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msSectPR : MSSectPR

)
