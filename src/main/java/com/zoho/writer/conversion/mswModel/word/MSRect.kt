/*
 * Maps a VML "v:rect" element to a data class that kotlinx.serialization reads and writes through
 * xmlutil. Child elements are decoded polymorphically into the listed fallback shape element
 * types. The office-namespace horizontal-rule attributes become nullable properties. The class
 * also inherits the common shape attributes and counts as a pict child node.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Names starting with "." in XmlPolyChildren resolve against this class's package. Only
 * hrPercentage has a default value.
 */
@Serializable
@XmlSerialName(value = "rect", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
data class MSRect(
    @XmlPolyChildren([".MSFallBackShapePath", ".MSFallBackShapeFillProps", ".MSFallBackShapeStrokeProps", ".MSFallBackShapeShadowProps",
        ".MSFallBackShapeTextBox", ".MSFallBackShapeTextPath", ".MSFallBackShapeWrapProps",
        ".MSFallBackShapeImageData", ".MSFallBackShapeBorderBottom", ".MSFallBackShapeBorderTop",
        ".MSFallBackShapeBorderLeft", ".MSFallBackShapeBorderRight"])
    val children: List<MSFallBackShapeElements>,
    @XmlSerialName(value = "hralign", prefix = "o", namespace = "urn:schemas-microsoft-com:office:office")
    val hrAlign: String?,
    @XmlSerialName(value = "hr", prefix = "o", namespace = "urn:schemas-microsoft-com:office:office")
    val hr: String?,
    @XmlSerialName(value = "hrstd", prefix = "o", namespace = "urn:schemas-microsoft-com:office:office")
    val hrStandard: String?,
    @XmlSerialName(value = "hrpct", prefix = "o", namespace = "urn:schemas-microsoft-com:office:office")
    val hrPercentage: Int?=null
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
