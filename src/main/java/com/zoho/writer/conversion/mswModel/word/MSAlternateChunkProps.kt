/*
 * Serializable holder for one optional MSOnOff value, mapped to the matchSrc element in the
 * WordprocessingML main namespace with prefix w and defaulting to null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSAlternateChunkProps(
    @XmlSerialName("matchSrc", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAlternateChunkProps: MSOnOff? = null
)
