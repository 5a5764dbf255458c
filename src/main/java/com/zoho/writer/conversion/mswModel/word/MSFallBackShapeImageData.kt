/*
 * Models a VML imagedata element for kotlinx serialization through xmlutil, with its relationship
 * id in the relationships namespace and its colour attributes in the VML namespace, and ranks as
 * one kind of fallback shape element.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Any of chromakey, embosscolor or recolortarget left unset defaults to the string none rather
 * than null.
 */
@Serializable
@XmlSerialName(value = "imagedata", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
data class MSFallBackShapeImageData(
    @XmlSerialName(value = "id", prefix = "r", namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships")
    var relid: String? = null,
    val msImageAttributes: MSImageAttributes? = null,
    @XmlSerialName(value = "chromakey", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    var chromakey: String? = "none",
    @XmlSerialName(value = "embosscolor", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    var embossColor: String? = "none",
    @XmlSerialName(value = "recolortarget", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    var recolorTarget: String? = "none",
    ): MSFallBackShapeElements
