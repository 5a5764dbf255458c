/*
 * Serializable wrapper around one optional paragraph property element.
 */
package com.zoho.writer.conversion.mswModel.word

import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.Serializable

/**
 * The property binds to w:pPr in the WordprocessingML main namespace and is a var, so it can be
 * replaced after construction.
 */
@Serializable
data class MSParagraphPropertyDefault(@XmlSerialName(value = "pPr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w") var msParagraphProperty: MSParagraphProperty?)
