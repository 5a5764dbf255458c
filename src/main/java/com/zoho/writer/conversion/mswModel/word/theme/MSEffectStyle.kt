package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

// stores the effect properties that comprise a theme effect style definition: effect list, 3d scene and 3d shape
@Serializable
data class MSEffectStyle(
    @XmlSerialName(
        value = "effectLst",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a",
    )
    var msEffectLst: MSEffectLst,

    // 0 or 1

    @XmlSerialName(
        value = "scene3d",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a",
    )
    var msScene3D: MSScene3D? = null,
    // 0 or 1

    @XmlSerialName(
        value = "sp3d",
        namespace = "http://schemas.openxmlformats.org/drawingml/2006/main",
        prefix = "a",
    )
    var msSp3D: MSSp3D? = null,
)
