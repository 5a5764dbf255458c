/*
 * Models a Word table grid as a nullable list of w:gridCol column definitions for xmlutil
 * serialization.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class MSTableGrid (

        @XmlSerialName(value = "gridCol", prefix = "w", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main")
        val msGridCol: List<MSGridCol>?

)
