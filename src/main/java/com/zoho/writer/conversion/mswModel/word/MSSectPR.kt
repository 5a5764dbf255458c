/*
 * Binds a WordprocessingML section-properties element to a Kotlin value through
 * kotlinx.serialization with xmlutil, mapping each property to a child element in the main "w"
 * namespace. Page size and page margins have no defaults, so decoding fails when either child is
 * missing. Every other property falls back to null when its element is absent. Header and footer
 * references are lists, so repeated elements of each kind are all kept.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Child elements are written in the order the properties are declared here, so reordering the
 * properties changes the order of the XML output.
 */
@Serializable
data class MSSectPR(
    @XmlSerialName("headerReference", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msHeaderReference: List<MSReference>? = null,
    @XmlSerialName("footerReference", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msFooterReference: List<MSReference>? = null,
    @XmlSerialName("type", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msType: MSValue? = null,
    @XmlSerialName("pgSz", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msPgSz: MSPgSz,
    @XmlSerialName("pgMar", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msPgMar: MSPgMar,
    @XmlSerialName("cols", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msCols: MSCols? = null,
    @XmlSerialName("titlePg", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msTitlePg: MSValue? = null,
    @XmlSerialName("pgNumType", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msPgNumType: MSPgNumType? = null,
    @XmlSerialName("pgBorders", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msBorders: MSBorders? = null,
)
