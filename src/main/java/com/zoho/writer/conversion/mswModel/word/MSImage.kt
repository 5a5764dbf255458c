package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * VML `v:image` element of a fallback picture.
 */
@Serializable
@XmlSerialName(value = "image", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSImage(
    @XmlPolyChildren(
        [
            ".MSFallBackShapePath",
            ".MSFallBackShapeFillProps",
            ".MSFallBackShapeStrokeProps",
            ".MSFallBackShapeShadowProps",
            ".MSFallBackShapeTextBox",
            ".MSFallBackShapeTextPath",
            ".MSFallBackShapeWrapProps",
            ".MSFallBackShapeImageData",
            ".MSFallBackShapeBorderBottom",
            ".MSFallBackShapeBorderTop",
            ".MSFallBackShapeBorderLeft",
            ".MSFallBackShapeBorderRight",
        ]
    )
    val children: List<MSFallBackShapeElements>,
    val msImageAttributes: MSImageAttributes? = null
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
