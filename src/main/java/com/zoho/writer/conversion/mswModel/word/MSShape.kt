package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/*
 * VML shape element (v:shape). Holds the polymorphic shape child elements
 * and the type, adj and path attributes on top of the common fallback shape attributes.
 */
@Serializable
@XmlSerialName(value = "shape", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
data class MSShape(
    @XmlPolyChildren(
        value = [".MSFallBackShapePath", ".MSFallBackShapeFillProps", ".MSFallBackShapeStrokeProps",
            ".MSFallBackShapeShadowProps", ".MSFallBackShapeTextBox", ".MSFallBackShapeTextPath",
            ".MSFallBackShapeWrapProps", ".MSFallBackShapeImageData", ".MSFallBackShapeBorderBottom",
            ".MSFallBackShapeBorderTop", ".MSFallBackShapeBorderLeft", ".MSFallBackShapeBorderRight"
        ]
    )
    val children: List<MSFallBackShapeElements>,
    @XmlSerialName(value = "type", prefix = "v", namespace = "urn:schemas-microsoft-com:vml") val type: String? = null,
    @XmlSerialName(value = "adj", prefix = "v", namespace = "urn:schemas-microsoft-com:vml") var adjacent: String? = null,
    @XmlSerialName(value = "path", prefix = "v", namespace = "urn:schemas-microsoft-com:vml") var path: String? = null
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes {

    // A shape is supported when it carries image data with a relationship id or is a watermark text path
    fun isUnsupportedShape(): Boolean {
        this.children?.let {
            for (child in it) when (child) {
                is MSFallBackShapeImageData -> {
                    // An image without a relationship id does not count. The first qualifying
                    // child ends the scan, so child order never changes the result.
                    if (child.relid != null) {
                        return false
                    }
                }

                is MSFallBackShapeTextPath -> {
                    // The id match ignores case and accepts "watermark" anywhere in it, so
                    // "WaterMark1" qualifies; a null id never does.
                    if (child.id?.lowercase()?.contains("watermark") == true) {
                        return false
                    }
                }
            }
        }
        // Reached when no child qualifies, including an empty list or one holding only fill,
        // stroke, border or other children.
        return true
    }

}
