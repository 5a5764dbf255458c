/*
 * Maps the VML group element (v:group in the urn:schemas-microsoft-com:vml namespace) for
 * kotlinx.serialization with xmlutil, keeping its nested elements as one polymorphic list. The
 * class is typed both as an MSFallBackShapeCommonAttributes and as an MSFallBackPictChildNodes,
 * and its single constructor property carries the children that are read from and written back to
 * XML.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

// VML group element; the inherited shape attributes are not supported here.
@Serializable
@XmlSerialName(namespace = "urn:schemas-microsoft-com:vml" ,prefix = "v" ,value = "group")
data class MSGroup(
    @XmlPolyChildren(
        [
            ".MSFallBackShapePath",
            ".MSFallBackShapeFillProps",
            ".MSFallBackShapeStrokeProps",
            ".MSFallBackShapeShadowProps",
            ".MSFallBackShapeTextBox",
            ".MSFallBackShapeTextPath",
            ".MSFallBackShapeImageData",
            ".MSFallBackShapeBorderBottom",
            ".MSFallBackShapeBorderTop",
            ".MSFallBackShapeBorderLeft",
            ".MSFallBackShapeBorderRight"
        ]
    )
    val children: List<MSFallBackShapeElements>
) : MSFallBackShapeCommonAttributes(), MSFallBackPictChildNodes {

    /**
     * These overrides cover the attribute members inherited from MSFallBackShapeCommonAttributes;
     * none of them has a backing field, so kotlinx.serialization neither reads nor writes them,
     * and only children holds parsed data.
     */
    override var chromakey: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var filled: MSTrueFalse?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var fillcolor: String?
        get() = TODO("Not yet implemented")
        set(value) { }

    override var opacity: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var stroked: MSTrueFalse?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var strokeColor: String?
        get() = TODO("Not yet implemented")
        set(value) { }

    override var strokeWeight: String?
        get() = TODO("Not yet implemented")
        set(value) { }

    override var insetPen: MSTrueFalse?
        get() = TODO("Not yet implemented")
        set(value) { }

    override var id: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var style: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var hRef: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var target: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var styleClass: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var title: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var alternateText: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var coordinateSize: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var coordinateOrigin: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var wrapCoordinates: String?
        get() = TODO("Not yet implemented")
        set(value) {}

    override var print: MSTrueFalse?
        get() = TODO("Not yet implemented")
        set(value) {}
}
