/*
 * Models a WordprocessingML smartTag element that can appear inside a paragraph and holds nested
 * smart tags or runs, read polymorphically through xmlutil.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("smartTag","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
data class MSSmartTag(@XmlPolyChildren(arrayOf(".MSSmartTag",".MSRun")) val nodes: List<MSSmartTagNodes>?) : ParaChild,
    MSSmartTagNodes {

}
