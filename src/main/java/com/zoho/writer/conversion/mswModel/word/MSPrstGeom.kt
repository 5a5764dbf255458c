/*
 * Maps the DrawingML avLst and prst entries, both in the a namespace, onto two nullable
 * properties: avLst is read as MSPBdr, and prst stays a plain String.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSPrstGeom(
    @XmlSerialName(value= "avLst", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    val msAvLst: MSPBdr?,
    @XmlSerialName(value= "prst", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    val msPrst: String?
)
