/*
 * Represents a VML shadow element in the "v" namespace so xmlutil can read and write it as one of
 * the fallback shape elements. Each property is serialized under a matching name in the same
 * namespace, and decoded values overwrite the defaults.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Defaults describe a visible, single, unobscured shadow: gray at full opacity, shifted 2pt right
 * and 2pt down, with second offset and origin at zero; id and matrix start null.
 */
@Serializable
@XmlSerialName("shadow", "urn:schemas-microsoft-com:vml", "v")
data class MSFallBackShapeShadowProps(

    @XmlSerialName("id", "urn:schemas-microsoft-com:vml", "v")
    var id: String? = null,

    @XmlSerialName("on", "urn:schemas-microsoft-com:vml", "v")
    var on: MSTrueFalse? = MSTrueFalse.True,

    @XmlSerialName("type", "urn:schemas-microsoft-com:vml", "v")
    var type: ShapeShadowType? = ShapeShadowType.Single,

    @XmlSerialName("obscured", "urn:schemas-microsoft-com:vml", "v")
    var obscured: MSTrueFalse? = MSTrueFalse.False,

    @XmlSerialName("color", "urn:schemas-microsoft-com:vml", "v")
    var color: String? = "RGB(128,128,128)",

    @XmlSerialName("opacity", "urn:schemas-microsoft-com:vml", "v")
    var opacity: String? = "1.0",

    @XmlSerialName("offset", "urn:schemas-microsoft-com:vml", "v")
    var offset: String? = "2pt,2pt",

    @XmlSerialName("color2", "urn:schemas-microsoft-com:vml", "v")
    var color2: String? = "RGB(203,203,203)",

    @XmlSerialName("offset2", "urn:schemas-microsoft-com:vml", "v")
    var offset2: String? = "0pt,0pt",

    @XmlSerialName("origin", "urn:schemas-microsoft-com:vml", "v")
    var origin: String? = "0,0",

    @XmlSerialName("matrix", "urn:schemas-microsoft-com:vml", "v")
    var matrix: String? = null

) : MSFallBackShapeElements
