/*
 * Maps a w:drawing element, whose single child is decoded polymorphically as either an anchored or
 * an inline drawing.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("drawing","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
data class MSDrawing (
    @XmlPolyChildren([".MSAnchor", ".MSInline"])
    val msDrawingChild: MSDrawingChild
)
