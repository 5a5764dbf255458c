package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * matchSrc is optional; when it is absent the property stays null.
 */
@Serializable
data class MSAlternateChunkProps(
    @XmlSerialName("matchSrc", "urn:schemas-microsoft-com:vml", "urn:schemas-microsoft-com:vml")
    var msAlternateChunkProps: MSOnOff? = null
)
