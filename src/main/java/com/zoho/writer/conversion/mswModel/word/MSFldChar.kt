/*
 * Maps a WordprocessingML fldChar run child: the field character type as plain text, plus optional
 * form-field data read from a nested ffData element.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("fldChar","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
data class MSFldChar(
    val fldCharType: String,
    @XmlSerialName("ffData","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
    val msFillableFieldData: MSFillableFieldData? = null
) : MSRunChildNode
