/*
 * Maps an XML reference element for kotlinx serialization through xmlutil: it holds a relationship
 * id, a type in the WordprocessingML namespace and an optional value in the DrawingML namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * XmlElement(false) reads and writes msRId and msType as attributes; msType becomes "default" when
 * the type attribute is missing, and msS stays null when its element is absent.
 */
@Suppress("PropertyName")
@Serializable
data class MSReference(
        @XmlElement(false)
        @XmlSerialName(value = "id", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships", prefix = "r")
        val msRId: String,

        @XmlElement(false)
        @XmlSerialName(value = "type", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
        val msType: String = "default",

        @XmlSerialName(value = "s", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
        val msS: MSValue? = null
)
