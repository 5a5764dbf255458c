/*
 * Maps a WordprocessingML table cell margin element through kotlinx.serialization and xmlutil,
 * keeping one optional MSNumVal for each side.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each field is bound to its own child element in the w namespace, so start/end and left/right are
 * stored exactly as read, with no merging between the pairs.
 */
@Serializable
data class MSTableCellMar(
    @XmlSerialName("top","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val top: MSNumVal?,
    @XmlSerialName("start","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val start: MSNumVal?,
    @XmlSerialName("end","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val end: MSNumVal?,
    @XmlSerialName("left","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val left: MSNumVal?,
    @XmlSerialName("right","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val right: MSNumVal?,
    @XmlSerialName("bottom","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val bottom: MSNumVal?,
)
