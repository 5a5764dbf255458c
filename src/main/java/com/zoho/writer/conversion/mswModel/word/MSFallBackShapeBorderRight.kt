/*
 * Holds the right border of a fallback shape, read from or written to XML as the w10 borderright
 * element, with type, width and shadow under the same Word namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property defaults to null, so values left out of the XML stay null. The overrides satisfy
 * the MSFallBackShapeBorderProps contract.
 */
@Serializable
@XmlSerialName("borderright", namespace = "urn:schemas-microsoft-com:office:word", prefix = "w10")
data class MSFallBackShapeBorderRight(

    @XmlSerialName("type", namespace = "urn:schemas-microsoft-com:office:word", prefix = "w10")
    override var type: MSFallBackShapeBorderType? = null,

    @XmlSerialName("width", namespace = "urn:schemas-microsoft-com:office:word", prefix = "w10")
    override var width: Int? = null,

    @XmlSerialName("shadow", namespace = "urn:schemas-microsoft-com:office:word", prefix = "w10")
    override var shadow: MSTrueFalse? = null

) : MSFallBackShapeBorderProps, MSFallBackShapeElements
