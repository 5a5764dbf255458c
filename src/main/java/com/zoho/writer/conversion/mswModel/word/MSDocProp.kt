/*
 * Maps a drawing object's properties from XML: an optional extension list in the wp namespace plus
 * id, name, description, hidden and title values.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Only id and name have no defaults, so decoding requires both; a missing descr or title becomes
 * an empty string and a missing hidden becomes "false".
 */
@Serializable
data class MSDocProp (
    @XmlSerialName("extLst",
        namespace="http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing",
        prefix="wp")
    val msGraphicFrameExtList: MSGraphicFrameExtensionList? = null,
    @SerialName("id")
    val msId:UInt,
    @SerialName("name")
    val msName:String,
    @SerialName("descr")
    val msDescr: String?="",
    @SerialName("hidden")
    val msHidden: String?="false",
    @SerialName("title")
    val msTitle: String?=""

)
