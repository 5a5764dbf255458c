/*
 * Maps a Word comments part to its list of comments and looks one up by id.
 */
package com.zoho.writer.conversion.mswModel

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("comments", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSComments(
    val msComment: List<MSComment>
) {
    fun getComment(id: String): MSComment? {
        var result: MSComment? = null
        // Scans every entry without stopping, so with duplicate ids the last match wins; null when
        // none matches.
        msComment.forEach {
            if (it.id.equals(id)) {
                result = it
            }
        }
        return result
    }
}
