/*
 * Models the top border of a VML fallback shape as a w10 bordertop element, where type, width and
 * shadow are each a nullable property defaulting to null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Element and attributes share the Word namespace and w10 prefix; it fills both border interfaces.
 */
@Serializable
@XmlSerialName("bordertop", "urn:schemas-microsoft-com:office:word", "w10")
data class MSFallBackShapeBorderTop(
    @XmlSerialName("type", "urn:schemas-microsoft-com:office:word", "w10")
    override var type: MSFallBackShapeBorderType? = null,
    @XmlSerialName("width", "urn:schemas-microsoft-com:office:word", "w10")
    override var width: Int? = null,
    @XmlSerialName("shadow","urn:schemas-microsoft-com:office:word", "w10")
    override var shadow: MSTrueFalse? = null,
):MSFallBackShapeBorderProps,MSFallBackShapeElements
