package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * A w:r run: its properties and its text, tab, break, field and drawing children.
 */
@Serializable
@XmlSerialName("r", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSRun(
    @XmlSerialName("rPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msRunProperty: MSRunProperty? = null,
    @XmlPolyChildren([".MSInstrText", ".MST", ".MSFldChar", ".MSSdt", ".MSTabVal", ".MSPTab", ".MSBr"])
    val msRunChildNodes: List<MSRunChildNode>? = null,
    @XmlSerialName("drawing", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msDrawing: MSDrawing? = null,
    @XmlSerialName("pict", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msPict: MSPict? = null,
    @XmlSerialName("footnoteReference", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msFootnoteReference: MSFootnoteReference? = null,
    @XmlSerialName("endnoteReference", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msEndnoteReference: MSFootnoteReference? = null,
    @XmlSerialName("sym", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msSymbol: MSSymbol? = null,
    @XmlSerialName("annotationRef", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msAnnotationRef: MSAnnotationRef? = null,
    @XmlSerialName("commentReference", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w") val msCommentReference: MSReference? = null,
) : ParaChild, MSSmartTagNodes
