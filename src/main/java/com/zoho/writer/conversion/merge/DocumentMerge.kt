/*
 * Merges two documents given as bytes: each is turned into a ZWDocument tree, the sub-document's
 * content is appended into the master tree, and the merged tree is converted to the requested file
 * type (zdoc by default).
 */
package com.zoho.writer.conversion.merge

import com.zoho.writer.conversion.DocumentConverter
import com.zoho.writer.conversion.DocxToZdocConversion
import com.zoho.writer.conversion.FileType
import com.zoho.writer.docTree.nodes.ZWDocument

suspend fun mergeDocument(master: ByteArray, subDocument: ByteArray, fileType: FileType = FileType.zdoc): ByteArray {
    var masterDoc = DocxToZdocConversion(master).getAbsTree()
    var subDocument = DocxToZdocConversion(subDocument).getAbsTree()
    var merged = mergeDocuments(masterDoc, listOf(subDocument))
    return DocumentConverter.convert(merged, fileType)
}

private fun mergeDocuments(master: ZWDocument, subDocs: List<ZWDocument>): ZWDocument {
    subDocs.forEach { subDoc ->
        if (subDoc.contentSections.size == 1) {
            master.contentSections.last().children.addAll(subDoc.getBody().children.toList())
        } else {
            master.contentSections.addAll(subDoc.contentSections.toList())
        }
        // Header, footer, meta sections and images are appended in both cases.
        master.getHeader().children.addAll(subDoc.getHeader().children.toList())
        master.getFooter().children.addAll(subDoc.getFooter().children.toList())
        master.metaSections.addAll(subDoc.metaSections.toList())
        master.images.addAll(subDoc.images)
    }
    // The master tree is changed in place and returned.
    return master
}
