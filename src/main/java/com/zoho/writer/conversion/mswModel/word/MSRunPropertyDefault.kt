/*
 * Wraps a single optional rPr element from the WordprocessingML namespace for XML serialization
 * with xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * msRunProperty has no default, so the constructor always needs a value, even null, and being a
 * var it can be replaced later.
 */
@Suppress("PropertyName")
@Serializable
data class MSRunPropertyDefault (
        @XmlSerialName(value = "rPr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        var msRunProperty: MSRunProperty?
)
