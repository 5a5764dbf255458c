package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A VML polyline (v:polyline).
 */
@Serializable
@XmlSerialName("polyline", "urn:schemas-microsoft-com:vml", "v")
data class MSPolyLine(
    @XmlPolyChildren([".MSFallBackShapePath", ".MSFallBackShapeFillProps", ".MSFallBackShapeStrokeProps", ".MSFallBackShapeShadowProps", ".MSFallBackShapeTextBox",
        ".MSFallBackShapeTextPath", ".MSFallBackShapeWrapProps", ".MSFallBackShapeImageData", ".MSFallBackShapeBorderBottom", ".MSFallBackShapeBorderTop",
        ".MSFallBackShapeBorderLeft", ".MSFallBackShapeBorderRight"])
    val children: List<MSFallBackShapeElements>,
    @XmlSerialName("points", "urn:schemas-microsoft-com:vml", "v") val points: String? = null,
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
