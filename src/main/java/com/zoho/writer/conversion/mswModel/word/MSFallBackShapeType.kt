/*
 * Maps the VML v:shapetype element for XML deserialization: its child elements are read into one
 * polymorphic list, and its v:adj and v:path attributes become optional strings. Shared shape
 * attributes come from the inherited base class.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Child class names begin with a dot, so xmlutil resolves them within this package. The adj and
 * path attributes are left null when absent.
 */
@Serializable
@XmlSerialName(value = "shapetype", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSFallBackShapeType(
        @XmlPolyChildren([".MSFallBackShapePath",".MSFallBackShapeFillProps",".MSFallBackShapeStrokeProps",".MSFallBackShapeShadowProps",".MSFallBackShapeTextBox",".MSFallBackShapeTextPath",".MSFallBackShapeImageData",".MSFallBackShapeBorderBottom",".MSFallBackShapeBorderTop",".MSFallBackShapeBorderLeft",".MSFallBackShapeBorderRight"])
        val children: List<MSFallBackShapeElements>,
        @XmlSerialName(value = "adj", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
        var adjacent: String ?= null,
        @XmlSerialName(value = "path", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
        var path: String ?= null): MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes
