/*
 * Models markup-compatibility content holding exactly one required mc:Choice child element,
 * decoded into MSPicChoice.
 */
package com.zoho.writer.conversion.mswModel.word

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@kotlinx.serialization.Serializable
data class MSPicAlternativeContent(
    @XmlSerialName("Choice", "http://schemas.openxmlformats.org/markup-compatibility/2006", "mc") val msPicChoice : MSPicChoice,
)
