package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A VML arc (v:arc).
 */
@Serializable
@XmlSerialName("arc", "urn:schemas-microsoft-com:vml", "v")
data class MSArc(
    @XmlPolyChildren([".MSFallBackShapePath", ".MSFallBackShapeFillProps", ".MSFallBackShapeStrokeProps", ".MSFallBackShapeShadowProps", ".MSFallBackShapeTextBox",
        ".MSFallBackShapeTextPath", ".MSFallBackShapeWrapProps", ".MSFallBackShapeImageData", ".MSFallBackShapeBorderBottom", ".MSFallBackShapeBorderTop",
        ".MSFallBackShapeBorderLeft", ".MSFallBackShapeBorderRight"])
    val children: List<MSFallBackShapeElements>,
    @XmlSerialName("startangle", "urn:schemas-microsoft-com:vml", "v") val startAngle: String? = null,
    @XmlSerialName("endangle", "urn:schemas-microsoft-com:vml", "v") val endAngle: String? = null,
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
