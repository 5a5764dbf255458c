/*
 * Holds a fallback shape's left border, mapped to the w10:borderleft element in the Word namespace
 * through kotlinx serialization with xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("borderleft", "urn:schemas-microsoft-com:office:word", "w10")
data class MSFallBackShapeBorderLeft(

    @XmlSerialName("type", "urn:schemas-microsoft-com:office:word", "w10")
    override var type: MSFallBackShapeBorderType? = null,

    @XmlSerialName("width", "urn:schemas-microsoft-com:office:word", "w10")
    override var width: Int? = null,

    @XmlSerialName("shadow", "urn:schemas-microsoft-com:office:word", "w10")
    override var shadow: MSTrueFalse? = null

): MSFallBackShapeBorderProps, MSFallBackShapeElements
