/*
 * Models the w10:wrap element of the Word VML namespace as a kotlinx serializable data class that
 * xmlutil maps to and from XML. Its four optional fields carry the wrap type, the wrap side and
 * the horizontal and vertical anchors, each under a w10-prefixed name. Implementing
 * MSFallBackShapeElements lets it stand wherever that interface is expected.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every field defaults to null, so a wrap element lacking any of the four names still
 * deserializes.
 */
@Serializable
@XmlSerialName(value = "wrap", prefix = "w10", namespace = "urn:schemas-microsoft-com:office:word")
data class MSFallBackShapeWrapProps(
    @XmlSerialName("type", prefix = "w10", namespace = "urn:schemas-microsoft-com:office:word")
    var type: MSFallBackShapeWrapTypeValueClass? = null,

    @XmlSerialName("side", prefix = "w10", namespace = "urn:schemas-microsoft-com:office:word")
    var side: MSFallBackShapeWrapSide? = null,

    @XmlSerialName("anchorx", prefix = "w10", namespace = "urn:schemas-microsoft-com:office:word")
    var horizontalAnchor: MSFallBackShapeHorizontalAnchor? = null,

    @XmlSerialName("anchory", prefix = "w10", namespace = "urn:schemas-microsoft-com:office:word")
    var verticalAnchor: MSFallBackShapeVerticalAnchor? = null
) : MSFallBackShapeElements
