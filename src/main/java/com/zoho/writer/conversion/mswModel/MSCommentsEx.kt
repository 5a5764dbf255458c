/*
 * Maps the w15 commentsEx part, whose entries tie a comment paragraph id to an optional parent
 * paragraph id, and answers thread questions from it.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("commentsEx", "http://schemas.microsoft.com/office/word/2012/wordml", "w15")
data class MSCommentsEx(
    @XmlSerialName("commentEx", "http://schemas.microsoft.com/office/word/2012/wordml", "w15")
    val msCommentEx: List<MSCommentEx>
) {
    fun isRootComment(paraId : String) : Boolean
    {
        msCommentEx.forEach {
            // True only for an entry with this paraId and no parent; an unknown paraId gives
            // false.
            if (it.paraIdParent.equals(null) && it.paraId.equals(paraId)) {
                return true
            }
        }
        return false
    }
    fun getChildCommentIds(parentid : String) : List<String>
    {
        val list = mutableListOf<String>()
        msCommentEx.forEach {
            // Keeps document order and gathers direct replies only; empty when none match.
            if (parentid.equals(it.paraIdParent))
            {
                list.add(it.paraId)
            }
        }
        return list
    }
}
