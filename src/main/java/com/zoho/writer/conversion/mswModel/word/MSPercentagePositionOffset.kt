/*
 * Maps an XML element's text content to a single integer value.
 */
package com.zoho.writer.conversion.mswModel.word

import nl.adaptivity.xmlutil.serialization.XmlValue

@kotlinx.serialization.Serializable
data class MSPercentagePositionOffset(
    @XmlValue(true) val value : Int
)
