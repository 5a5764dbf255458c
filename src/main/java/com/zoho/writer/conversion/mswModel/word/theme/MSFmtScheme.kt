/*
 * Holds a DrawingML format scheme for xmlutil serialization: a name plus the fill, line, effect
 * and background-fill style lists, each mapped to a qualified name in the DrawingML main
 * namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * No constructor property has a default, so kotlinx.serialization treats all five as required and
 * decoding fails if any is absent; being var, they can be changed after decoding.
 */
@Serializable
data class MSFmtScheme(@XmlSerialName("name", "http://schemas.openxmlformats.org/drawingml/2006/main", "A")
                       var msName:String,@XmlSerialName("fillStyleLst", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
                       var msFillStyleLst: MSFillStyleLst,
                       @XmlSerialName("lnStyleLst", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
                       var msLnStyleLst: MSLnStyleLst,
                       @XmlSerialName("effectStyleLst", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
                       var msEffectStyleLst: MSEffectStyleLst,
                       @XmlSerialName("bgFillStyleLst", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
                       var msBgFillStyleLst: MSBgFillStyleLSt,){
}
