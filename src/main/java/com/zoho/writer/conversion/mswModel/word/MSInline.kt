/*
 * Maps the DrawingML inline drawing element, wp:inline, to a data class that kotlinx.serialization
 * with xmlutil can read and write. Each property is bound to a qualified name in the
 * wordprocessingDrawing namespace, except graphic, which uses the main DrawingML namespace, and
 * AlternateContent, which uses the markup-compatibility namespace. The class implements
 * MSDrawingChild, so every property overrides a member of that interface.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Extent, docPr and graphic have no default, so decoding fails without them; every other property
 * falls back to null when absent. msExtent, msGraphic and the four distance values are var and can
 * be replaced after decoding, while the rest stay read-only.
 */
@Serializable
@XmlSerialName(value = "inline", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
data class MSInline(

	@XmlSerialName(value = "extent", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override var msExtent : MSExtent,

	@XmlSerialName(value = "effectExtent", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override val msEffectExtent : MSEffectExtent? = null,

	@XmlSerialName(value = "docPr", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override val msDocProp : MSDocProp,

    @XmlSerialName(value = "graphic", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main" ,prefix = "a")
	override var msGraphic : MSGraphic,

    @XmlSerialName(value = "cNvGraphicFramePr", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override val msNonVisualGraphicProperty : MSDrawingMLNonVisualGraphicProperty? = null,

	@XmlSerialName(value = "distT", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override var msDistT: Long? = null,

	@XmlSerialName(value = "distR", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override var msDistR: Long? = null,

	@XmlSerialName(value = "distB", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override var msDistB: Long? = null,

	@XmlSerialName(value = "distL", namespace = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing" ,prefix = "wp")
	override var msDistL: Long? = null,

	@XmlSerialName(value = "AlternateContent", namespace = "http://schemas.openxmlformats.org/markup-compatibility/2006" ,prefix = "mc")
	override val msAlternateContent: List<MSAlternateContent>? = null

) : MSDrawingChild
