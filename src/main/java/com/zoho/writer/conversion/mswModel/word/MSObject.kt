/*
 * Serializable model pairing two optional string values with an optional shape.
 */
package com.zoho.writer.conversion.mswModel.word

import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.Serializable

/**
 * The shape binds to the v:shape element in the VML namespace; none of the three fields has a
 * default.
 */
@Serializable
data class MSObject(val dxaOrig : String?, val dyaOrig : String?, @XmlSerialName(value = "shape", namespace = "urn:schemas-microsoft-com:vml", prefix = "v") val msShape : MSShape?)
