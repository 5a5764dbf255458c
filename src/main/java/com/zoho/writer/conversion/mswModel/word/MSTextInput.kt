package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/*
*
* <xsd:attributeGroup name="AG_FFTextInput">
<xsd:attribute ref="w:type" use="optional" default="text"/>
<xsd:attribute ref="w:maxLength" use="optional" />
<xsd:attribute ref="w:default" use="optional" />
<xsd:attribute ref="w:format" use="optional" />
</xsd:attributeGroup>
<!--
Text Input Form Field Properties
-->
<xsd:complexType name="CT_FFTextInput">
<xsd:attributeGroup ref="w:AG_FFTextInput" />
</xsd:complexType>
*
* */
/**
 * Represents the TextInput data that is part of the WML format
 */
@Serializable
data class MSTextInput(
    @XmlSerialName(value = "type", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val type: MSValue = MSValue("text"),
    @XmlSerialName(value = "maxLength", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val maxLength:MSValue? = null,
    @XmlSerialName(value = "default", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val defaultText:MSValue? = null,
    @XmlSerialName(value = "format", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val format:MSValue? = null
)
