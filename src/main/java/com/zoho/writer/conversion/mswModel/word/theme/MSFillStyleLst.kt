/*
 * Maps a DrawingML fill style list to a Kotlin object that xmlutil can serialize, holding one
 * solid fill and a list of gradient fills, both in the DrawingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msSolidFill is non-nullable and has no default, so decoding requires a solidFill child, while
 * every gradFill child goes into the msGradFill list.
 */
@Serializable
data class MSFillStyleLst(
    @XmlSerialName(
        value = "solidFill",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msSolidFill: MSSolidFill,

    @XmlSerialName(
        value = "gradFill",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a"
    )
    var msGradFill: List<MSGradFill>
)
