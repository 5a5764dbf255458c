/*
 * Maps a stretch element whose optional DrawingML fillRect child is read as MSPBdr.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSStretch (

        @XmlSerialName("fillRect", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
        val msFillRect: MSPBdr?

)
