/*
 * Models a WordprocessingML borders element for XML (de)serialization with xmlutil, each property
 * mapping one w-namespace child element for a single edge to an MSBorderValue.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every edge is nullable with a null default, so decoding succeeds when any edge element is
 * absent; insideH and insideV hold the inner horizontal and vertical edges.
 */
@Serializable
data class MSBorders(
    @XmlSerialName(
        value = "top",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msTop: MSBorderValue? = null,
    @XmlSerialName(
        value = "left",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msLeft: MSBorderValue? = null,
    @XmlSerialName(
        value = "bottom",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msBottom: MSBorderValue? = null,
    @XmlSerialName(
        value = "right",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msRight: MSBorderValue? = null,
    @XmlSerialName(
        value = "insideH",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val insideH: MSBorderValue? = null,
    @XmlSerialName(
        value = "insideV",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val insideV: MSBorderValue? = null
)
