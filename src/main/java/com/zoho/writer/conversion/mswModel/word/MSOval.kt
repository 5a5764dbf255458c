/*
 * Maps a VML oval element for XML serialization, keeping its nested shape elements as one
 * polymorphic list and taking the shared shape attributes from its base class.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The leading dot makes each listed name resolve within this package; these listed subtypes are
 * the ones accepted in children, mixed in any order.
 */
@Serializable
@XmlSerialName(value = "oval", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSOval(@XmlPolyChildren([".MSFallBackShapePath", ".MSFallBackShapeFillProps",
    ".MSFallBackShapeStrokeProps", ".MSFallBackShapeShadowProps" ,".MSFallBackShapeTextBox",
    ".MSFallBackShapeTextPath", ".MSFallBackShapeWrapProps", ".MSFallBackShapeImageData",
    ".MSFallBackShapeBorderBottom",".MSFallBackShapeBorderTop",".MSFallBackShapeBorderLeft",
    ".MSFallBackShapeBorderRight"
]) val children: List<MSFallBackShapeElements>
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes {

}
