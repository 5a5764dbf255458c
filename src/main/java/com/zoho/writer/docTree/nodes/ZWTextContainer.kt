package com.zoho.writer.docTree.nodes

/**
 * A node whose plain text can be read: document, section, paragraph, table.
 */
interface ZWTextContainer {
    fun getTextContent(document: ZWDocument?): String
}
