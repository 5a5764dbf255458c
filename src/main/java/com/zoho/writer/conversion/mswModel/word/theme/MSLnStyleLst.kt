/*
 * Models a DrawingML line style list as its ln entries, held in order as Ln objects.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLnStyleLst(@XmlSerialName("ln",namespace = "http://schemas.openxmlformats.org/drawingml/2006/main","a")
                        var ln : kotlin.collections.List<Ln>)
