package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
id (Identifier)
filled (Filled Shape)
fillcolor (Shape Fill Color)
Elements

fill
 */
@Serializable
@XmlSerialName("background", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
data class MSFallBackShapeBackground(

    @XmlSerialName("id", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
    var id:String? = ""
    ,
    @XmlSerialName("filled", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
    var filled: MSTrueFalse? = MSTrueFalse.True
    ,
    @XmlSerialName("fillcolor", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
    var fillcolor: String? = "white"
    ,
    @XmlElement(true)
    @XmlSerialName("fill", namespace = "urn:schemas-microsoft-com:vml", prefix = "v")
    var fillElement: MSFallBackShapeFillProps? = null
): MSFallBackPictChildNodes
