/*
 * Serializable model pairing one nullable solid fill with a list of gradient fills, named in the
 * DrawingML main namespace under prefix a.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSBgFillStyleLSt(
        @XmlSerialName("solidFill", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
        var msSolidFill : MSSolidFill?,
        @XmlSerialName("gradFill", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
        var msGradFill : List<MSGradFill>,
)
