/*
 * Holds a DrawingML colour choice read from XML as an optional system colour or sRGB colour and
 * reduces it to one colour string.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSRootClr(
    @XmlSerialName("sysClr", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msSysClr: MSSysClr? = null,
    @XmlSerialName("srgbClr", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msSrgbClr : MSSrgbClr? = null
) {
    /**
     * A present system colour yields its lastClr even when that is null, with no fallback to sRGB;
     * null results when neither element exists.
     */
    fun getColor(): String? {
        val srgbColor = msSrgbClr?.msValue
        val sysClr = msSysClr
        // A system colour, when present, takes precedence over the sRGB value
        return if (sysClr != null) sysClr.lastClr else srgbColor
    }
}
