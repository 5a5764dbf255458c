/*
 * Maps the WordprocessingML commentRangeStart marker to its id string, usable wherever ParaChild
 * or MSShapeChild content is accepted.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "commentRangeStart", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSCommentRangeStart(
    val id: String
): ParaChild, MSShapeChild
