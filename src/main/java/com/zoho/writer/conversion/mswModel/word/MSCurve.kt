/*
 * Maps a VML curve element in the "v" namespace to a Kotlin data class through xmlutil
 * serialization. Nested child elements are decoded polymorphically into one list of fallback-shape
 * element types, while the from, control1, control2 and to points stay optional raw strings. It
 * inherits the shared fallback-shape attributes and can sit wherever fallback picture child nodes
 * are accepted.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each leading dot in the polymorphic child names is resolved against this class's package. The
 * children list has no default, so it must always be supplied when constructing. The unannotated
 * String properties are stored as XML attributes by xmlutil's default, and their null defaults let
 * absent points stay null.
 */
@Serializable
@XmlSerialName("curve", "urn:schemas-microsoft-com:vml", "v")
data class MSCurve(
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
            ".MSFallBackShapeBorderRight"
        ]
    )

    val children: List<MSFallBackShapeElements>,

    @XmlSerialName("from", "urn:schemas-microsoft-com:vml", "v")
    var from: String? = null,
    @XmlSerialName("control1", "urn:schemas-microsoft-com:vml", "v")
    var control1: String? = null,
    @XmlSerialName("control2", "urn:schemas-microsoft-com:vml", "v")
    var control2: String? = null,
    @XmlSerialName("to", "urn:schemas-microsoft-com:vml", "v")
    var to: String? = null
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
