/*
 * Models a DrawingML light rig: rig and dir are plain strings, while rot is a nested MSRot object.
 * All three are named in the DrawingML main namespace.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSLightRig(@XmlSerialName("rig",namespace = "http://schemas.openxmlformats.org/drawingml/2006/main","A") var rig : String,
                      @XmlSerialName("dir",namespace = "http://schemas.openxmlformats.org/drawingml/2006/main","A") var dir : String,
                      @XmlSerialName("rot",namespace = "http://schemas.openxmlformats.org/drawingml/2006/main","a")var msRot : MSRot?)
