/*
 * Models a Word 2012 extended comment record whose paragraph ids link a comment to the comment it
 * replies to.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSCommentEx(
        @XmlSerialName("done", "http://schemas.microsoft.com/office/word/2012/wordml", "w15")
        val done: String,
        @XmlSerialName("paraId", "http://schemas.microsoft.com/office/word/2012/wordml", "w15")
        val paraId: String,
        @XmlSerialName("paraIdParent", "http://schemas.microsoft.com/office/word/2012/wordml", "w15")
        val paraIdParent: String? = null
){
        /**
         * Only the absence of the paraIdParent attribute, not its contents, makes a record a root
         * comment.
         */
        fun isRootComment() = paraIdParent == null
}
