/*
 * Maps a WordprocessingML tbl element with optional tblPr and tblGrid and a child list that mixes
 * rows and content-control wrappers. The rows getter flattens these into one list of rows.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName("tbl", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
@Serializable
data class MSTable(@XmlSerialName("tblPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w") val msTableProperty: MSTableProperty?,
    @XmlSerialName("tblGrid", "http://schemas.openxmlformats.org/wordprocessingml/2006/main","w") val msTableGrid: MSTableGrid?,
    @XmlPolyChildren([".MSTableRow", ".MSSdt"]) val msTableRows: List<MSTableChild>?) : MSBodyChildNode {

    // Direct rows plus the rows wrapped in content controls
    val rows: List<MSTableRow>
        get() {
            // The list is rebuilt on every access and keeps document order.
            val msRows = mutableListOf<MSTableRow>()
            msTableRows?.forEach {
                if (it is MSTableRow){
                    msRows.add(it)
                } else if (it is MSSdt) {
                    // Takes the rows inside the wrapper's content; a wrapper with null content or
                    // rows adds nothing.
                    it.msSdtContent?.msTableRows?.let { msRows.addAll(it)}
                }
            }
            return msRows
        }
}
