/*
 * Lets a node report the tables nested inside it.
 */
package com.zoho.writer.docTree.nodes

interface ZWTableContainer {
    fun getTables(): List<ZWTable>
}
