/*
 * Maps the non-visual graphic frame properties of a wordprocessing drawing to and from XML through
 * xmlutil, with optional frame locks and an optional extension list.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both children default to null, so either element may be absent.
 */
@Serializable
data class MSDrawingMLNonVisualGraphicProperty(
    @XmlSerialName("graphicFrameLocks", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val msGraphicFrameLocks: MSGraphicFrameLocks? = null,
    @XmlSerialName("extLst", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", "wp")
    val msGraphicFrameExtList: MSGraphicFrameExtensionList? = null
)
