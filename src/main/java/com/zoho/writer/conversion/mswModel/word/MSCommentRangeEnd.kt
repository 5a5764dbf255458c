/*
 * Represents the w:commentRangeEnd marker, which holds only a w:id string and can sit wherever a
 * ParaChild or an MSShapeChild is accepted.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(
    value = "commentRangeEnd",
    namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
    prefix = "w"
)
/**
 * msId has no default, so reading a commentRangeEnd without a w:id fails; the id is kept as text.
 */
data class MSCommentRangeEnd(
    @XmlSerialName(
        value = "id",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msId: String
) : ParaChild, MSShapeChild
