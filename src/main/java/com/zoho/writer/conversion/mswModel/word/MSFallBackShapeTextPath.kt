/*
 * Maps a VML textpath element, named v:textpath in the VML namespace, to a Kotlin data class for
 * XML reading and writing through xmlutil. Each property carries its own w-prefixed name in the
 * WordprocessingML namespace. When a value is missing from the input, the five MSTrueFalse flags
 * come back as MSTrueFalse.False, while id, style and the text come back as null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The XmlSerialName values set the XML names, not the Kotlin names: textPathString is written as
 * string. Editing one of those values changes which XML it reads and writes.
 */
@Serializable
@XmlSerialName(value = "textpath", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSFallBackShapeTextPath(
    @XmlSerialName(value = "id", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var id: String? = null,

    @XmlSerialName(value = "style", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var style: String? = null,

    @XmlSerialName(value = "on", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var on: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName(value = "fitshape", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var fitShape: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName(value = "fitpath", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var fitPath: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName(value = "trim", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var trim: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName(value = "xscale", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var xscale: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName(value = "string", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var textPathString: String? = null,
): MSFallBackShapeElements
