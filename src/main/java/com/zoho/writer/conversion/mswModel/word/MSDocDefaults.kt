/*
 * Maps Word's default run and paragraph properties to and from the w:rPrDefault and w:pPrDefault
 * elements of the WordprocessingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The run defaults must be present and can be reassigned, while the paragraph defaults may be null
 * and cannot be reassigned.
 */
@Serializable
data class MSDocDefaults(
    @XmlSerialName(
        value = "rPrDefault",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    ) var msRunPropertyDefaults: MSRunPropertyDefault,
    @XmlSerialName(
        value = "pPrDefault",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    ) val msParagraphPropertyDefault: MSParagraphPropertyDefault?
)
