/*
 * Maps a chart reference's r:id relationship attribute for xmlutil serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msRId has no default, so decoding requires the attribute.
 */
@Serializable
data class MSChart(
    @XmlSerialName(
        value = "id",
        namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
        prefix = "r"
    )
    val msRId: String,
)
