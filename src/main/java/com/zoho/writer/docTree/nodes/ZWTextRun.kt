package com.zoho.writer.docTree.nodes

/**
 * A run whose text is computed from the document (fields).
 */
interface ZWTextRun {
    fun getTextContent(document: ZWDocument?): String
}
