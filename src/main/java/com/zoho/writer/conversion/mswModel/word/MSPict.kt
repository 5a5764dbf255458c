/*
 * Models a WordprocessingML pict element that holds one child, deserialized polymorphically into
 * one of the listed shape, image or fallback classes.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("pict", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSPict(

    @XmlPolyChildren([
        ".MSGroup",
        ".MSShape",
        ".MSFallBackShapeType",
        ".MSRect",
        ".MSRoundRect",
        ".MSLine",
        ".MSPolyLine",
        ".MSOval",
        ".MSImage",
        ".MSArc",
        ".MSCurve",
        ".MSFallBackShapeBackground",
    ])
    val msPictChildNode: MSFallBackPictChildNodes
) {
    /**
     * True only when the child was parsed as an MSGroup; every other listed child type gives
     * false.
     */
    fun isUnsupported(): Boolean {
        return msPictChildNode != null && msPictChildNode is MSGroup
    }
}
