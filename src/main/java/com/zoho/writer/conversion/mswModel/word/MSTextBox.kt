/*
 * Models a WordprocessingML text box as a single txbxContent child element, in the w namespace,
 * that holds the box's contents.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSTextBox(
    @XmlSerialName(
        value = "txbxContent",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val content: MSTextBoxContent
)
