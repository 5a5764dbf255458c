/*
 * Models a w:hyperlink element that xmlutil serializes as a ParaChild, so it can sit among a
 * paragraph's other children.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The id attribute uses the officeDocument relationships namespace with prefix r, unlike the
 * w-prefixed run list and anchor, which default to null when absent.
 */
@Serializable
@XmlSerialName("hyperlink", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSHyperLink(
    @XmlSerialName("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", "r") val msRID: String?,
    @XmlSerialName("r", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRun: MutableList<MSRun>? = null,
    @XmlSerialName("anchor", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val anchor: String? = null
) : ParaChild
