package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

// list of the theme's effect styles
@Serializable
data class MSEffectStyleLst(
    @XmlSerialName(
        value = "effectStyle",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a",
    )
    var msEffectStyle: List<MSEffectStyle>,
)
