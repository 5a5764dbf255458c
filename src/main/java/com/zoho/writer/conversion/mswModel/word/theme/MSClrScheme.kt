/*
 * Models a DrawingML color scheme for XML serialization with kotlinx.serialization and xmlutil. It
 * holds a scheme name plus twelve color slots, each an MSRootClr. Each slot is bound to a child
 * element in the DrawingML main namespace: dk1, lt1, dk2, lt2, accent1 to accent6, hlink and
 * folHlink.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property is a non-null var with no default, so decoding fails with a missing-field error
 * when any of the thirteen values is absent. The vars let callers replace a slot after decoding.
 * Declaration order sets the order in which the color elements are written out.
 */
@Serializable
data class MSClrScheme(
    @XmlSerialName(value = "name", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "A")
    var name: String,
    @XmlSerialName(value = "dk1", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msDk1: MSRootClr,
    @XmlSerialName(value = "lt1", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msLt1: MSRootClr,
    @XmlSerialName(value = "dk2", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msDk2: MSRootClr,
    @XmlSerialName(value = "lt2", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msLt2: MSRootClr,
    @XmlSerialName(value = "accent1", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent1: MSRootClr,
    @XmlSerialName(value = "accent2", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent2: MSRootClr,
    @XmlSerialName(value = "accent3", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent3: MSRootClr,
    @XmlSerialName(value = "accent4", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent4: MSRootClr,
    @XmlSerialName(value = "accent5", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent5: MSRootClr,
    @XmlSerialName(value = "accent6", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msAccent6: MSRootClr,
    @XmlSerialName(value = "hlink", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msHLink: MSRootClr,
    @XmlSerialName(value = "folHlink", namespace = "http://schemas.openxmlformats.org/drawingml/2006/main", prefix = "a")
    var msFolHLink: MSRootClr
)
