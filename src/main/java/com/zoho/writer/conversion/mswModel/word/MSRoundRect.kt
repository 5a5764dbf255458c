/*
 * Reads and writes a VML rounded-rectangle element through kotlinx.serialization's XML support,
 * collecting its child elements as polymorphic subtypes and keeping the corner size as an optional
 * attribute.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only the twelve child types listed, named relative to this package, are accepted as children. An
 * absent arcsize stays null.
 */
@Serializable
@XmlSerialName(value = "roundrect", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSRoundRect(@XmlPolyChildren([".MSFallBackShapePath",
    ".MSFallBackShapeFillProps",".MSFallBackShapeStrokeProps",".MSFallBackShapeShadowProps",
    ".MSFallBackShapeTextBox",".MSFallBackShapeTextPath",".MSFallBackShapeWrapProps",
    ".MSFallBackShapeImageData",".MSFallBackShapeBorderBottom",".MSFallBackShapeBorderTop",
    ".MSFallBackShapeBorderLeft",".MSFallBackShapeBorderRight"])
                       val children:List<MSFallBackShapeElements>,
                       @XmlSerialName(value = "arcsize", namespace = "urn:schemas-microsoft-com:vml",
                           prefix = "v") var arcsize: String? = null) : MSFallBackShapeCommonAttributes(),MSFallBackPictChildNodes{
}
