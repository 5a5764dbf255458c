/*
 * Maps a picture choice element to its single DrawingML picture blip fill, read from the
 * pic-namespaced blipFill child.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSPicChoice(
    @XmlSerialName("blipFill", "http://schemas.openxmlformats.org/drawingml/2006/picture", "pic")
    val msBlipFill: MSBlipFill
)
