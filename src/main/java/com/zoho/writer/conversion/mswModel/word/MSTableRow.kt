/*
 * Models a w:tr table row whose children are decoded polymorphically as MSTableCell or MSSdt, with
 * optional w:trPr row properties. getMSCells flattens these children into one list of cells,
 * keeping document order and pulling out the cells nested in each MSSdt.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "tr", prefix = "w", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main")
data class MSTableRow (
        @XmlPolyChildren([".MSTableCell", ".MSSdt"])
        val msRowChilds: List<MSRowChild>,
        @XmlSerialName(value = "trPr", prefix = "w", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main")
        val msTableRowProperty: MSTableRowProperty? = null
):MSTableChild{
        // Collects the row's cells, including those wrapped in content controls
        fun getMSCells():List<MSTableCell>{
                val msTableCells:MutableList<MSTableCell> = mutableListOf()
                msRowChilds.forEach{
                        if(it is MSTableCell){
                                msTableCells.add(it)
                        }else if(it is MSSdt){
                                // An MSSdt with null content adds no cells and is skipped.
                                it.msSdtContent?.let {

                                        msTableCells.addAll(it.msTableCells)
                                }
                        }
                }
                // Each call builds a new list, so an empty row gives an empty list.
                return msTableCells
        }
}
