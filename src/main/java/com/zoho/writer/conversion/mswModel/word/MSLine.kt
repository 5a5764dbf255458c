/*
 * Maps a VML line element for xmlutil serialization, decoding its children polymorphically as
 * fallback-shape elements and holding optional from and to endpoint strings, which stay null when
 * absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Serialized as "line" in the VML namespace with prefix "v"; children may only be the listed
 * subtypes, whose leading-dot names resolve relative to this package.
 */
@XmlSerialName("line", "urn:schemas-microsoft-com:vml", "v")
@Serializable
data class MSLine(
    @XmlPolyChildren([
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
    ])
    val children: List<MSFallBackShapeElements>,
    @XmlSerialName("from", "urn:schemas-microsoft-com:vml", "v")
    var from: String? = null,
    @XmlSerialName("to", "urn:schemas-microsoft-com:vml", "v")
    var to: String? = null
): MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
