/*
 * Maps an extension-list element to at most one ext child in the wp drawing namespace, left null
 * when the XML has none.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSGraphicFrameExtensionList(
    @XmlSerialName(
        value = "ext",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        prefix = "wp"
    )
    val msGraphicFrameExtension: MSGraphicFrameExtension? = null,
)
