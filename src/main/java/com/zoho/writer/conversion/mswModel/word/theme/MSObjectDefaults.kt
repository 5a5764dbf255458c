/*
 * Maps the DrawingML objectDefaults element, holding optional spDef and lnDef children.
 */
package com.zoho.writer.conversion.mswModel.word.theme

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both children use the same MSSpDefInDef type, so lnDef is read with spDef's structure.
 */
@Serializable
data class MSObjectDefaults(
    @XmlSerialName("spDef","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msSpDef : MSSpDefInDef?,
    @XmlSerialName("lnDef","http://schemas.openxmlformats.org/drawingml/2006/main","a")
    var msLnDef : MSSpDefInDef?

)
