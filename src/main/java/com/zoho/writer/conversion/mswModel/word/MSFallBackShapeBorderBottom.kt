/*
 * Binds the w10 borderbottom XML element through kotlinx serialization, exposing its type, width
 * and shadow as nullable properties shared with other fallback-shape border elements.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property defaults to null, so an attribute missing from the XML leaves its property null.
 */
@Serializable
@XmlSerialName("borderbottom", "urn:schemas-microsoft-com:office:word", "w10")
data class MSFallBackShapeBorderBottom(
    @XmlSerialName("type", "urn:schemas-microsoft-com:office:word", "w10")
    override var type: MSFallBackShapeBorderType? = null,
    @XmlSerialName("width", "urn:schemas-microsoft-com:office:word", "w10")
    override var width: Int? = null,
    @XmlSerialName("shadow", "urn:schemas-microsoft-com:office:word", "w10")
    override var shadow: MSTrueFalse? = null,
) : MSFallBackShapeBorderProps, MSFallBackShapeElements
