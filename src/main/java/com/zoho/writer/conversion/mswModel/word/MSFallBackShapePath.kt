package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Maps the VML "path" element, with every attribute also qualified in the VML namespace under the
 * "v" prefix. When decoding, an attribute that is absent keeps its default: limo becomes "0,0",
 * fillok, strokeok and shadowok become True, and the other ok flags become False. Each field stays
 * nullable and mutable. The class implements MSFallBackShapeElements, so it can be used wherever
 * that type is expected.
 */
@Serializable
@XmlSerialName("path", "urn:schemas-microsoft-com:vml", "v")
data class MSFallBackShapePath(
    /**
     * Unique identifier for path definition
     */
    @XmlSerialName("id", "urn:schemas-microsoft-com:vml", "v")
    var id: String? = null,

    /**
     * Specifies the vertices of the geometric shape itself
     */
    @XmlSerialName("v", "urn:schemas-microsoft-com:vml", "v")
    var vertex: String? = null,

    /**
     * Value of the limo attribute
     */
    @XmlSerialName("limo", "urn:schemas-microsoft-com:vml", "v")
    var limo: String? = "0,0",

    /**
     * Specifies the inner rectangle of the path
     */
    @XmlSerialName("textboxrect", "urn:schemas-microsoft-com:vml", "v")
    var textBoxRectangle: String? = null,

    /**
     * Value of the fillok attribute
     */
    @XmlSerialName("fillok", "urn:schemas-microsoft-com:vml", "v")
    var fillOk: MSTrueFalse? = MSTrueFalse.True,

    /**
     * Value of the strokeok attribute
     */
    @XmlSerialName("strokeok", "urn:schemas-microsoft-com:vml", "v")
    var strokeOk: MSTrueFalse? = MSTrueFalse.True,

    /**
     * Value of the shadowok attribute
     */
    @XmlSerialName("shadowok", "urn:schemas-microsoft-com:vml", "v")
    var shadowOk: MSTrueFalse? = MSTrueFalse.True,

    /**
     * Value of the arrowok attribute
     */
    @XmlSerialName("arrowok", "urn:schemas-microsoft-com:vml", "v")
    var arrowOk: MSTrueFalse? = MSTrueFalse.False,

    /**
     * Value of the gradientshapeok attribute
     */
    @XmlSerialName("gradientshapeok", "urn:schemas-microsoft-com:vml", "v")
    var gradientShapeOk: MSTrueFalse? = MSTrueFalse.False,

    /**
     * Value of the textpathok attribute
     */
    @XmlSerialName("textpathok", "urn:schemas-microsoft-com:vml", "v")
    var textPathOk: MSTrueFalse? = MSTrueFalse.False,

    /**
     * Value of the insetpenok attribute
     */
    @XmlSerialName("insetpenok", "urn:schemas-microsoft-com:vml", "v")
    var insetPenOk: MSTrueFalse? = MSTrueFalse.False,

    ) : MSFallBackShapeElements
