/*
 * Maps the attributes of a VML fill element onto a serializable data class, so xmlutil can read
 * and write it through kotlinx.serialization. Each property is one XML attribute, named by its
 * local name, namespace and prefix. Most sit in the VML namespace. The title and relid attributes
 * sit in the Office namespace, and the relationship id sits in the relationships namespace. The
 * class implements MSFallBackShapeElements, so it can be used wherever that interface type is
 * expected.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The v:id and r:id attributes share the local name "id" and differ only by namespace. That is why
 * they map to separate properties, id and relationId. When an attribute is missing on decode, its
 * property keeps the Kotlin default. For example, color2 becomes "white", size, origin and
 * position become "auto", and angle becomes 0.0. Properties that default to null stay null.
 */
@Serializable
@XmlSerialName("fill", "urn:schemas-microsoft-com:vml", "v")
data class MSFallBackShapeFillProps(
    @XmlSerialName("id", "urn:schemas-microsoft-com:vml", "v")
    var id: String? = null,
    @XmlSerialName("type", "urn:schemas-microsoft-com:vml", "v")
    var fillType: MSShapeFallBackFillValueClass? = null,
    @XmlSerialName("on", "urn:schemas-microsoft-com:vml", "v")
    var fillEnabled: MSTrueFalse? = null,
    @XmlSerialName("color", "urn:schemas-microsoft-com:vml", "v")
    var color: String? = null,
    @XmlSerialName("opacity", "urn:schemas-microsoft-com:vml", "v")
    var opacity: String? = null,
    @XmlSerialName("color2", "urn:schemas-microsoft-com:vml", "v")
    var secondaryFillColor: String? = "white",
    @XmlSerialName("src", "urn:schemas-microsoft-com:vml", "v")
    var imageSrc: String? = null,
    @XmlSerialName("size", "urn:schemas-microsoft-com:vml", "v")
    var size: String? = "auto",
    @XmlSerialName("origin", "urn:schemas-microsoft-com:vml", "v")
    var origin: String? = "auto",
    @XmlSerialName("position", "urn:schemas-microsoft-com:vml", "v")
    var position: String? = "auto",
    @XmlSerialName("aspect", "urn:schemas-microsoft-com:vml", "v")
    var aspect: MSShapeFallBackAspect? = MSShapeFallBackAspect.Ignore,
    @XmlSerialName("colors", "urn:schemas-microsoft-com:vml", "v")
    var colors: String? = null,
    @XmlSerialName("angle", "urn:schemas-microsoft-com:vml", "v")
    var angle: Double? = 0.0,
    @XmlSerialName("alignshape", "urn:schemas-microsoft-com:vml", "v")
    var alignShape: MSTrueFalse? = MSTrueFalse.True,
    @XmlSerialName("focus", "urn:schemas-microsoft-com:vml", "v")
    var focus: String? = "0",
    @XmlSerialName("focussize", "urn:schemas-microsoft-com:vml", "v")
    var focusSize: String? = "0,0",
    @XmlSerialName("focusposition", "urn:schemas-microsoft-com:vml", "v")
    var focusPosition: String? = "0,0",
    @XmlSerialName("method", "urn:schemas-microsoft-com:vml", "v")
    var fillMethod: MSShapeFallBackFillMethod? = MSShapeFallBackFillMethod.Sigma,
    @XmlSerialName(
        "title",
        "urn:schemas-microsoft-com:office:office",
        "o"
    )
    var fillTitle: String? = "",
    @XmlSerialName(
        "recolor",
        "urn:schemas-microsoft-com:vml",
        "v"
    )
    var reColor: MSTrueFalse? = null,
    @XmlSerialName(
        "rotate",
        "urn:schemas-microsoft-com:vml",
        "v"
    )
    var rotate: MSTrueFalse? = null,
    @XmlSerialName(
        "id","http://schemas.openxmlformats.org/officeDocument/2006/relationships","r")
    var relationId: String? = null,
    @XmlSerialName("relid","urn:schemas-microsoft-com:office:office","o")
    var relid: String? = null,
) : MSFallBackShapeElements
