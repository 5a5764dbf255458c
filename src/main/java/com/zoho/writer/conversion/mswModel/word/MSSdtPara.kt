/*
 * Maps a w:sdt element that sits inside a paragraph, so it can appear as a paragraph child.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The content defaults to null, so a w:sdt without w:sdtContent still deserializes.
 */
@Serializable
@XmlSerialName(value = "sdt", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSSdtPara(
    @XmlSerialName(value = "sdtContent", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msSdtContent: MSSdtParaContent? = null
) : ParaChild
