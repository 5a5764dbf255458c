/*
 * A table row keeps its cells in a doubly linked list. Adding a cell makes the row its parent and
 * appends it. If the row already sits in a section, a "create" operation is also queued in that
 * section's nodesToUpdate, under the cell's id.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.DTOperation
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWRowStyle
import com.zoho.writer.ds.ZWDoublyLinkedList

/**
 * A row of a table; its children are cells.
 */
class ZWRow(
    override var start: Int,
    override var end: Int,
    override var style: ZWRowStyle
) : AbstractZWNode() {
    override val type: String = "row"
    override val children: ZWDoublyLinkedList<ZWCell> = ZWDoublyLinkedList()
    /**
     * Assigning a parent also copies that parent's section onto the row, and a null parent clears
     * it.
     */
    override var parent: ZWNode? = null
        set(value) {
            section = value?.section
            field = value
        }

    @JvmOverloads
    fun createCell(start: Int = 0, end: Int = 0, style: ZWCellStyle = ZWCellStyle()): ZWCell {
        return ZWCell(start, end, style).also { addCell(it) }
    }

    /**
     * Joins the cells' texts in list order with no separator; a row with no cells gives "".
     */
    fun getTextContent(document: ZWDocument?): String =
        children.fold(StringBuilder()) { acc, cell -> acc.append(cell.getTextContent(document)) }.toString()

    fun getTables(): List<ZWTable> = children.flatMap { it.getTables() }

    fun addCell(cell: ZWCell) {
        cell.parent = this
        children.add(cell)
        // A row with no section queues nothing, because the ?. chain stops at the null section.
        this.section?.nodesToUpdate?.push(cell.id, DTOperation(cell, "create"))
    }
}
