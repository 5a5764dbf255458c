/*
 * Models a DrawingML 3D scene as a camera plus a light rig.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both properties are non-null without defaults, so decoding needs both camera and lightRig
 * elements.
 */
@Serializable
data class MSScene3D(
    @XmlSerialName("camera", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msCamera: MSCamera,
    @XmlSerialName("lightRig", "http://schemas.openxmlformats.org/drawingml/2006/main", "a")
    var msLightRig: MSLightRig
)
