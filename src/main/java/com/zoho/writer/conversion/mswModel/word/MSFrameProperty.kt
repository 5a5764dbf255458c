/*
 * Holds the Word frame settings wrap, xAlign, vAnchor and dropCap, each named in the
 * WordprocessingML main namespace with prefix "w", for XML serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every value is an optional string, but vAnchor has no default, so it must be passed explicitly
 * whenever the class is constructed.
 */
@Serializable
data class MSFrameProperty(
        @XmlSerialName("wrap", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        val wrap:String? = null,
        @XmlSerialName("xAlign", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        val xAlign:String? = null,
        @XmlSerialName("vAnchor", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        val vAnchor:String?,
        @XmlSerialName("dropCap", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        val dropCap:String? = null)
