/*
 * Models the wp:anchor element of a Word document drawing as a data class that xmlutil can read
 * from and write to XML through kotlinx.serialization. Most children and attributes use the
 * wordprocessingDrawing namespace with prefix wp. The graphic child uses the DrawingML main
 * namespace and AlternateContent uses the markup-compatibility namespace. The class implements
 * MSDrawingChild, so the extent, effect extent, docPr, graphic, non-visual frame properties, the
 * four wrap distances and alternate content are shared override members, while positioning,
 * wrapping and the anchor-only flags are declared only here.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "anchor", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
data class MSAnchor(

    @XmlSerialName(value = "extent", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override var msExtent: MSExtent,

    @XmlSerialName(value = "effectExtent", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override val msEffectExtent: MSEffectExtent? = null,

    @XmlSerialName(value = "docPr", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override val msDocProp: MSDocProp,

    @XmlSerialName(value = "graphic", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    override var msGraphic: MSGraphic,

    @XmlSerialName(value = "cNvGraphicFramePr", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override val msNonVisualGraphicProperty: MSDrawingMLNonVisualGraphicProperty? = null,

    @XmlSerialName(value = "distT", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override var msDistT: Long? = null,

    @XmlSerialName(value = "distR", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override var msDistR: Long? = null,

    @XmlSerialName(value = "distB", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override var msDistB: Long? = null,

    @XmlSerialName(value = "distL", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    override var msDistL: Long? = null,

    @XmlSerialName(value = "positionH", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msPositionH: MSImagePosition? = null,

    @XmlSerialName(value = "positionV", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msPositionV: MSImagePosition? = null,

    @XmlSerialName(value = "wrapNone", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msWrapNone: MSValue? = null,

    @XmlSerialName(value = "wrapSquare", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msWrapSquare: MSWrapSquare? = null,

    @XmlSerialName(value = "wrapThrough", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msWrapThrough: MSWrapTight? = null,

    //For Tight Mode
    @XmlSerialName(value = "wrapTight", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msWrapTight: MSWrapTight? = null,

    @XmlSerialName(value = "wrapTopAndBottom", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp")
    val msWrapTopAndBottom: MSWrapTopAndBottom? = null,

    @XmlElement(false)
    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "simplePos")
    val isSimplePosition: Boolean = false,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "relativeHeight")
    val relativeZIndex: Int? = null,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "behindDoc")
    val behindDoc: String? = null,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "locked")
    val locked: String?,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "layoutInCell")
    val layoutInCell: String,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "hidden")
    val hidden: String? = null,

    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "allowOverlap")
    val allowOverLap: String?,

    @XmlElement(true)
    @XmlSerialName(namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", prefix = "wp", value = "simplePos")
    val simplePosition: MSSimplePosition,

    @XmlSerialName(value = "AlternateContent", namespace = "http://schemas.openxmlformats.org/markup-compatibility/2006", prefix = "mc")
    override val msAlternateContent: List<MSAlternateContent>? = null

) : MSDrawingChild
