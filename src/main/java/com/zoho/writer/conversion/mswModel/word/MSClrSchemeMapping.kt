/*
 * Holds one color scheme mapping read from or written to WordprocessingML through
 * kotlinx.serialization and xmlutil. Each property is bound to a name in the WordprocessingML main
 * namespace with prefix w, and its value is kept as an unparsed string.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only msBg1 is optional and defaults to null, so it may be absent; every other property has no
 * default, so decoding fails when any of the other eleven names is missing from the input.
 */
@Serializable
data class MSClrSchemeMapping(
    @XmlSerialName("bg1", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msBg1: String? = null,
    @XmlSerialName("t1", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msT1: String,
    @XmlSerialName("bg2", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msBg2: String,
    @XmlSerialName("t2", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msT2: String,
    @XmlSerialName("accent1", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent1: String,
    @XmlSerialName("accent2", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent2: String,
    @XmlSerialName("accent3", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent3: String,
    @XmlSerialName("accent4", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent4: String,
    @XmlSerialName("accent5", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent5: String,
    @XmlSerialName("accent6", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msAccent6: String,
    @XmlSerialName("hyperlink", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msHyperlink: String,
    @XmlSerialName("followedHyperlink", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msFollowedHyperlink: String
)
