/*
 * Models the VML stroke element as a serializable data class, so xmlutil can read and write a
 * shape's outline settings as v:stroke in the urn:schemas-microsoft-com:vml namespace. Each
 * property carries its own XML name, and every name but relid uses that same namespace and the v
 * prefix. Implementing MSFallBackShapeElements lets a stroke stand wherever that interface type is
 * accepted. All properties are mutable and nullable, so an instance can be adjusted after it is
 * decoded.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Properties without a default stay null when their name is absent, while others fall back to
 * fixed values: opacity "1.0", miterLimit 8.0, dashStyle "solid", imageSize "auto", Single line
 * style, Round join and end cap, Solid fill type, and True for imageAlignShape and insetPen.
 * Weight, colors, opacity and dash style are kept as raw strings and are not parsed here. The
 * end-arrow properties reuse the start-arrow enum types, and relid alone is bound to the office
 * namespace with the o prefix.
 */
@Serializable
@XmlSerialName(namespace = "urn:schemas-microsoft-com:vml",value = "stroke",prefix = "v")
data class MSFallBackShapeStrokeProps(
    @XmlSerialName("id","urn:schemas-microsoft-com:vml","v")
    var id : String? = null,
    @XmlSerialName("on","urn:schemas-microsoft-com:vml","v")
    var stroked : MSTrueFalse? = null,
    @XmlSerialName("weight","urn:schemas-microsoft-com:vml","v")
    var weight : String? = null,
    @XmlSerialName("color","urn:schemas-microsoft-com:vml","v")
    var color : String? = null,
    @XmlSerialName("opacity","urn:schemas-microsoft-com:vml","v")
    var opacity : String? = "1.0",
    @XmlSerialName("linestyle", "urn:schemas-microsoft-com:vml", "v")
    var lineStyle : StrokeStyle? = StrokeStyle.Single,
    @XmlSerialName("miterlimit", "urn:schemas-microsoft-com:vml","v")
    var miterLimit : Double? = 8.0,
    @XmlSerialName("joinstyle", "urn:schemas-microsoft-com:vml","v")
    var joinStyle : StrokeJoinStyle? = StrokeJoinStyle.Round,
    @XmlSerialName("endcap", "urn:schemas-microsoft-com:vml","v")
    var endCap : StrokeEndCapStyle? = StrokeEndCapStyle.Round,
    @XmlSerialName("dashstyle", "urn:schemas-microsoft-com:vml","v")
    var dashStyle : String? = "solid",
    @XmlSerialName("filltype", "urn:schemas-microsoft-com:vml","v")
    var fillType : StrokeFillTypeStyle? = StrokeFillTypeStyle.Solid,
    @XmlSerialName("src", "urn:schemas-microsoft-com:vml","v")
    var src : String? = null,
    @XmlSerialName("imageaspect","urn:schemas-microsoft-com:vml","v")
    var imageAspect: MSShapeFallBackAspect? = null,
    @XmlSerialName("imagesize","urn:schemas-microsoft-com:vml","v")
    var imageSize : String? = "auto",
    @XmlSerialName("imagealignshape",namespace = "urn:schemas-microsoft-com:vml",prefix = "v")
    var imageAlignShape : MSTrueFalse? = MSTrueFalse.True,
    @XmlSerialName("color2",namespace = "urn:schemas-microsoft-com:vml",prefix = "v")
    var color2 : String? = null,
    @XmlSerialName("startarrow", "urn:schemas-microsoft-com:vml","v")
    var startArrow : StrokeStartArrow? = null,
    @XmlSerialName("startarrowwidth","urn:schemas-microsoft-com:vml",prefix = "v")
    var startArrowWidth : StrokeStartArrowWidth? = null,
    @XmlSerialName("startarrowlength","urn:schemas-microsoft-com:vml",prefix = "v")
    var startArrowLength : StrokeStartArrowLength? = null,
    @XmlSerialName("endarrow","urn:schemas-microsoft-com:vml",prefix = "v")
    var endArrow : StrokeStartArrow? = null,
    @XmlSerialName("endarrowwidth","urn:schemas-microsoft-com:vml",prefix = "v")
    var endArrowWidth : StrokeStartArrowWidth? = null,
    @XmlSerialName("endarrowlength","urn:schemas-microsoft-com:vml",prefix = "v")
    var endArrowLength : StrokeStartArrowLength? = null,
    @XmlSerialName("insetpen","urn:schemas-microsoft-com:vml",prefix = "v")
    var insetPen : MSTrueFalse? = MSTrueFalse.True,

    // From Microsoft office shared office vml extensions.
    @XmlSerialName("relid","urn:schemas-microsoft-com:office:office",prefix = "o")
    var relid : String? = null,

    ): MSFallBackShapeElements
