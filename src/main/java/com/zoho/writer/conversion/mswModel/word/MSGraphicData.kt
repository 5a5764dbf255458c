/*
 * Reads a drawing's graphic data element into optional picture, shape, group and chart parts plus
 * a type URI, and decides whether that content is supported.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSGraphicData(
    @XmlSerialName(
        "pic",
        "http://schemas.openxmlformats.org/drawingml/2006/picture",
        "pic",
    )
    val msPic: MSPic?,
    // Graphic data type identifier; tells the reader which kind of content to expect
    @SerialName("uri")
    val msUri: String?,
    val msWps: MSWps?,
    val msWgp: MSWgp?,
    @XmlSerialName(
        "c",
        "http://schemas.openxmlformats.org/drawingml/2006/chart",
        "chart"
    )
    val msChartRelation: MSChart? = null,
) {
    /**
     * Returns false only when the shape's text-box flag converts to true or the picture's blip has
     * an embed reference; with all children null it reports unsupported.
     */
    fun isUnsupported(): Boolean {
        return !(msWps?.cNvSpPr?.txBox?.convertToBooleanValue() == true ||
                msPic?.msBlipFillValue?.msBlip?.msEmbed != null)
    }
}
